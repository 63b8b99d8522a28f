/*
 * Builds and shows a PopupWindow whose content is the view passed to the constructor, positioned
 * below a separate anchor by showAsDropDown. Each show creates a fresh window, and dismissPopup
 * and setFocusableTouchable act on the most recently created one.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {

    private View anchorView;

    private PopupWindow popupWindow;

    public PopupHelper(View anchorView){
        this.anchorView = anchorView;
    }

    public void showAsDropDown(View anchor){
        // Always builds a new full-width window, replacing the reference to any earlier one.
        createPopupWindow(1);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPopup(){
        // Needs a window from createPopupWindow or showAsDropDown first; popupWindow is null
        // before that.
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public void setFocusableTouchable(boolean isFocusableTouchable) {
        // Focusable plus outside-touchable lets the back key and taps outside the popup dismiss
        // it.
        if (isFocusableTouchable) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        } else {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }
    }


    // mode 0: wrap-content width, mode 1: match-parent width
    public void createPopupWindow(int mode) {
        // Any other mode keeps the previous window, which is null on first use.
        if (mode == 0) {
            popupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (mode == 1) {
            popupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A fully transparent background, so only the content view shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setFocusableTouchable(true);
    }
}
