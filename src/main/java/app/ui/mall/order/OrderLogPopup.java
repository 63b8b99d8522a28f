/*
 * Bottom sheet that lists an order's user logs through OrderLogAdapter. The constructor builds the
 * window once. show dims the host activity's window and anchors the sheet full-width at the
 * bottom, and dismissing it, by the close button or otherwise, restores full opacity through the
 * dismiss listener.
 */
package app.ui.mall.order;

import android.app.Activity;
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

public class OrderLogPopup {
	/**
	 * new Handler() binds to the Looper of the thread that builds this popup, so the popup must be
	 * built on a thread that has one, such as the main thread.
	 */
	private Handler handler = new Handler();
	private Activity activity;
	private MallOrder order;
	private RecyclerView logList;
	private View contentView;
	private PopupWindow popupWindow;

	public OrderLogPopup(Activity activity, MallOrder order) {
		this.activity = activity;
		this.order = order;
		this.initPopup();
	}

	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.order_log_pop, null);

		logList = contentView.findViewById(R.id.order_log_pop_list_view);
		// order.orderInfo.orderUserLogs is passed straight to the adapter, so order and orderInfo
		// must be non-null here.
		logList.setAdapter(new OrderLogAdapter(order.orderInfo.orderUserLogs));
		contentView.findViewById(R.id.order_log_pop_close).setOnClickListener(v -> dismiss());

		// The final true makes the window focusable. Together with the background drawable, this
		// lets touches outside and the back key dismiss it.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * A second call while the sheet is showing does nothing, so the dim level is not applied
	 * twice.
	 */
	public synchronized void show(View view) {
		if (popupWindow.isShowing()) {
			return;
		}
		setWindowAlpha(0.6f);
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Any alpha of 0.998 or more counts as a restore. It is applied 100 ms later through handler,
	 * while dimming applies at once. The delayed task still touches the activity's window if it
	 * runs after the activity is gone.
	 */
	private void setWindowAlpha(float alpha) {
		if (alpha >= 0.998) {
			handler.postDelayed(() -> {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = alpha;
				activity.getWindow().setAttributes(lp);
			}, 100);
		} else {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = alpha;
			activity.getWindow().setAttributes(lp);
		}
	}

}
