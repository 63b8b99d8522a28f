/*
 * Carries a code from six constants, 1 to 6, with a string type and an int position, both set
 * through the constructors.
 */
package app.model2.event.word;

public class WordRefreshEvent {
    public static int WORD_DELETE = 0X1;
    public static int WORD_ATTION = 0X2;
    public static int WORD_PRISE = 0X3;
    public static int WORD_COMMINT = 0X4;
    public static int WORD_REFRAESH = 0X5;
    public static int WORD_UN_ATTION = 0X6;

    public String type;
    public int code;
    public int postion;

    public WordRefreshEvent(int code, int postion, String type) {
        this.code = code;
        this.postion = postion;
        this.type = type;
    }

    /**
     * Leaves postion at its default 0; use the three-argument form when a position matters.
     */
    public WordRefreshEvent(int code, String type) {
        this.code = code;
        this.type = type;
    }

}
