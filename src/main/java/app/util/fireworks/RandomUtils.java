/*
 * Returns uniform floats from one lazily created Random shared by all callers. randomBelow redraws
 * when the result equals limit, and randomBetween shifts that range, e.g. (8, 16) gives [8, 16).
 * When m >= n it returns m.
 */
package app.util.fireworks;

import java.util.Random;

public class RandomUtils {

    static Random random;

    public static final float randomBelow(float limit) {
        if (limit == 0) {
            return 0;
        }
        if (random == null) {
            random = new Random();
        }
        float res;
        do {
           res = random.nextFloat() * limit;
        } while (res == limit);
        return res;
    }

    public static final float randomBetween(float m, float n) {
        if (m >= n)
            return m;
        return randomBelow(n - m) + m;
    }
}
