/*
 * Lazily created singleton holding the tab lists for three merchant pages: sent ads, sent tasks
 * and received tasks. Each list is built once from ListItem entries that pair a display name with
 * a code. set() then writes capped badge counts from a BusySum onto specific tabs of the cached
 * lists, so every later caller of get() sees those tags.
 */
package app.model2;

import cn.fenberel.app.R;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * 与业务有关的全局配置
 */
public class BusyNav {
    public static final String NAME_ALL = "全部";
    /**
     * Same code as the "待审核" tab in forTaskSent.
     */
    public static final String TYPE_TO_AUDIT = "4";

    static BusyNav nav;

    public static ListItem create(String name, String code) {
        ListItem li = new ListItem();
        li.name = name;
        li.code = code;
        return li;
    }

    /**
     * Returns the first item whose name or code equals idOrCode, or null. idOrCode must not be
     * null, because equals is called on it. Only the top level is searched, not nested sub-lists.
     */
    public static ListItem find(List<ListItem> list, String idOrCode) {
        for (ListItem li : list) {
            if (idOrCode.equals(li.name) || idOrCode.equals(li.code)) {
                return li;
            }
        }
        return null;
    }

    public static BusyNav get() {
        if (nav == null) {
            nav = new BusyNav();
        }
        return nav;
    }

    @SerializedName("list1")
    List listAdvSent;//商家发布的广告
    @SerializedName("list2")
    List listTaskSent;//商家发布的任务
    @SerializedName("list3")
    List listTaskGet;//群众领取的任务

    public List<ListItem> forAdvSent() {
        //商家发布的广告
        if (listAdvSent == null) {
            // Arrays.asList gives a fixed-size list: entries can be replaced but not added or
            // removed.
            listAdvSent = Arrays.asList(create("已发布", "1").icon(R.mipmap.busy_tab_adv_1_1)
                    , create("进行中", "2").icon(R.mipmap.busy_tab_adv_1_2)
                    , create("已完成", "3").icon(R.mipmap.busy_tab_adv_1_3)
                    , create("全部", "0").icon(R.mipmap.busy_tab));
        }
        return listAdvSent;
    }

    public List<ListItem> forTaskSent() {
        //商家发布的任务
        if (listTaskSent == null) {
            // The "待审核" tab carries its own sub-list of filters, whose "全部" entry uses an empty
            // code rather than "0".
            listTaskSent = Arrays.asList(create("已发布", "3").icon(R.mipmap.busy_tab_task_1_1)
                    , create("进行中", "1").icon(R.mipmap.busy_tab_task_1_2)
                    , create("待审核", "4").icon(R.mipmap.busy_tab_task_1_3)
                            .list(create("全部", "")
                                    , create("待审核", "1")
                                    , create("被驳回", "3"))
                    , create("已完成", "2").icon(R.mipmap.busy_tab_task_1_4)
                    , create("全部", "0").icon(R.mipmap.busy_tab));
        }
        return listTaskSent;
    }

    public List<ListItem> forTaskGet() {
        //群众领取的任务
        if (listTaskGet == null) {
            // Codes here differ from forTaskSent: "全部" is "-1" because "0" belongs to "已领取".
            listTaskGet = Arrays.asList(create("已领取", "0").icon(R.mipmap.busy_tab_task_2_1)
                    , create("审核中", "1").icon(R.mipmap.busy_tab_task_2_2)
                    , create("被驳回", "3").icon(R.mipmap.busy_tab_task_2_3)
                    , create("已完成", "2").icon(R.mipmap.busy_tab_task_2_4)
                    , create("全部", "-1").icon(R.mipmap.busy_tab));
        }
        return listTaskGet;
    }

    /**
     * Each tag is null when the count is zero or negative and otherwise capped at 99, so 150
     * rejected tasks show 99. This relies on the named tabs existing, since find returns null
     * otherwise.
     */
    public void set(BusySum sum) {
        find(forTaskGet(), "被驳回").tag(sum.countTaskRejected <= 0 ? null : Math.min(99, sum.countTaskRejected));
        find(forTaskGet(), "审核中").tag(sum.countTaskApplying <= 0 ? null : Math.min(99, sum.countTaskApplying));
        find(forTaskSent(), "待审核").tag(sum.countTaskToAudit <= 0 ? null : Math.min(99, sum.countTaskToAudit));
    }
}
