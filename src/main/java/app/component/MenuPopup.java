/*
 * A drop-down menu popup that lists one fixed, shared set of five icon-and-label entries in a
 * RecyclerView. The constructor inflates the menu layout, binds the static list through a click
 * adapter and builds a focusable PopupWindow with a transparent background. showBelow anchors the
 * popup under a view. Tapping an entry dismisses the popup first and then reports the position and
 * entry to the listener set through setOnItemClickListener, if one is set. Every dismissal runs
 * the overridable onDismissed hook.
 */
package app.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuPopup {

	/**
	 * Static and filled once in the class initializer, so all instances share the same five
	 * entries in this order.
	 */
	private static final List<MenuItem2> menuItems = new ArrayList<>();
	static {
		menuItems.add(new MenuItem2(R.mipmap.menu_add_friend, "添加好友"));
		menuItems.add(new MenuItem2(R.mipmap.menu_nearby, "附近的人"));
		menuItems.add(new MenuItem2(R.mipmap.menu_soul_match, "灵魂匹配"));
		menuItems.add(new MenuItem2(R.mipmap.f4_friends_add_popup_item_scan, "扫一扫"));
		menuItems.add(new MenuItem2(R.mipmap.f4_friends_add_popup_item_group, "发起群聊"));
	}

	private PopupWindow popupWindow;

	private View contentView;

	protected Activity activity;

	/**
	 * The listener is not a constructor argument. Set it with setOnItemClickListener after
	 * construction, since taps before that only dismiss.
	 */
	public MenuPopup(final Activity activity) {
		this.activity = activity;
		initMenu();
	}

	@SuppressLint("InflateParams")
	private void initMenu() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.f4_friends_add_popup_menu, null);


		RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.f4_friends_add_item_list);
		ClickItemAdapter<MenuItem2> adapter = new ClickItemAdapter<MenuItem2>(R.layout.f4_friends_add_popup_menu_item, menuItems) {
			@Override
			public void onBindItem(ItemViewHolder holder, int position, MenuItem2 model) {
				holder.loadImage(R.id.f4_friends_add_popup_menu_item_icon, model.iconRes);
				holder.setText(R.id.f4_friends_add_popup_menu_item_name, model.label);
				// The divider is hidden only on the last row, so with five entries only position 4
				// has no line under it.
				holder.setGone(R.id.f4_friends_add_popup_menu_item_line, position == getItemCount() - 1);

				// The adapter itself is the click listener, and it routes the tap to onItemClick
				// with the row's position.
				holder.itemView.setOnClickListener(this);
			}

			@Override
			public void onItemClick(View itemView, ItemViewHolder holder, int position) {
				MenuPopup popup = MenuPopup.this;
				// The popup is dismissed before the listener runs, so a listener that opens
				// another screen or popup does not find this menu still showing.
				popup.dismiss();

				if (MenuPopup.this.listener != null) {
					MenuPopup.this.listener.onItemClick(popup, position, getItem(position));
				}
			}
		};
		recyclerView.setAdapter(adapter);

		// Unlike the dimming popup, this one wraps its content in both directions and changes no
		// window alpha.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(() -> {
			onDismissed();
		});

		// A non-null, transparent background drawable gives no visible fill behind the menu.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setAnimationStyle(R.style.popup_window_anim_style2);
	}

	/**
	 * Does nothing while the popup is already showing, so repeated taps on the anchor do not show
	 * it again.
	 */
	public synchronized void showBelow(View parent) {
		if (popupWindow.isShowing()) {
			return;
		}
		popupWindow.showAsDropDown(parent);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	protected void onDismissed() {

	}

	/**
	 * Plain holder for an icon resource and a label. Its private constructor means only this class
	 * can create entries.
	 */
	public static class MenuItem2 {
		public int iconRes;
		public String label;

		private MenuItem2(int icon, String text) {
			iconRes = icon;
			label = text;
		}
	}

	public interface OnItemClickListener {
		void onItemClick(MenuPopup popup, int position, MenuItem2 model);
	}

	/**
	 * Null until set. onItemClick checks for null before calling it.
	 */
	private OnItemClickListener listener;

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public MenuPopup setOnItemClickListener(MenuPopup.OnItemClickListener listener) {
		this.listener = listener;
		return this;
	}
}
