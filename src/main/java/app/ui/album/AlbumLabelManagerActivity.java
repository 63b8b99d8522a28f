/*
 * Shows the user's album labels grouped under titles and lets the user open, edit, mark or delete
 * each label. onContentReady calls loadLabels, which fetches the groups through AlbumApi and hands
 * them to showLabels; showLabels switches between the empty view and the list and binds the rows.
 * The edit, often-used and delete actions each patch the local row for immediate feedback and then
 * call loadLabels again, so the list is refetched from the server.
 */
package app.ui.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.base.BaseActivity;
import app.component.AlbumLabelTextView;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.util.CollectionUtils;
import app.util.album.LabelEditDialog;
import app.util.album.LabelLongClickDialog;

import butterknife.BindView;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class AlbumLabelManagerActivity extends BaseActivity {

    public static ContextClassHolder buildIntent(Context context) {
        return new ContextClassHolder(context, AlbumLabelManagerActivity.class);
    }

    @BindView(R.id.album_label_manager_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_content_view)
    View mEmptyContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.album_act_label_manager);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        loadLabels();
    }

    private void loadLabels() {
        getPageDelegate().showLoading("");
        // The loading state is reset at the top of the callback, before the success check, so a
        // failed request also clears it before its toast.
        AlbumApi.listLabels("2", new ApiCallback<List<Album.LabelList>>(this) {
            @Override
            public void onResponse(boolean success, String message, List<Album.LabelList> json) {
                AlbumLabelManagerActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    AlbumLabelManagerActivity.this.getPageDelegate().showToast(getMessage(message, "获取册标签失败"));
                    return;
                }

                showLabels(json);
            }
        });
    }

    private void showLabels(List<Album.LabelList> labels) {
        // A null or empty result shows the empty view and hides the list, and the reverse
        // otherwise.
        boolean isEmpty = CollectionUtils.isEmpty(labels);
        mEmptyContentView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // When ItemAdapter.bindItems reports true the method stops here; otherwise a new
        // ClickItemAdapter is set over the labels.
        if (ItemAdapter.bindItems(mRecyclerView, labels)) {
            return;
        }

        mRecyclerView.setAdapter(new ClickItemAdapter<Album.LabelList>(R.layout.album_drop_down_popup_label_item, labels) {
            @Override
            public void onBindItem(ItemViewHolder itemHolder, int itemPosition, Album.LabelList item) {
                itemHolder.setText(R.id.album_drop_down_popup_label_item_title, item.title);
                // Each row shows all of its labels and hides the show-all toggle. Labels are not
                // selectable, so a tap only opens that label's images.
                itemHolder.setGone(R.id.album_drop_down_popup_label_item_show_all, false);
                AlbumLabelTextView label = (AlbumLabelTextView) itemHolder.findView(R.id.album_drop_down_popup_label_item_labels);
                label.setShowAll(true);
                label.setSelectable(false);
                label.setLabels(item.toStringArray(), (labelView, view, labelIndex, selected) -> {
                    // labelIndex is used directly against item.labels, so toStringArray must list
                    // the labels in that same order.
                    Album.Label label1 = item.labels.get(labelIndex);
                    if (label1 == null) return;

                    AlbumAllImagesActivity.createIntentForLabel(AlbumLabelManagerActivity.this.getContext(), label1).start();
                });

                label.setOnItemLongClickListener((labelView, view, labelIndex) -> {
                    Album.Label label1 = item.labels.get(labelIndex);
                    if (label1 == null) return;

                    new LabelLongClickDialog(AlbumLabelManagerActivity.this, label1)
                            .setOnLabelActionListener((label2, clickType) -> {

                                if (clickType == 0) { // 编辑
                                    new LabelEditDialog(AlbumLabelManagerActivity.this, label1)
                                            .setOnLabelSavedListener(label3 -> {
                                                // The new name is written into the row and the row
                                                // redrawn before the reload replaces the data.
                                                item.labels.get(labelIndex).name = label3.name;
                                                notifyItemChanged(itemPosition);

                                                loadLabels();
                                            })
                                            .show();
                                } else if (clickType == 1) { // 常用
                                    label1.often_use = label2.often_use;
                                    loadLabels();
                                } else if (clickType == 2) { // 删除
                                    // The label is removed from the row locally and the row
                                    // redrawn, and the reload then brings the list back in line
                                    // with the server.
                                    item.labels.remove(labelIndex);
                                    notifyItemChanged(itemPosition);
                                    loadLabels();
                                }
                            })
                            .show();
                });
            }
        });
    }
}
