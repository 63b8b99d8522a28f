/*
 * Process-wide holder for business settings, created lazily by get(); it carries the list of
 * audit-failure reasons.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * 与业务有关的全局配置
 */
public class BusyConfig {
    static BusyConfig config;

    public static BusyConfig get() {
        if (config == null) {
            config = new BusyConfig();
        }
        return config;
    }

    //审核失败的表现原因
    List<String> auditCauseList;

    /**
     * Built on the first call with four fixed reasons. Every caller gets the same mutable list, so
     * a change made by one caller is seen by all.
     */
    public List<String> getAuditCauseList() {
        if (auditCauseList == null) {
            auditCauseList = new ArrayList<>();
            auditCauseList.add("凭证不够详细");
            auditCauseList.add("提交的凭证，未达到任务要求");
            auditCauseList.add("完全没有做任务");
            auditCauseList.add("其他原因");
        }
        return auditCauseList;
    }
}
