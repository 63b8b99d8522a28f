/*
 * Holds one published task order mapped from JSON by Gson, adding order, commission, counting and
 * status fields to the shared task fields of BusyTaskBase. The numeric accomplish_status code
 * drives state(), status(), canCancel(), canShare() and refundSuccess(). The string flags for
 * finish and cancel are read as booleans when they equal "true" or "1". BusyTaskDetail extends
 * this class and overrides status().
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class BusyTask extends BusyTaskBase {

    @SerializedName("order_no")
    public String orderNo;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("task_id")
    public int taskId; //关联的任务id

    /**
     * 上级抽成
     */
    @SerializedName("money_parent")
    public String moneyParent;

    /**
     * 平台分成
     */
    @SerializedName("money_system")
    public String moneySystem;

    /**
     * 更新时间
     */
    @SerializedName("time_update")
    public String dateUpdate;

    @SerializedName("link")
    public String link;

    /**
     * 支付状态
     */
    @SerializedName("status")
    String payState;

    /**
     * 是否服务完成
     */
    @SerializedName("is_finish")
    String finish;

    /**
     * 删除状态
     */
    @SerializedName("del")
    String del;

    /**
     * 取消状态
     */
    @SerializedName("cancel")
    String cancel;

    /**
     * 完成时间
     */
    @SerializedName("time_finish")
    public String dateFinish;

    /**
     * 接取任务总数
     */
    @SerializedName("count_receive")
    public int countReceive;

    /**
     * 已完成
     */
    @SerializedName("count_finish")
    public int countFinish;

    /**
     * 可接数量
     */
    @SerializedName("count_todo")
    public int countTodo = 1;

    /**
     * Codes 0 to 4 each get a label in state() and status(); any other value yields an empty
     * string in both.
     */
    @SerializedName("accomplish_status")
    public int stateCode;

    @SerializedName("if_gettask")
    public int ifGet;

    @SerializedName("share_data")
    public Share share;

    @SerializedName("status_refund")
    public int statusRefund;

    public String summary() {
        return "";
    }

    public boolean finished() {
        // Only the exact strings "true" or "1" count; null, "0", "false" or "TRUE" give false.
        return "true".equals(finish) || "1".equals(finish);
    }

    public boolean canceled() {
        return "true".equals(cancel) || "1".equals(cancel);
    }

    public BusyTask canceled(boolean state) {
        // Clearing writes null rather than "false", which canceled() also reads as false;
        // returning this allows chained calls.
        cancel = state ? "true" : null;
        return this;
    }

    public boolean refundSuccess() {
        // Code 4 is the same code that state() labels as refunded.
        return this.stateCode == 4;
    }

    public String state() {
        switch (stateCode) {
            case 0:
                return "待完成";
            case 1:
                return "进行中";
            case 2:
                return "已完成";
            case 3:

                return "退款中";
            case 4:
                return "已退款";

            default:
                return "";
        }
    }

    public boolean canCancel() {
        return stateCode == 0;
    }

    public boolean canShare() {
        return stateCode == 1; //进行中
    }

    // 0等待用户接任务  1请耐心等待，用户完成所有任务  2您发布的任务已完成了啦 3任务退款中 4任务已取消
    public String status() {
        switch (stateCode) {
            case 0:
                return "等待用户接任务";
            case 1:
                return "请耐心等待，用户完成所有任务";
            case 2:
                return "您发布的任务已完成了啦";
            case 3:
                return "任务退款中";
            case 4:
                return "任务已取消";

            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return "BusyTask{" +
                "orderNo='" + orderNo + '\'' +
                ", userId=" + userId +
                ", taskId=" + taskId +
                ", moneyParent='" + moneyParent + '\'' +
                ", moneySystem='" + moneySystem + '\'' +
                ", dateUpdate='" + dateUpdate + '\'' +
                ", link='" + link + '\'' +
                ", payState='" + payState + '\'' +
                ", finish='" + finish + '\'' +
                ", del='" + del + '\'' +
                ", cancel='" + cancel + '\'' +
                ", dateFinish='" + dateFinish + '\'' +
                ", countReceive=" + countReceive +
                ", countFinish=" + countFinish +
                ", countTodo=" + countTodo +
                ", stateCode=" + stateCode +
                ", ifGet=" + ifGet +
                ", share=" + share +
                ", statusRefund=" + statusRefund +
                ", type=" + type +
                '}';
    }

    /**
     * Declared after toString() but included in its output; defaults to 0 when nothing sets it.
     */
    public int type = 0;

}
