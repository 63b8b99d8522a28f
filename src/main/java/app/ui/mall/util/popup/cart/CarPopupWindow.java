package app.ui.mall.util.popup.cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;

import app.ui.mall.util.pop.impl.PartShadowPopupView;

/**
 * The bubble above the store's cart bar that holds the cart popup (CarCustViewDialog): it opens
 * just above the anchor view, as wide as setWidth, and closes on a touch outside it.
 */
public class CarPopupWindow extends PopupWindow implements PartShadowPopupView.Host {

    private View anchorView;

    public CarPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView instanceof PartShadowPopupView) {
            ((PartShadowPopupView) contentView).attachWindow(this);
        }
    }

    @Override
    public void showPopup() {
        if (anchorView == null || anchorView.getWindowToken() == null || isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int rootHeight = anchorView.getRootView().getHeight();
        showAtLocation(anchorView, Gravity.BOTTOM | Gravity.START, location[0], rootHeight - location[1]);
    }
}
