/*
 * A FrameLayout that shows the children whose android:state_selected layout attribute equals the
 * layout's own selected state and hides the rest as GONE. The rule is applied whenever selection
 * changes and whenever a child is added, so children inflated from XML start with the right
 * visibility.
 */
package cn.fenberel.library.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.fenberel.library.base.R;

public class SelectorLayout extends FrameLayout {

    public SelectorLayout(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public SelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SelectorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    /**
     * Reads android:state_selected from the layout's own XML, defaulting to false. No children
     * exist yet, so setSelected only stores the state.
     */
    void initFromAttributes(AttributeSet attrs) {
        boolean selected = false;
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelectorLayout);
            selected = a.getBoolean(R.styleable.SelectorLayout_android_state_selected, false);
            a.recycle();
        }
        setSelected(selected);
    }

    /**
     * Each new child is shown or hidden at once according to the current state.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateChildVisibility(isSelected(), child);
    }

    /**
     * Every child is re-evaluated after the state changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            updateChildVisibility(selected, getChildAt(i));
        }
    }

    /**
     * XML children get SelectorParams, so their state_selected attribute is read.
     */
    @Override
    public SelectorParams generateLayoutParams(AttributeSet attrs) {
        return new SelectorParams(getContext(), attrs);
    }

    void updateChildVisibility(boolean selected, View child) {
        // A child without SelectorParams is treated as unmarked, like a child whose attribute
        // defaults to false.
        boolean childSelected = child.getLayoutParams() instanceof SelectorParams
                && ((SelectorParams) child.getLayoutParams()).selected;
        // Example: with the layout selected and a child not marked, 'true == false' fails and the
        // child becomes GONE.
        boolean visible = selected == childSelected;
        child.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static class SelectorParams extends FrameLayout.LayoutParams {

        public boolean selected;

        /**
         * selected stays false when no attributes are given.
         */
        public SelectorParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs != null) {
                TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SelectorLayout_Layout);
                this.selected = a.getBoolean(R.styleable.SelectorLayout_Layout_android_state_selected, false);
                a.recycle();
            }
        }
    }
}
