/*
 * Lets the user pick one or several reasons from a string list shown in a RecyclerView inside an
 * EmojiPopup, then hands the chosen strings to a listener on submit. setData stores the list and
 * mode and binds an adapter. The adapter's click handler edits selectedIndices, the shared
 * selection state that getSelectedItems reads. Submitting with nothing picked passes null rather
 * than an empty list.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.component.EmojiPopup;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ReasonPickDialog extends EmojiPopup {
    RecyclerView recyclerView;

    List<String> items;

    boolean singleChoice = true;

    //已经选中的位置
    List<Integer> selectedIndices = new ArrayList<>();

    OnSubmitListener listener;

    public ReasonPickDialog(Activity context) {
        super(context);
        super.setTitle("选择原因");
        // submitListener is a field initialiser, so it is already assigned once super returns and
        // is not null when passed here.
        super.setButton("提交", submitListener);

        // activity is inherited from EmojiPopup; the list becomes the popup's content at full
        // width, with a height that wraps its rows.
        recyclerView = new RecyclerView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        super.addContent(recyclerView);
    }

    private ButtonClickListener submitListener = new ButtonClickListener() {
        @Override
        public void onClick(EmojiPopup dialog, View button) {
            // The popup is not closed here; the listener only receives the current selection.
            if (null != ReasonPickDialog.this.listener) {
                ReasonPickDialog.this.listener.onSubmit(getSelectedItems());
            }
        }
    };

    private List<String> getSelectedItems() {
        // Returns null, not an empty list, when nothing is chosen. Otherwise it returns the
        // strings in the order they were picked: multi-choice taps on rows 2 then 0 give items 2
        // and 0 in that order.
        if (selectedIndices.isEmpty()) return null;

        List<String> tmp = new ArrayList<>();
        for (Integer i : selectedIndices) {
            tmp.add(items.get(i));
        }

        return tmp;
    }

    private void bindAdapter() {
        // When ItemAdapter.bindItems returns true, this method stops without building a new
        // adapter.
        if (ItemAdapter.bindItems(recyclerView, items)) return;

        ClickItemAdapter adapter = new ClickItemAdapter<String>(R.layout.item_text_check, items) {

            @Override
            public void onBindItem(ItemViewHolder holder, int index, String item) {
                holder.setText(R.id.item_text_1, item);
                holder.setChecked(R.id.item_text_check, selectedIndices.contains(index));
                // Each row registers the adapter itself as its click listener, which leads to
                // onItemClick below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int index) {

                // Single choice replaces the selection and refreshes every row, since the
                // previously checked row must be unchecked too. Multi choice toggles only the
                // tapped index and refreshes that one row.
                if (ReasonPickDialog.this.singleChoice) {
                    ReasonPickDialog.this.selectedIndices.clear();
                    ReasonPickDialog.this.selectedIndices.add(index);
                    this.notifyDataSetChanged();

                } else if (!ReasonPickDialog.this.selectedIndices.contains(index)) {
                    ReasonPickDialog.this.selectedIndices.add(index);
                    this.notifyItemChanged(index);

                } else {
                    // Removes by value through Integer.valueOf; remove(int) would remove by list
                    // position instead.
                    ReasonPickDialog.this.selectedIndices.remove(Integer.valueOf(index));
                    this.notifyItemChanged(index);
                }
            }
        };

        recyclerView.setAdapter(adapter);
    }

    public ReasonPickDialog setData(boolean singleChoice, List<String> items) {
        // A null or empty list is ignored, leaving the mode, items and adapter as they were.
        if (items == null || items.isEmpty()) {
            return this;
        }

        this.singleChoice = singleChoice;
        this.items = items;

        bindAdapter();

        return this;
    }

    public ReasonPickDialog setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit(List<String> items);
    }
}
