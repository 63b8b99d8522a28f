/*
 * Holds the fixed catalogue of agreement entries, built on the first list() call and cached in a
 * static field. find looks an entry up by either its code or its display name, so callers can pass
 * whichever they have.
 */
package app.model2;

import java.util.Arrays;
import java.util.List;

public class AgreeNav {

    /**
     * Never cleared once set. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    static List<AgreeItem> list;

    public static AgreeItem create(String name, String code) {

        AgreeItem item = new AgreeItem();

        item.name = name;
        item.code = code;

        return item;

    }

    /**
     * Returns the first item whose code or name equals str, checking the code first within each
     * item. str must not be null, and a null items list yields null.
     */
    public static AgreeItem find(String str, List<AgreeItem> items) {

        if (items != null)
            for (AgreeItem item : items) {
                if (str.equals(item.code))
                    return item;
                if (str.equals(item.name))
                    return item;
            }

        return null;

    }

    public static List<AgreeItem> list() {

        // Built on the first call; later calls return the cached list.
        if (list == null) {

            list = Arrays.asList(

                    create("包红介绍", "about"),
                    create("包红服务协议", "xieyi"),
                    create("包红隐私政策", "yinsi"),
                    create("会员服务协议", "vip_xieyi"),
                    create("发布服务协议", "fabu"),
                    create("包红提现规则", "fenberel_tixian"),
                    create("包红发票开具规则", "fapiao"),
                    create("包红软件自动续费协议", "xufei"),
                    create("包红税费排行说明", "suifeipaihen"),
                    create("打造铁粉", "tiefen"),
                    create("精准获客", "jingzhunhuoke"),
                    create("赚钱秘籍", "zhuanqianmiji"),
                    create("领任务", "lingrenwu"),
                    create("发红包", "fahongbao"),
                    create("抢红包", "qianghongbao"),
                    create("发任务", "farenwu"),
                    create("皇冠VIP", "huangguan"),
                    create("渠道代理", "gold"),
                    create("高级VIP", "vip"),
                    create("包红代理人合同", "fenberel_qudao"),
                    create("联系我们", "contact_us"),
                    create("包红店铺协议", "dianpu"));
        }

        return list;
    }

    /**
     * Looks up against the built-in catalogue; for example, find("yinsi") returns the entry
     * created with that code.
     */
    public static AgreeItem find(String str) {
        return find(str, list());
    }

}
