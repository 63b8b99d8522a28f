// Stand-in for RWidgetHelper (com.ruffian.library.widget.RRelativeLayout), which no Maven registry serves here: a plain
// RelativeLayout whose getHelper() paints its background and border.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {
    private RBaseHelper<RelativeLayout> helper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RelativeLayout> getHelper() {
        if (helper == null) {
            helper = new RBaseHelper<>(this);
        }
        return helper;
    }
}
