// Stands in for XPopup's PartShadowPopupView (com.lxj.xpopup, not served by any registry), which the
// cart popup extends: a view that inflates getImplLayoutId() on first show, calls onCreate() once,
// and is shown in the popup window that hosts it (CarPopupWindow.setContentView).
package app.ui.mall.util.pop.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class PartShadowPopupView extends FrameLayout {

    private PopupWindow window;
    private boolean created;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout shown inside the popup. */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated and before the popup shows. */
    protected void onCreate() {
    }

    /** Set by the popup window that shows this view. */
    public void attachWindow(PopupWindow window) {
        this.window = window;
    }

    public void show() {
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (window instanceof Host) {
            ((Host) window).showPopup();
        }
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /** A popup window that knows where to show its popup view. */
    public interface Host {
        void showPopup();
    }
}
