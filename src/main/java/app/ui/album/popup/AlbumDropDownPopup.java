/*
 * Base for dropdown popups that open at the top of the window with a search field, a cancel button
 * and a list. Subclasses supply the layout, the search hint and what onSearch does with the
 * trimmed keyword. The constructor builds everything through initView, which calls getLayoutRes,
 * getSearchHint and getPopupHeight before the subclass constructor body has run. Those overrides
 * therefore must not read fields of their own class. Showing and dismissing switch the status bar
 * style, but only when statusBarTint is set.
 */
package app.ui.album.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

public abstract class AlbumDropDownPopup {
    protected Activity activity;
    protected PopupWindow popupWindow;

    protected EditText searchInput;
    private View rootView;

    protected abstract void onSearch(String keyword);

    @LayoutRes
    protected abstract Integer getLayoutRes();

    protected abstract String getSearchHint();

    /**
     * Off by default; set it through setStatusBarTint before showAt, since it is read when the
     * popup is shown and again when it is dismissed.
     */
    protected boolean statusBarTint;

    public AlbumDropDownPopup(Activity activity) {
        this.activity = activity;
        new Handler(Looper.getMainLooper());
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; every layout returned by getLayoutRes must contain the cancel
        // button and the search input ids used below.
        rootView = inflater.inflate(getLayoutRes(), null);
        rootView.findViewById(R.id.album_drop_down_popup_search_cancel).setOnClickListener(view -> dismiss());
        searchInput = rootView.findViewById(R.id.album_drop_down_popup_search_input);
        searchInput.setHint(getSearchHint());
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString().trim();
                // Each edit posts its own search 500 ms later with the keyword as it was at that
                // moment, and earlier posts are not removed, so a burst of typing runs onSearch
                // once per edit, in order.
                searchInput.postDelayed(() -> onSearch(keyword), 500);
            }
        });

        // The popup is focusable so that the search input can receive keyboard input; the resize
        // mode lets the list shrink above the keyboard.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight(), true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // This runs on every dismissal, whether from the cancel button, dismiss() or an outside
        // touch; it resets the bars to transparent and then calls the onDismiss hook.
        popupWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            applyStatusBarStyle(false);
            onDismiss();
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));

        popupWindow.setAnimationStyle(R.style.popup_window_anim_style2);
    }

    protected void onDismiss() {
    }

    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 修改状态栏颜色，
     * @param remove 状态栏字体是否 反色
     */
    protected void applyStatusBarStyle(boolean remove) {
        // Nothing is changed unless tint is on, and the bar colour calls need API 21 or higher.
        if (!statusBarTint) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // remove = true, used while showing, gives white bars with dark status icons; false,
            // used on dismiss, gives transparent bars.
            activity.getWindow().setStatusBarColor(remove ? Color.WHITE : Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(remove ? Color.WHITE : Color.TRANSPARENT);
            StatusBarUtils.setLightStatusBar(activity, remove);
        }
    }

    private void setBackgroundAlpha(float alpha) {
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * 修改状态栏颜色
     *
     * @param statusBarTint true 改成白色背景，黑色前景。 false 透明
     */
    public AlbumDropDownPopup setStatusBarTint(boolean statusBarTint) {
        this.statusBarTint = statusBarTint;
        return this;
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    /**
     * A second call while the popup is showing is ignored, so the status bar style is applied only
     * once per opening.
     */
    public synchronized void showAt(View anchor) {
        if (popupWindow.isShowing()) return;
        setBackgroundAlpha(0.6f);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        applyStatusBarStyle(true);
    }

}
