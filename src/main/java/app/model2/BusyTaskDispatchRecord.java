/*
 * Gives the publisher's view of a BusyTaskRecord, reading the live src record through the Proxy
 * fields. It supplies audit permissions, news lines, countdown messages and labels. srcX is set
 * only when the record is a BusyTaskRecord.Detail, so without it the countdown cases of status()
 * return "". Every method checks deletion first, then cancellation, then the state code.
 */
package app.model2;

public class BusyTaskDispatchRecord extends BusyTaskRecord.Proxy {

    public boolean canAuditToOK() {


        // Approval is allowed at codes 1, 3, 4 and 6, but rejection only at 1, so a record already
        // rejected (3 or 6) or under platform review (4) can still be approved.
        return src.stateCode == 1

                || src.stateCode == 6
                || src.stateCode == 3
                || src.stateCode == 4;

    }

    public boolean canAuditToNO() {

        return src.stateCode == 1;

    }

    public String news() {

        // Deleted and canceled records give "", while a missing user gives null, so callers can
        // tell the two cases apart.
        if (src.deleted()) {

            return "";

        } else if (src.canceled()) {

            return "";

        } else {

            if (src.stateCode == 3 || src.stateCode == 6) {
                return "等待用户重新上传凭证";
            }

            // user() uses the record's own user and falls back to task.user.
            BaseUser user = src.user();

            if (user != null) {

                return user.name + "刚刚提交了任务";

            }

        }

        return null;

    }

    public String status() {

        // A deleted record has no branch here and falls through to the final "".
        if (src.deleted()) {

        } else if (src.canceled()) {

            return "任务已取消！";

        } else {

            switch (src.stateCode) {

                case 0:

                    break;
                case 1:
                case 4/*审核中*/:

                    // hint() itself returns "" when fewer than 60 seconds remain, so this case can
                    // also give an empty message even when srcX is set.
                    if (srcX != null) {

                        return srcX.hint(null, "后，系统自动通过审核");

                    }

                    break;
                case 2:
                case 5:
                case 7: //已完成

                    return "任务已完成啦！";
                case 3: //已驳回
                case 6: //已驳回
                    // The same countdown as above, but with a suffix saying the task is cancelled
                    // automatically when it expires.
                    if (srcX != null) {
                        return srcX.hint(null, "后，任务自动取消");
                    }
                    break;
                default:

            }

        }

        return "";

    }

    /**
     * Unlike state1(), the rejected labels here name who rejected: 3 gives the merchant-rejected
     * label and 6 the platform-rejected label.
     */
    public String state() {

        if (src.deleted()) {
            return "已删除";
        } else if (src.canceled()) {
            return "已取消";
        } else {
            switch (src.stateCode) {

                default:
                    return "";
                case 0:
                    return "已领取";
                case 1:
                    return "商家审核中";
                case 2:
                    return "已完成";
                case 3:
                    return "商家-已驳回";
                case 4:
                    return "平台审核中";
                case 5:
                    return "已完成";
                case 6:
                    return "平台-已驳回";
                case 7:
                    return "已完成";
            }
        }

    }

    public String state1() {

        if (src.deleted()) {
            return "已删除";
        } else if (src.canceled()) {
            return "已取消";
        } else {
            switch (src.stateCode) {

                default:
                    return "";
                case 0:
                    return "已领取";
                case 1:
                    return "商家审核中";
                case 2:
                    return "已完成";
                case 3:
                    return "已驳回";
                case 4:
                    return "平台审核中";
                case 5:
                    return "已完成";
                case 6:
                    return "已驳回";
                case 7:
                    return "已完成";
            }
        }

    }

    /**
     * Gives the party that reviewed a rejected record: merchant for 3, platform for 6; every other
     * code, and any deleted or canceled record, gives "".
     */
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

}
