/*
 * Bottom sheet with three choices for a refund: call the merchant, apply for a refund, or cancel.
 * It uses the same window setup and dimming as OrderLogPopup. A BaseActivity is required because
 * the call option hands it to OrderActions.callMerchant and the apply option starts an activity
 * for a result from it.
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

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.oto.MallOrder;

import cn.fenberel.app.R;

public class OrderRefundPopup {
	private Handler handler = new Handler();
	private BaseActivity activity;
	private MallOrder order;
	private View contentView;
	private PopupWindow popupWindow;

	/**
	 * order.orderInfo must be non-null by the time the call button is tapped, since the handler
	 * reads shopContactPhone from it.
	 */
	public OrderRefundPopup(BaseActivity activity, MallOrder order) {
		this.activity = activity;
		this.order = order;
		this.initPopup();
	}

	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.order_apply_refund_pop, null);
		// The sheet is dismissed before the call dialog opens, so the window alpha restore runs
		// while that dialog is shown.
		contentView.findViewById(R.id.order_refund_popup_btn_tel_mer).setOnClickListener(v -> {
			dismiss();
			OrderActions.callMerchant(activity, order.orderInfo.shopContactPhone);
		});

		// Request code 100 is what the host activity's onActivityResult sees when
		// ApplyRefundActivity returns. The sheet is dismissed after the launch is requested.
		contentView.findViewById(R.id.order_refund_popup_btn_apply).setOnClickListener(v -> {
			ContextClassHolder intent = ApplyRefundActivity.createIntent(activity, order);
			activity.startActivityForResult(intent, 100);
			dismiss();
		});

		contentView.findViewById(R.id.order_refund_popup_btn_cancel).setOnClickListener(v -> dismiss());

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
	}

	/**
	 * While the sheet is showing, a repeat call returns early and leaves the dim level alone.
	 */
	public synchronized void show(View view) {
		if (popupWindow.isShowing()) {
			return;
		}
		setWindowAlpha(0.6f);
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Values of 0.998 and up count as a restore and wait 100 ms on handler. The 0.6 dim from show
	 * applies at once.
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
