/*
 * A bottom-anchored popup built around a shared frame layout that holds a hideable title row, a
 * close control, an optional content area and an optional confirm button. Construction inflates
 * the frame and creates the PopupWindow once. Callers can then add content, set the title or
 * button, and call showAt. Showing dims the host activity window to 0.6 alpha, and any dismissal
 * restores it before running the overridable onDismissed hook. The dimming and its restoring both
 * write the activity window's attributes, so they depend on the activity held at construction.
 */
package app.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import cn.fenberel.app.R;

public class EmojiPopup {

	/**
	 * Created once in initView and reused for every show and dismiss, so isShowing reflects this
	 * single window.
	 */
	private PopupWindow popupWindow;

	private View contentView;
	private TextView titleView;
	private Button confirmButton;
	/**
	 * Bound to the main looper so the delayed alpha restore in setBackgroundAlpha runs on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	protected Activity activity;

	public EmojiPopup(final Activity activity) {
		this.activity = activity;
		// With every argument null, the title row and the button row are hidden and the content
		// area stays empty until addContent is called.
		initView(null, null, null, null, null);
	}

	public EmojiPopup(final Activity activity, String title, @LayoutRes int res) {
		this.activity = activity;
		// The int layout id is boxed to the Integer parameter, so it is inflated into the content
		// area because content is null.
		initView(title, res, null, null, null);
	}

	/**
	 * A non-null content view wins over the layout id, and only one of them is added. A null title
	 * hides the title row and its divider line. A null confirmText hides the button row through
	 * setButton.
	 */
	@SuppressLint("InflateParams")
	private void initView(String title, @LayoutRes Integer res, View content, String confirmText, final ButtonClickListener listener) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.common_popup_window, null);
		LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.common_popup_window_content);

		if (content != null) {
			contentLayout.addView(content);
		} else if (res != null) {
			contentLayout.addView(inflater.inflate(res, null));
		}

		contentView.findViewById(R.id.dialog_white_bg_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		titleView = (TextView) contentView.findViewById(R.id.dialog_white_bg_title);
		if (title == null) {
			contentView.findViewById(R.id.common_popup_window_title_layout).setVisibility(View.GONE);
			contentView.findViewById(R.id.dialog_white_bg_title_line).setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		confirmButton = (Button) contentView.findViewById(R.id.common_popup_window_btn);
		setButton(confirmText, listener);

		// Full width and content height. Passing true makes the window focusable so it takes
		// touches and key input, and INPUT_METHOD_NEEDED with ADJUST_RESIZE lets an input inside
		// the content raise the keyboard.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		// Every path that closes the window passes through here (close control, dismiss(), outside
		// touch), so the window alpha is always restored before the subclass hook runs.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
				onDismissed();
			}
		});

		// A translucent black background drawable on the popup itself, separate from the dimming
		// of the activity window.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Can be called again after construction to show, relabel or hide the button. A null listener
	 * still shows the button but makes taps do nothing. Null text also clears the old click
	 * handler, so a hidden button keeps no stale listener.
	 */
	public void setButton(String confirmText, final ButtonClickListener listener) {
		View layoutView = contentView.findViewById(R.id.common_popup_window_btn_layout);
		if (confirmText != null) {
			layoutView.setVisibility(View.VISIBLE);
			confirmButton.setText(confirmText);
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(EmojiPopup.this, v);
					}
				}
			});
		} else {
			layoutView.setVisibility(View.GONE);
			confirmButton.setOnClickListener(null);
			confirmButton.setText(null);
		}
	}

	/**
	 * Only changes the text, so a popup constructed with a null title keeps its title row hidden.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void addContent(View view) {
		if (view == null) {
			return;
		}
		LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.common_popup_window_content);
		contentLayout.addView(view);
	}

	/**
	 * Looks up any id in the whole popup tree, frame views included, and returns null when the id
	 * is absent.
	 */
	public <T extends View> T findContentView(@IdRes int id) {
		return contentView.findViewById(id);
	}

	/**
	 * Skipping an already-showing popup keeps the dim from being applied twice, which would not be
	 * matched by a second dismiss.
	 */
	public synchronized void showAt(View parent) {
		if (popupWindow.isShowing()) {
			return;
		}
		setBackgroundAlpha(0.6f);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Empty hook for subclasses, called after the alpha has been restored on dismiss.
	 */
	protected void onDismissed() {

	}

	public interface ButtonClickListener {
		void onClick(EmojiPopup popup, View v);
	}

	/**
	 * Values at or above 0.998 count as a restore. The restore is posted 100 ms later on the main
	 * handler, while a dim is applied at once: showAt's 0.6f takes the immediate branch, and
	 * onDismiss's 1f takes the delayed one.
	 */
	private void setBackgroundAlpha(final float alpha) {
		if (alpha >= 0.998) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
					lp.alpha = alpha;
					activity.getWindow().setAttributes(lp);
				}
			}, 100);
		} else {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = alpha;
			activity.getWindow().setAttributes(lp);
		}
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

}
