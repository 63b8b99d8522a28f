/*
 * Multiplies two numeric values given as objects and returns the product as plain text.
 */
package app.util;

import java.math.BigDecimal;

public class NumberUtils {

    public static String multiplyToString(Object a, Object b) {
        try {
            // Null operands give "0", as does any parse failure caught below.
            if (a == null || b == null) return "0";
            BigDecimal ba = new BigDecimal(a.toString());
            BigDecimal bb = new BigDecimal(b.toString());
            BigDecimal result = ba.multiply(bb);
            // The exact product passes through double so whole results lose their fraction: "2.5"
            // times "4" gives 10.0 and returns "10", while "0.1" times "3" returns "0.3".
            double value = Double.parseDouble(result.toString());
            long i = (long) value;
            if (i == value) {
                return new BigDecimal(i).toString();
            }
            return new BigDecimal(String.valueOf(value)).toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }
}
