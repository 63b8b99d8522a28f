/*
 * Labels a BusyTaskRecord from the descendants' point of view through the Proxy's src field.
 * Deletion is checked before cancellation, and both are checked before the state code.
 */
package app.model2;

public class BusyTaskDescendantRecord extends BusyTaskRecord.Proxy {

    public String state() {

        if (src.deleted()) return "已删除";
        if (src.canceled()) return "已取消";

        // Codes 1 and 4 share the reviewing label, 2, 5 and 7 the done label, and 3 and 6 the
        // rejected label; any other code gives "".
        switch (src.stateCode) {
            case 0:
                return "进行中";
            case 1:
                return "审核中";
            case 2:
                return "已完成";
            case 3:
                return "已驳回";

            case 4:
                return "审核中";
            case 5:
                return "已完成";
            case 6:
                return "已驳回";

            case 7:
                return "已完成";

            default:
                return "";

        }

    }

}
