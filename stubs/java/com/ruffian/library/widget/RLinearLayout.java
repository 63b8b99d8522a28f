// Stand-in for RWidgetHelper (com.ruffian.library.widget.RLinearLayout), which no Maven registry serves here: a plain
// LinearLayout whose getHelper() paints its background and border.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {
    private RBaseHelper<LinearLayout> helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<LinearLayout> getHelper() {
        if (helper == null) {
            helper = new RBaseHelper<>(this);
        }
        return helper;
    }
}
