/*
 * A TextView that finishes its Activity when clicked. It also pads every side that the layout tag
 * leaves unpadded, using a value scaled to the screen's shorter side. All three constructors run
 * applyPadding, which also registers the view as its own click listener.
 */
package app.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class OkGoBackView extends TextView implements View.OnClickListener {
    public OkGoBackView(Context context) {
        super(context);
        applyPadding(null);
    }

    public OkGoBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyPadding(attrs);
    }

    public OkGoBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPadding(attrs);
    }

    /**
     * Requires the view's context to be the Activity itself; any other context makes the cast
     * throw.
     */
    @Override
    public void onClick(View v) {
        ((Activity) getContext()).finish();
    }

    /**
     * Sets the drawable at the start edge; the zeros clear the other three drawables.
     */
    public void setLeftDrawable(@DrawableRes final int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    void applyPadding(AttributeSet attrs) {
        setOnClickListener(this);
        boolean top = false;
        boolean bottom = false;
        boolean left = false;
        boolean right = false;
        // Only attributes written in the tag itself are detected; "padding" counts for all four
        // sides.
        if (attrs != null) {
            String androidNS = "http://schemas.android.com/apk/res/android";
            if (attrs.getAttributeValue(androidNS, "padding") != null) {
                top = true;
                bottom = true;
                left = true;
                right = true;
            } else {
                top = attrs.getAttributeValue(androidNS, "paddingTop") != null;
                bottom = attrs.getAttributeValue(androidNS, "paddingBottom") != null;
                left = attrs.getAttributeValue(androidNS, "paddingLeft") != null;
                right = attrs.getAttributeValue(androidNS, "paddingRight") != null;
            }
        }
        // If all four sides were given, the padding is left unchanged.
        if (!(top && bottom && left && right)) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int minSize = Math.min(dm.widthPixels, dm.heightPixels);
            // Ten pixels per 360 of the shorter side, truncated: a 1080 px side gives 30 and a 720
            // px side gives 20.
            int padding = (int) (1f * minSize / 360f * 10f);
            int paddingTop = top ? getPaddingTop() : padding;
            int paddingBottom = bottom ? getPaddingBottom() : padding;
            int paddingLeft = left ? getPaddingLeft() : padding;
            int paddingRight = right ? getPaddingRight() : padding;
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
