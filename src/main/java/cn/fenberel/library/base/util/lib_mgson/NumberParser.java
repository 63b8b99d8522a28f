/*
 * Supplies the type codes that numberAdapter switches on, plus parsers that return 0 instead of
 * throwing when given null, empty or unparsable text.
 */
package cn.fenberel.library.base.util.lib_mgson;

public class NumberParser {

    /**
     * These codes are the case labels of numberAdapter's switch, so each must stay distinct.
     */
    public static final int INT = 0;
    public static final int SHORT = 1;
    public static final int LONG = 2;
    public static final int DOUBLE = 3;
    public static final int FLOAT = 4;

    public static Float parseFloat(String string) {
        Float value = 0f;
        try {
            // Null and empty text skip parsing and keep the default 0.
            if (null != string && string.length() > 0) {
                value = Float.valueOf(string);
            }
        } catch (Exception ex) {
            value = 0f;
        }
        return value;
    }

    /**
     * Integer.valueOf does not trim or accept fractions: "42" gives 42, while "4.2" and " 42" give
     * 0.
     */
    public static Integer parseInteger(String string) {
        Integer value = 0;
        try {
            value = Integer.valueOf(string);
        } catch (Exception ex) {
            value = 0;
        }
        return value;
    }

    public static Long parseLong(String string) {
        Long value = 0L;
        try {
            value = Long.valueOf(string);
        } catch (Exception ex) {
            value = 0L;
        }
        return value;
    }

    public static Double parseDouble(String string) {
        Double value = 0d;
        try {
            value = Double.valueOf(string);
        } catch (Exception ex) {
            value = 0d;
        }
        return value;
    }
}
