/*
 * Abstract OnGlobalLayoutListener that registers itself with one view's ViewTreeObserver at
 * construction and leaves onGlobalLayout to subclasses; the Activity form watches the content
 * root.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View view;

    public LayoutListener(View view) {
        setView(view);
    }

    public LayoutListener(Activity activity) {
        setView(activity.findViewById(android.R.id.content));
    }

    public View getView() {
        return view;
    }

    public LayoutListener setView(View view) {
        // Unregisters from the previous view first so the listener is never attached to two trees
        // at once; passing null only detaches it.
        if (this.view != null) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.view = view;
        if (this.view != null) {
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        return this;
    }
}
