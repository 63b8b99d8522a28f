/*
 * Gson model of the three pending-task counts that BusyNav.set turns into tab badges.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BusySum {
    @SerializedName("count_task_audit")
    public int countTaskToAudit;//我的任务 -- 待审核的数量
    @SerializedName("count_task_rejected")
    public int countTaskRejected;//我的领取 -- 被驳回的数量
    @SerializedName("count_task_apply")
    public int countTaskApplying;//我的领取 -- 审核中的数量
}
