/*
 * Behaves exactly as NestedScrollView: it adds no members, and each of its three constructors
 * hands its arguments unchanged to the matching superclass constructor, so layouts can inflate it.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The NestedScrollView of the shopping detail page.
 */
public class ObservableScrollView extends NestedScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
