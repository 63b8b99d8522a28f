/*
 * A RecyclerView of selectable title and subtitle rows that works in single-choice or multi-choice
 * mode. Selection is held in each RadioItem's selected flag. The inner RadioAdapter reads the
 * outer view's singleChoice, nullable and itemClickListener when a row is tapped. It then rebinds
 * every row, so colours follow the flags. Every constructor runs init, which installs an empty
 * adapter, so setRadioItems and the selection getters work right after construction.
 */
package app.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class RadioListRecyclerView extends RecyclerView {
	public interface OnItemClickListener {
		void onItemClick(RadioItem item, int position);
	}

	/**
	 * selected is changed in place by the adapter's click handling and is read back by the
	 * selection getters.
	 */
	public static class RadioItem {
		private String title;
		private String subtitle;
		private Object value;
		private boolean selected;

		public RadioItem(String title, String subtitle, Object value) {
			this(title, subtitle, value, false);
		}
		public RadioItem(String title, String subtitle, Object value, boolean selected) {
			this.title = title;
			this.subtitle = subtitle;
			this.value = value;
			this.selected = selected;
		}

		public String getTitle() {
			return title;
		}

		public Object getValue() {
			return value;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	/**
	 * A non-static inner class, so it can reach the enclosing view's mode flags and click
	 * listener.
	 */
	public class RadioAdapter extends ItemAdapter<RadioItem> {
		public RadioAdapter(List<RadioItem> items) {
			super(R.layout.item_radio_button_list, items);
		}

		/**
		 * Returns the first selected item in list order, or null when none is selected; in
		 * multi-choice mode any later selections are ignored.
		 */
		public RadioItem getSelectedItem() {
			for (RadioItem item : items) {
				if (item.isSelected()) {
					return item;
				}
			}

			return null;
		}

		/**
		 * Returns null, not an empty array, when nothing is selected.
		 */
		public RadioItem[] getSelectedItems() {
			List<RadioItem> listBoolean = new ArrayList<>();
			for (RadioItem item : items) {
				if (item.isSelected()) {
					listBoolean.add(item);
				}
			}

			return listBoolean.isEmpty() ? null : listBoolean.toArray(new RadioItem[0]);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, RadioItem item) {
			// Selected rows get the highlighted background and an accent text colour; the others
			// get the plain background and black text.
			if (item.isSelected()) {
				holder.itemView.setBackgroundResource(R.drawable.item_radio_btn_list_bg);
				((TextView) holder.findView(R.id.item_radio_btn_list_text1)).setTextColor(Color.parseColor("#ff26d4d0"));
				((TextView) holder.findView(R.id.item_radio_btn_list_text2)).setTextColor(Color.parseColor("#ff26d4d0"));
			} else {
				holder.itemView.setBackgroundResource(R.drawable.item_radio_btn_list_bg2);
				((TextView) holder.findView(R.id.item_radio_btn_list_text1)).setTextColor(Color.BLACK);
				((TextView) holder.findView(R.id.item_radio_btn_list_text2)).setTextColor(Color.BLACK);
			}

			// The position is captured at bind time. Each click ends with a full rebind, so every
			// row gets a fresh position.
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RadioAdapter.this.handleItemClick(holder.itemView, holder, position);
				}
			});
			holder.setTextOrHide(R.id.item_radio_btn_list_text1, item.title);
			holder.setTextOrHide(R.id.item_radio_btn_list_text2, item.subtitle);
		}

		public void handleItemClick(View v, ItemViewHolder holder, int index) {
			RadioItem item = super.getItem(index);

			// Single-choice: tapping an unselected row selects only that row, and tapping the
			// selected row clears it only when nullable. Multi-choice toggles the row. Example: A
			// is selected, B is tapped; A is cleared and B set. Tapping B again with nullable
			// false changes nothing.
			if (isSingleChoice()) {
				if (!item.isSelected()) {
					for (RadioItem radioItem : items) {
						radioItem.setSelected(false);
					}
					item.setSelected(true);
				} else if (isNullable()) {
					item.setSelected(false);
				}
			} else {
				item.setSelected(!item.isSelected());
			}

			// The listener runs after the flags are updated, so it sees the new state, and before
			// the rows are redrawn.
			if (itemClickListener != null) {
				itemClickListener.onItemClick(item, index);
			}

			// A full rebind is needed because in single-choice mode other rows may have lost their
			// selection and must change their look.
			super.notifyDataSetChanged();
		}
	}

	private RadioAdapter adapter;
	private OnItemClickListener itemClickListener;
	/**
	 * By default only one row can be selected, and a tap cannot clear the selection.
	 */
	private boolean singleChoice = true;
	private boolean nullable = false;

	public RadioListRecyclerView(@NonNull Context context) {
		super(context);
		init(context);
	}

	public RadioListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RadioListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public boolean isSingleChoice() {
		return singleChoice;
	}

	public boolean isNullable() {
		return nullable;
	}

	public OnItemClickListener getOnClickItemListener() {
		return itemClickListener;
	}

	public RadioItem getSelectedRadioItem() {
		return adapter.getSelectedItem();
	}

	public RadioItem[] getSelectedRadioItems() {
		return adapter.getSelectedItems();
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public void setOnClickItemListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setRadioItems(List<RadioItem> items) {
		adapter.replaceItems(items);
	}

	/**
	 * The array is copied into a new list before being handed to the adapter.
	 */
	public void setRadioItems(RadioItem[] items) {
		List<RadioItem> listItems = new ArrayList<>();
		for (RadioItem item : items) {
			listItems.add(item);
		}
		adapter.replaceItems(listItems);
	}

	public void setSingleChoice(boolean singleChoice) {
		this.singleChoice = singleChoice;
	}

	private void init(Context context) {
		adapter = new RadioAdapter(new ArrayList<>());
		this.setAdapter(adapter);
	}
}
