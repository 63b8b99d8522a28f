/*
 * Describes a group setting change by code; the one-string constructor files its text into a field
 * chosen by that code, while the code-only constructor leaves all three strings null.
 */
package app.model2.event;

public class GroupSetEvent {
    public static int SET_GROUP_MYNAME = 0X1;
    public static int SET_GROUP_NAME = 0X2;
    public static int SET_GROUP_GROUP_INFO = 0X3;
    public static int SET_GROUP_EXIT_GROUP = 0X4;
    public static int DELET_GROUP_MESSAGE = 0X5;
    public static int ADD_GROUP_MUNBER = 0X6;
    public static int DELETE_GROUP_MUNBER = 0X7;
    public static int GROUP_MANGER_CHANGE = 0X8;
    public static int SET_GROUP_TYPE = 0X9;
    public static int UPDATA_GROUP_INFO = 0X0A;

    public static int SET_CHANGE_TAB = 0x0B;

    public int code;
    public String groupMyNickName;
    public String groupName;
    public String shoppingGroupType;

    public GroupSetEvent(int code, String name) {
        this.code = code;
        // Exactly one string field is set: SET_GROUP_NAME fills groupName, SET_GROUP_TYPE fills
        // shoppingGroupType, and any other code, e.g. SET_GROUP_MYNAME, falls to groupMyNickName.
        if (code == SET_GROUP_NAME)
            groupName = name;
        else if (code == SET_GROUP_TYPE)
            shoppingGroupType = name;
        else
            groupMyNickName = name;
    }


    public GroupSetEvent(int code) {
        this.code = code;
    }
}
