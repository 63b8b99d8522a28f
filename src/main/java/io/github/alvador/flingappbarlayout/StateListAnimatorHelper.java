/*
 * Static helpers that drive an app bar's elevation through a platform StateListAnimator. One loads
 * an animator named in XML attributes, one builds an elevation animator from a given value, and
 * one makes the view's outline follow its bounds so that the elevation casts a rectangular shadow.
 */
package io.github.alvador.flingappbarlayout;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import com.google.android.material.R;

@RequiresApi(21)
class StateListAnimatorHelper {
    /**
     * Holds a single attribute, so the styled value sits at index 0 of the TypedArray.
     */
    private static final int[] stateListAnimatorAttrs = {android.R.attr.stateListAnimator};

    static void useBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    static void loadStateListAnimator(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, stateListAnimatorAttrs, defStyleAttr, defStyleRes);

        try {
            // The view's animator is replaced only when the attribute is set in the attributes,
            // the default style attribute or the default style resource; otherwise the existing
            // animator stays.
            if (a.hasValue(0)) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycled in finally so the TypedArray is given back even if inflating the animator
            // throws.
            a.recycle();
        }

    }

    static void applyElevationStates(View appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator sla = new StateListAnimator();
        // States are matched in order and the first match wins: enabled, collapsible and not
        // collapsed gives elevation 0, so this entry must come before the plain enabled entry.
        sla.addState(new int[]{android.R.attr.enabled, R.attr.state_collapsible, -R.attr.state_collapsed}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0F}).setDuration(duration));
        sla.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation}).setDuration(duration));
        // The empty state set matches anything left over, such as a disabled view, and jumps to 0
        // with no animation.
        sla.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0F}).setDuration(0L));
        appBarLayout.setStateListAnimator(sla);
    }
}
