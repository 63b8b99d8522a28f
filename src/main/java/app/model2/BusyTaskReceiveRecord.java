/*
 * Gives the receiver's view of a BusyTaskRecord through the Proxy fields. It decides which actions
 * to offer (share, upload or supplement proof, cancel, alert) and which labels and countdown
 * messages to show. Deletion is checked before cancellation, and both are checked before the state
 * code. The countdown messages need srcX, which is set only for BusyTaskRecord.Detail records.
 */
package app.model2;

public class BusyTaskReceiveRecord extends BusyTaskRecord.Proxy {

    public boolean canShare() {

        // Sharing is offered only in the completed codes 2, 5 and 7.
        switch (src.stateCode) {

            case 2:
            case 5:
            case 7:

                return true;

            default:

                return false;


        }

    }

    public String reportAction() {

        if (src.deleted()) {

        } else if (src.canceled()) {

        } else {

            // Code 0 asks for a first upload, and codes 1, 3, 4 and 6 ask for supplementary proof;
            // deleted, canceled, completed or unknown codes give null.
            switch (src.stateCode) {

                case 0:
                    return "上传凭证";
                case 1:
                case 3: //商家已驳回
                case 4:
                case 6:
                    return "补充凭证";

            }

        }

        return null;

    }

    public boolean canCancel() {

        return src.stateCode == 0;

    }

    public boolean canAlert() {

        // Both conditions are required: applyPlatformStatus must be exactly 1 and the record must
        // be rejected (code 3 or 6).
        if (src.applyPlatformStatus != 1) {
            return false;
        }

        switch (src.stateCode) {

            case 3:
            case 6:

                return true;

            default:

                return false;

        }

    }

    public String state() {

        if (src.deleted()) {
            return "已删除";
        } else if (src.canceled()) {
            return "已取消";
        } else {
            // Rejected codes 3 and 6 share one message that asks the user to add proof.
            switch (src.stateCode) {

                default:
                    return "";
                case 0:
                    return "待完成";
                case 1:
                    return "商家审核中";
                case 2:
                    return "已完成";
                case 3:
                    return "审核不通过，请补充凭证";
                case 4:
                    return "平台审核中";
                case 5:
                    return "已完成";
                case 6:
                    return "审核不通过，请补充凭证";
                case 7:
                    return "已完成";
            }
        }

    }

    public String state1() {
        // Unlike the dispatch view, state1() here returns the same text as state().
        return state();
    }

    public String state2() {

        String res = "";

        if (src.deleted()) {

        } else if (src.canceled()) {

        } else {
            switch (src.stateCode) {

                case 3:
                    res = "商家审核";
                    break;
                case 6:
                    res = "平台审核";
                    break;

            }
        }

        return res;
    }

    public String status() {

        if (src.deleted()) {

        } else if (src.canceled()) {

            return "任务已取消！";

        } else {

            switch (src.stateCode) {

                // If srcX is null, control falls into the next case, whose srcX check also fails,
                // so the result is "".
                case 0:

                    if (srcX != null) {
                        return srcX.hint("剩余任务时间：", null);
                    }

                    // falls through
                case 1:
                case 4/*审核中*/:

                    if (srcX != null) {

                        // This string is reached only from codes 1 and 4, because code 0 has
                        // already returned whenever srcX is set.
                        return srcX.hint(null, "后，系统自动通过审核");

                    }

                    break;
                case 2:
                case 5:
                case 7: //已完成

                    return "任务已完成啦！";
                case 3: //已驳回
                case 6: //已驳回
                    if (srcX != null) {
                        // For rejected records the countdown shows the time left to add proof,
                        // with a prefix and no suffix.
                        return srcX.hint("剩余补充凭证时间：", null);
                    }
                    break;
                default:

            }

        }

        return "";

    }

}
