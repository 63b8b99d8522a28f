package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.CollectionUtils;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一个列表选项选择弹窗
 */

public class ReasonSelectDialog extends BaseBottomDialog {

    OnReasonSubmitListener submitListener;
    boolean multiSelect = true;
    /**
     * Stays null until the first tap and holds adapter positions in the order they were tapped.
     */
    List<Integer> selectedPositions;

    public ReasonSelectDialog(Context context) {
        super(context);
    }

    public void setTitleIfNotEmpty(String text) {
        if (TextUtils.isEmpty(text)) return;
        this.setTitle(text);
    }

    /**
     * Returns null when nothing is selected. Several selections are joined with "|" in tap order;
     * with the default list, positions [2, 0] give "商家要求太困难了|我不想做任务了".
     */
    public String getSelectedText() {
        if (CollectionUtils.isEmpty(selectedPositions)) return null;
        List items = ((ItemAdapter) listView.getAdapter()).getItems();
        if (selectedPositions.size() == 1)
            return items.get(selectedPositions.get(0)).toString();

        StringBuilder builder = new StringBuilder();
        for (Integer index : selectedPositions) {
            if (builder.length() > 0) builder.append("|");
            builder.append(items.get(index).toString());
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        // Confirm does not dismiss; the submit listener decides. Other clicks use the base
        // handling.
        if (v == confirmView) {
            if (null != submitListener) submitListener.onSubmit(this);
            return;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate so that the views already exist.
        setTitle("选择原因");
        confirmView.setText("提交");
        confirmView.setOnClickListener(this);

        confirmView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
    }

    public ReasonSelectDialog setReasons(Boolean multiSelect, List list) {
        // A null value counts as true.
        this.multiSelect = (null == multiSelect || multiSelect);
        // An empty or null list falls back to these four reasons.
        if (null == list || list.isEmpty())
            list = Arrays.asList("我不想做任务了", "我接错任务了", "商家要求太困难了", "其他原因");

        // Builds the views now so listView exists even before onCreate.
        createContent();
        listView.setVisibility(View.VISIBLE);
        // When bindItems returns true, the existing adapter is kept and no new one is created.
        if (ItemAdapter.bindItems(listView, list)) return this;

        listView.setAdapter(new ClickItemAdapter<Object>(R.layout.item_text_check, list) {
            @Override
            public void onBindItem(ItemViewHolder holder, final int position, Object item) {
                holder.setText(R.id.item_text_1, item.toString());
                holder.setChecked(R.id.item_text_check, selectedPositions != null && selectedPositions.contains(position));
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                int selectedIndex = -1;

                if (null == selectedPositions) {
                    selectedPositions = new ArrayList<>();
                } else {
                    selectedIndex = selectedPositions.indexOf(position);
                }

                // When multiSelect is true, each tap toggles its own row, so several rows can
                // build up. When it is false, tapping an unselected row replaces the selection, and
                // tapping a selected row does nothing.
                if (multiSelect) {
                    if (selectedIndex < 0) {
                        selectedPositions.add(position);
                    } else {
                        selectedPositions.remove(selectedIndex);
                    }
                    this.notifyItemChanged(position);
                } else if (selectedIndex < 0) {
                    selectedPositions.clear();
                    selectedPositions.add(position);
                    this.notifyDataSetChanged();
                }
            }
        });

        return this;
    }

    public ReasonSelectDialog setSubmitListener(OnReasonSubmitListener listener) {
        this.submitListener = listener;
        return this;
    }

    public static abstract class OnReasonSubmitListener {
        public abstract void onSubmit(ReasonSelectDialog dialog);
    }
}
