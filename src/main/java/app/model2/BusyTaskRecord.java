/*
 * Holds one user's claim on a task, mapped from JSON by Gson, with string flags for deletion and
 * cancellation and a numeric state code. toDispatch(), toReceive() and toDescendant() wrap the
 * record in a role-specific Proxy view that reads this object live, so setState() or the flag
 * setters show up in the views at once. A single transient mProxy slot caches whichever view was
 * built last. Detail adds audit fields and an expiry countdown, which hint() turns into text.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusyTaskRecord {

    @SerializedName("id")
    public int id;

    @SerializedName("time_create")
    public String dateCreate; //领取时间

    /**
     * 删除状态
     */
    @SerializedName("del")
    public String del;

    /**
     * 取消状态
     */
    @SerializedName("cancel")
    public String cancel;

    @SerializedName("task_order_id")
    public int taskOrderId;

    /**
     * 分享数据
     */
    @SerializedName("share_data")
    public Share share;

    @SerializedName("apply_platform_status")
    public int applyPlatformStatus;

    /**
     * 任务数量
     */
    @SerializedName("count")
    public int count = 1;

    @SerializedName("money")
    public String money; //领取任务可获得

    /**
     * Either the status key or the task_status key fills this code; it is package-private and
     * reached through getState(), setState() and the Proxy views.
     */
    @SerializedName(value = "status", alternate = {"task_status"})
    int stateCode; //任务状态
    @SerializedName("time_update")
    public String dateUpdate;
    @SerializedName("count_shenhe")
    public int countReport; //提交审核次数
    @SerializedName("time_shenhe")
    public String dateAudit;
    @SerializedName("time_submit")
    public String dateSubmit;
    @SerializedName("task")
    public BusyTaskBase task;
    @SerializedName("task_user_id")
    public int taskUserId;
    /**
     * Read through user(), which falls back to the task's user.
     */
    @SerializedName("user")
    BusyUser user;


    /**
     * Transient, so Gson skips it. There is only one slot, so calling toDispatch() and then
     * toReceive() replaces the cached view each time.
     */
    transient Proxy mProxy;

    /* 任务所要求做什么 */
    @SerializedName("require")
    public String content;

    public boolean deleted() {
        // The setters below write "1" or "0", both of which this method reads back correctly.
        return "1".equals(del) || "true".equals(del);
    }

    public boolean canceled() {
        return "1".equals(cancel) || "true".equals(cancel);
    }

    public BusyTaskRecord deleted(boolean state) {
        del = state ? "1" : "0";
        return this;
    }

    public BusyTaskRecord canceled(boolean state) {

        cancel = state ? "1" : "0";
        return this;

    }

    public BusyTaskDispatchRecord toDispatch() {

        // instanceof is false for null, so the first call creates the view; later calls return the
        // same object.
        if (!(mProxy instanceof BusyTaskDispatchRecord)) {

            mProxy = new BusyTaskDispatchRecord().set(this);

        }

        return (BusyTaskDispatchRecord) mProxy;

    }

    public BusyTaskReceiveRecord toReceive() {

        if (!(mProxy instanceof BusyTaskReceiveRecord)) {

            mProxy = new BusyTaskReceiveRecord().set(this);

        }

        return (BusyTaskReceiveRecord) mProxy;

    }

    public BusyTaskDescendantRecord toDescendant() {

        if (!(mProxy instanceof BusyTaskDescendantRecord)) {

            mProxy = new BusyTaskDescendantRecord().set(this);

        }

        return (BusyTaskDescendantRecord) mProxy;

    }

    public int getState() {

        return this.stateCode;

    }

    public BusyTaskRecord setState(int state) {

        this.stateCode = state;

        return this;

    }

    public BusyUser user() {
        // When user is null, task must be non-null, because task.user is read in that case.
        return this.user == null ? task.user : user;
    }

    public static class Proxy {

        public BusyTaskRecord src;
        public Detail srcX;

        public Proxy set(BusyTaskRecord src) {

            this.src = src;

            // srcX stays null for a plain record, which disables the countdown messages in the
            // views.
            if (src instanceof Detail) srcX = (Detail) src;

            return this;

        }

    }

    public static class Detail extends BusyTaskRecord {

        /**
         * 用户完成任务的分数
         */
        @SerializedName("score")
        public String score;

        /**
         * 任务被拒绝的原因
         */
        @SerializedName("cause")
        public String cause;

        @SerializedName("pics_cause")
        public List<String> causePics;

        /**
         * 取消的原因
         */
        @SerializedName("cancel_cause")
        public String cancelCause;

        /**
         * 完成的时间
         */
        @SerializedName("time_finish")
        public String dateFinish;

        /**
         * 当前时间
         */
        @SerializedName("time_current")
        public long timeCurrent;

        /**
         * 任务的过期时间【时间戳，秒】
         */
        @SerializedName("time_expire")
        public long timeExpire;

        /**
         * 任务的过期时间
         */
        @SerializedName("time_expire_formatting")
        public String dateExpire;

        /**
         * 用户的凭证验证
         */
        @SerializedName("rceivetask")
        public List<BusyTaskReport> taskReports;

        public List<String> getReportPics() {
            // Returns the pics of the first report only; a null or empty list gives null.
            if (taskReports != null && taskReports.size() > 0) {
                return taskReports.get(0).pics;
            }
            return null;
        }

        public String hint(String prefix, String postfix) {

            // timeExpire is in seconds, so the current time in milliseconds is divided by 1000
            // before subtracting.
            long seconds = this.timeExpire - System.currentTimeMillis() / 1000;

            // Expired times, or times under a minute, return "" without adding the prefix or
            // postfix.
            if (seconds < 60) return "";

            long minutes = seconds / 60;

            minutes %= 60;

            long hours = seconds / 60 / 60;

            hours %= 24;

            long days = seconds / 60 / 60 / 24;

            StringBuilder builder = new StringBuilder();

            if (days > 0) builder.append(days).append("天");

            // Hours print as zero only between days and minutes; for example, 86460 s gives 1 day,
            // 0 hours and 1 minute, which becomes "1天0小时1分钟", and 90061 s gives "1天1小时1分钟".
            if (hours > 0 || (days > 0 && minutes > 0))
                builder.append(hours).append("小时");

            if (minutes > 0) builder.append(minutes).append("分钟");

            // The prefix is inserted at the front only after the time text is built, and null or
            // empty affixes are skipped.
            if (!TextUtils.isEmpty(prefix)) builder.insert(0, prefix);

            if (!TextUtils.isEmpty(postfix)) builder.append(postfix);

            return builder.toString();

        }

    }

}
