/*
 * Shows a tree of complaint categories and, when one is tapped, opens either the next level or the
 * feedback form. The category arrives as JSON in the item extra. If it already has children they
 * are listed directly; otherwise the categories are fetched from the server and narrowed to the
 * chosen one. openItem opens another copy of this screen for a category with children and the form
 * screen for a leaf. The ext string is passed on unchanged at every level.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.FeedbackNav;
import app.model2.ListItem;
import app.util.CollectionUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

/**
 * 投诉平台
 */
public
class ActFeedback extends BaseActivity {
    public static ContextClassHolder newIntent(Context c, ListItem item, Object ext) {
        ContextClassHolder intent = new ContextClassHolder(c, ActFeedback.class);
        intent.putExtra("item", GsonUtils.toJson(item));
        // ext is kept as a string so each level can pass it on without knowing its type; values
        // that are not strings become JSON.
        intent.putExtra("ext", ext instanceof String ? (String) ext : GsonUtils.toJson(ext));
        return intent;
    }

    ListItem item;

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        item = GsonUtils.fromJson(intent.getStringExtra("item"), ListItem.class);
        setContentView(R.layout.act_feedback);
        List<ListItem> list = null;
        if (item != null) {
            setTitle(item.name);
            list = item.list;
        }

        if (!CollectionUtils.isEmpty(list)) {
            showList(list);
        } else {
            loadData();
        }
    }

    void loadData() {
        ApiRequests.loadComplaintTypes(new ApiCallback<List<ListItem>>(getContext()) {
            @Override
            public
            void onResponse(int responseCode, String message, List<ListItem> complaintTypes) {
                // Only a null response shows the server message or a fallback text. At the top
                // level, where no item exists, both a null and an empty response fall back to the
                // local category list.
                if (CollectionUtils.isEmpty(complaintTypes)) {
                    if (complaintTypes == null) {
                        getPageDelegate().showCenteredToast(TextUtils.isEmpty(message) ? "加载失败" : message);
                    }
                    if (item == null) {
                        complaintTypes = FeedbackNav.list();
                    }
                }

                if (null != item) {
                    // Narrows the fetched tree to the children of the category with this item's
                    // name; if no category matches, the whole list is kept.
                    ListItem find = FeedbackNav.find(item.name, complaintTypes);
                    if (find != null) {
                        complaintTypes = find.list;
                    }
                    // A category with no children left is a leaf, so its form opens directly
                    // instead of an empty list.
                    if (CollectionUtils.isEmpty(complaintTypes)) {
                        openItem(item);
                        return;
                    }
                }
                showList(complaintTypes);
            }
        });
    }

    void showList(List<ListItem> list) {
        // -1 marks a null list so the checks below can tell it apart from an empty one.
        int size = list == null ? -1 : list.size();
        // A single entry skips the list: for example, a category with only one subtype goes
        // straight to that subtype.
        if (size == 1) {
            openItem(list.get(0));
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.feedback_list);
        // When bindItems reports that it handled the list, nothing more is bound. A null list it
        // did not handle stops at the size check below.
        if (ItemAdapter.bindItems(recyclerView, list)) {
            return;
        }
        if (size < 0) {
            return;
        }
        recyclerView.setAdapter(new ClickItemAdapter<ListItem>(R.layout.item_text_nav, list) {
            @Override
            public
            void onBindItem(ItemViewHolder holder, int position, ListItem item) {
                holder.setText(R.id.item_text_1, item.name);
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public
            void onItemClick(View view, ItemViewHolder holder, int position) {
                ListItem item = getItem(position);
                openItem(item);
            }
        });
    }

    void openItem(ListItem item) {
        Intent intent = getIntent();
        String ext = intent.getStringExtra("ext");
        // A leaf opens the form screen; a category with children reopens this screen one level
        // deeper.
        if (CollectionUtils.isEmpty(item.list)) {
            ActFeedback2.newIntent(getContext(), item, ext).start();
        } else {
            newIntent(getContext(), item, ext).start();
        }
    }
}
