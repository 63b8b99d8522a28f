/*
 * Label picker built on the dropdown popup: each label group is a row whose AlbumLabelTextView
 * shows that group's labels and marks the selected ones. The selection lives in selectedLabels and
 * is matched by label id. Typing a keyword replaces the groups with one synthetic group titled
 * "search", which may begin with a "create label" entry. Picking from that group selects the label
 * (creating it on the server first if needed) and clears the search, which returns to the groups.
 * The OK button, hidden in search mode, dismisses the popup and hands a de-duplicated copy of the
 * selection to the listener.
 */
package app.ui.album.popup;

import app.api.ApiCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.AlbumApi;
import app.base.BaseActivity;
import app.component.AlbumLabelTextView;
import app.model2.Album;
import app.util.CollectionUtils;
import app.util.album.AlbumUtils;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumLabelPopup extends AlbumDropDownPopup {

    /**
     * Replaced wholesale by reloadLabels and rebound whenever the search is cleared.
     */
    private List<Album.LabelList> labelGroups;
    /**
     * A non-empty list passed to the constructor is used as this field directly, so selection
     * changes also change the caller's list.
     */
    private List<Album.Label> selectedLabels = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView okButton;
    private OnLabelSelectListener labelListener;
    private BaseActivity host;
    /**
     * false keeps at most one label selected: selecting a label replaces the selection.
     */
    private boolean multiSelect = true;

    public AlbumLabelPopup(BaseActivity host, List<Album.LabelList> labelGroups, List<Album.Label> selectedLabels) {
        super(host);
        this.host = host;
        this.labelGroups = labelGroups;
        if (!CollectionUtils.isEmpty(selectedLabels)) {
            this.selectedLabels = selectedLabels;
        }

        recyclerView = findViewById(R.id.album_drop_down_popup_label_list);
        ClickItemAdapter<Album.LabelList> adapter = new ClickItemAdapter<Album.LabelList>(R.layout.album_drop_down_popup_label_item, labelGroups) {
            @Override
            public void replaceItems(List<Album.LabelList> items) {
                super.replaceItems(items);
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, Album.LabelList item) {
                holder.setText(R.id.album_drop_down_popup_label_item_title, item.title);
                // The synthetic "search" group hides its header layout and shows only its labels.
                holder.setGone(R.id.album_drop_down_popup_label_item_layout, "search".equals(item.title));

                AlbumLabelTextView labelView = (AlbumLabelTextView) holder.findView(R.id.album_drop_down_popup_label_item_labels);
                holder.setText(R.id.album_drop_down_popup_label_item_show_all, labelView.isShowAll() ? "收起" : "展开");
                holder.findView(R.id.album_drop_down_popup_label_item_show_all).setOnClickListener(this);
                // Selected positions are recomputed from selectedLabels on every bind, so
                // notifyDataSetChanged is enough to refresh the marks.
                labelView.setLabelsWithSelection(item.toStringArray(), findSelectedPositions(item.labels), new LabelClickListener(item));
                labelView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // Only the show-all toggle is handled here; label taps go through
                // LabelClickListener.
                if (R.id.album_drop_down_popup_label_item_show_all == v.getId()) {
                    AlbumLabelTextView labelView = (AlbumLabelTextView) holder.findView(R.id.album_drop_down_popup_label_item_labels);
                    labelView.setShowAll(!labelView.isShowAll());
                    holder.setText(R.id.album_drop_down_popup_label_item_show_all, labelView.isShowAll() ? "收起" : "展开");
                }
            }
        };
        recyclerView.setAdapter(adapter);
        okButton = findViewById(R.id.album_drop_down_popup_label_ok);
        // Duplicates are removed with List.contains, which relies on Label.equals; the popup is
        // dismissed before the listener runs.
        okButton.setOnClickListener(v -> {
            List<Album.Label> selected = new ArrayList<>();
            for (Album.Label label : this.selectedLabels) {
                if (!selected.contains(label)) selected.add(label);
            }
            dismiss();
            if (labelListener != null) labelListener.onLabelsSelected(selected);
        });

        // With no groups there is nothing to confirm, so OK starts hidden; onSearch with an empty
        // keyword shows it again.
        okButton.setVisibility(CollectionUtils.isEmpty(labelGroups) ? View.GONE : View.VISIBLE);
    }

    /**
     * On failure a toast is shown and the current groups stay in place.
     */
    private void reloadLabels() {
        AlbumApi.listLabels("1", new ApiCallback<List<Album.LabelList>>(host) {
            @Override
            public void onResponse(boolean success, String message, List<Album.LabelList> labels) {
                if (!success) {
                    AlbumLabelPopup.this.host.getPageDelegate().showToast(getMessage(message, "获取标签列表失败"));
                    return;
                }

                labelGroups = labels;
                ItemAdapter.bindItems(recyclerView, labelGroups);
            }
        });
    }

    @Override
    protected Integer getLayoutRes() {
        return R.layout.album_drop_down_popup_label;
    }

    @Override
    protected void onSearch(final String keyword) {
        // An empty or null keyword returns to the full groups; the label click handler calls
        // onSearch(null) for this.
        if (TextUtils.isEmpty(keyword)) {
            okButton.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(recyclerView, labelGroups);
            return;
        }
        AlbumUtils.searchLabels(keyword, labelGroups, new ApiCallback<List<Album.Label>>(host) {
            @Override
            public void onResponse(boolean success, String message, List<Album.Label> labels) {
                if (!success) {
                    AlbumLabelPopup.this.host.getPageDelegate().showToast(getMessage(message, "搜索相册标签失败"));
                    return;
                }

                // A "create" entry is put first unless some result's name equals the keyword
                // exactly. For keyword "cat" with results ["cats"], the list becomes the create
                // entry followed by "cats".
                boolean searchNew = true;
                if (!CollectionUtils.isEmpty(labels)) {
                    for (Album.Label label : labels) {
                        if (label.name.equals(keyword)) {
                            searchNew = false;
                            break;
                        }
                    }
                }

                if (labels == null) labels = new ArrayList<>();
                if (searchNew) {
                    Album.Label label = new Album.Label();
                    // The wrapper added around the keyword is 3 characters before and 3 after, and
                    // LabelClickListener strips exactly that. For "cat" the name has 9 characters
                    // and substring(3, 6) gives back "cat".
                    label.name = "新增“" + keyword + "”标签";
                    labels.add(0, label);
                }
                Album.LabelList labelList = new Album.LabelList();
                labelList.title = "search";
                labelList.labels = labels;
                List<Album.LabelList> labelLists = new ArrayList<>();
                labelLists.add(labelList);
                // OK stays hidden while search results are shown; a pick in search mode returns to
                // the groups, where OK is shown again.
                okButton.setVisibility(View.GONE);
                ItemAdapter.bindItems(recyclerView, labelLists);
            }
        });
    }

    /**
     * Returns null for an empty group, and otherwise the indexes of labels whose id matches a
     * selected id; labels with a null id never match. For a group with ids [a,b,c] and selection
     * [c] the result is [2].
     */
    private List<Integer> findSelectedPositions(List<Album.Label> labels) {
        if (CollectionUtils.isEmpty(labels)) return null;
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0, count = labels.size(); i < count; i++) {
            Album.Label label = labels.get(i);
            for (Album.Label selectedLabel : selectedLabels) {
                if (label.id == null || !label.id.equals(selectedLabel.id)) {
                    continue;
                }
                selectedPositions.add(i);
                break;
            }
        }
        return selectedPositions;
    }

    public AlbumLabelPopup setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public AlbumLabelPopup setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.labelListener = listener;
        return this;
    }

    private class LabelClickListener implements AlbumLabelTextView.OnItemClickListener {
        Album.LabelList labelGroup;

        LabelClickListener(Album.LabelList labelGroup) {
            this.labelGroup = labelGroup;
        }

        @Override
        public void onItemClick(AlbumLabelTextView view, View label, int position, boolean checked) {
            // position indexes into this group's own labels list, the same list the view was bound
            // from.
            Album.Label label1 = labelGroup.labels.get(position);
            if ("search".equals(labelGroup.title)) {
                // An entry without an id is not yet on the server, as with the create entry; its
                // name is unwrapped before it is sent.
                if (TextUtils.isEmpty(label1.id)) {
                    String name = label1.name;
                    AlbumApi.setLabel(null, name.substring(3, name.length() - 3), "2", new ApiCallback<Album.Label>(host) {
                        @Override
                        public void onResponse(boolean success, String message, Album.Label label) {
                            if (!success) {
                                AlbumLabelPopup.this.host.getPageDelegate().showToast(getMessage(message, "创建相册标签失败"));
                                return;
                            }
                            AlbumLabelPopup.this.host.getPageDelegate().showToast("创建成功");
                            // The label returned by the server is selected, then the search is
                            // cleared and the groups are shown at once; reloadLabels then fetches
                            // the groups again so the new label appears in them.
                            updateSelection(label, true);
                            searchInput.setText("");
                            searchInput.clearFocus();
                            onSearch(null);
                            // 刷新标签列表
                            reloadLabels();
                        }
                    });
                } else {
                    updateSelection(label1, true);
                    searchInput.setText("");
                    searchInput.clearFocus();
                    onSearch(null);
                }
            } else {
                // In a normal group the checked state from the view decides between adding and
                // removing; rebinding then updates the marks, which matters when single selection
                // has cleared another label.
                updateSelection(label1, checked);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 在当前已选择的列表中增加或删除标签
     */
    private void updateSelection(Album.Label label, boolean isSelect) {
        // Labels are matched by id, so selected labels must have non-null ids. In single-select
        // mode a new label replaces the selection: with [a] selected, selecting b gives [b], and
        // selecting a again leaves [a].
        if (isSelect) {
            boolean selected = false;
            for (Album.Label selectedL : selectedLabels) {
                if (selectedL.id.equals(label.id)) {
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                if (!multiSelect) {
                    selectedLabels.clear();
                }
                selectedLabels.add(label);
            }
        } else {
            // Only the first entry with a matching id is removed; an unselected label leaves the
            // list unchanged.
            int p = -1;
            for (int i = 0; i < selectedLabels.size(); i++) {
                if (selectedLabels.get(i).id.equals(label.id)) {
                    p = i;
                    break;
                }
            }
            if (p >= 0) {
                selectedLabels.remove(p);
            }
        }
    }

    @Override
    protected String getSearchHint() {
        return "新增或者搜索标签";
    }

    public interface OnLabelSelectListener {
        /**
         * 选择标签完成回调，在AlbumLabelPopup 调用dismiss后
         *
         * @param labels selected labels
         */
        void onLabelsSelected(List<Album.Label> labels);
    }
}
