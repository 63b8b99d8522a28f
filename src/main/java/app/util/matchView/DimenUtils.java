package app.util.matchView;

import android.content.res.Resources;

/**
 * Unit conversions with the system display metrics, usable before a view has a context.
 */
class DimenUtils {
    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
