// Stand-in for RWidgetHelper (com.ruffian.library.widget.RTextView), which no Maven registry serves here: a plain
// TextView whose getHelper() paints its background and border.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends TextView {
    private RTextViewHelper helper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTextViewHelper getHelper() {
        if (helper == null) {
            helper = new RTextViewHelper(this);
        }
        return helper;
    }
}
