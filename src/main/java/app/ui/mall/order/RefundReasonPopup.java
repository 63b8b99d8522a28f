/*
 * Shows refund reasons in a bottom popup over the activity and hands the tapped reason to a
 * listener. The popup is built once in the constructor, so show and dismiss work at any time
 * afterwards. show dims the activity window, and the dismiss listener restores it however the
 * popup closes. A row tap notifies the listener, if one is set, before dismissing, and the close
 * button dismisses without a selection.
 */
package app.ui.mall.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.oto.MallOrder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;

public class RefundReasonPopup {

    private Activity activity;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the popup.
     */
    private Handler handler = new Handler();

    private PopupWindow popupWindow;

    private View contentView;

    private RecyclerView reasonList;

    private ReasonSelectedListener reasonListener;

    public RefundReasonPopup(Activity activity, ArrayList<MallOrder.Reason> reasonList) {
        this.activity = activity;
        setupPopup(reasonList);
    }

    private void setupPopup(ArrayList<MallOrder.Reason> reasons) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, and the popup window then sets the size to full width and
        // content height.
        contentView = inflater.inflate(
                R.layout.order_refund_reason_list_pop, null);

        reasonList = (RecyclerView) contentView.findViewById(R.id.order_refund_reason_pop_list);
        reasonList.setAdapter(new BaseRecyclerAdapter<MallOrder.Reason>(R.layout.order_refund_reason_list_pop_item, reasons) {

            @Override
            public void onBindItem(ViewHolder holder, final int position, MallOrder.Reason reason) {
                holder.setText(android.R.id.text1, reason.text);
                holder.itemView.setOnClickListener(view -> {
                    if (RefundReasonPopup.this.reasonListener != null) {
                        RefundReasonPopup.this.reasonListener.onReasonSelected(reason);
                    }
                    RefundReasonPopup.this.dismiss();
                });
            }
        });

        contentView.findViewById(R.id.order_refund_reason_pop_close).setOnClickListener(v -> dismiss());

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        // Any dismissal, whether by row tap, close button or another route, brings the window
        // alpha back to 1.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
    }

    public synchronized void show(View parent) {
        // Repeated calls while the popup is showing return early, so the window is never dimmed or
        // shown twice.
        if (popupWindow.isShowing()) {
            return;
        }
        setBackgroundAlpha(0.6f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Restoring full opacity (1f, which is at or above 0.998) is applied 100 ms later through
        // the handler, while dimming, such as 0.6 from show, is applied at once.
        if (bgAlpha >= 0.998) {
            handler.postDelayed(() -> {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha; // 0.0-1.0
                activity.getWindow().setAttributes(lp);
            }, 100);
        } else {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha; // 0.0-1.0
            activity.getWindow().setAttributes(lp);
        }
    }

    public RefundReasonPopup setReasonListener(ReasonSelectedListener reasonListener) {
        this.reasonListener = reasonListener;
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface ReasonSelectedListener {

        void onReasonSelected(MallOrder.Reason reason);
    }

}
