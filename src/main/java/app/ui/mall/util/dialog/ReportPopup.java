/*
 * Drop-down popup under an anchor view; its single clickable area dismisses it and opens the store
 * report screen for the stored goods id.
 */
package app.ui.mall.util.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.ui.mall.store.StoreReportActivity;

import cn.fenberel.app.R;

public class ReportPopup {

	protected Activity activity;

	private String goodsId;

	public ReportPopup(Activity activity,String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
		initPopup();
	}

	private View contentView;
	private PopupWindow popupWindow;

	@SuppressLint("InflateParams")
	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_report, null);
		LinearLayout ly = (LinearLayout)contentView.findViewById(R.id.lyOnClick);
		// Dismisses before starting the report screen so the popup is not left showing over the
		// activity.
		ly.setOnClickListener(v -> {
			dismiss();
			StoreReportActivity.start(activity,goodsId);
		});
		// Sized to its content and focusable, so it takes key and touch focus while open; the soft
		// keyboard may show and resizes the window behind it.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(  Color.TRANSPARENT));
		popupWindow.setAnimationStyle(R.style.popup_window_anim_style2);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Returns early when already showing, so the popup is shown at most once at a time.
	 */
	public synchronized void show(View parent) {
		if (popupWindow.isShowing()) {
			return;
		}
		popupWindow.showAsDropDown(parent);
	}
}
