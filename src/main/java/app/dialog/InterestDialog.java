/*
 * Loads interest categories page by page and shows them as one flat list, with a header row per
 * category followed by its selectable interests. Taps toggle interests in selectedInterests, which
 * starts as the list object held by the user profile, up to MAX_SELECT_COUNT entries. The submit
 * button sends the selection through ApiRequests.setInterestLabel. onCreate sizes the window, then
 * initViews wires the buttons and calls setupRefresh, which starts the first load. loadPage merges
 * each response into interests and hands it to showInterests.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Interest;
import app.model2.InterestForm;
import app.model2.PageForm;
import app.util.CollectionUtils;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestDialog extends Dialog {

    private PullRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ImageView closeView;
    private TextView submitView;
    /**
     * selectedInterests is assigned the profile's interestList reference, so toggles made while
     * the dialog is open change that same list object. The exception is when the profile list is
     * null and getSelectedInterests creates a new one.
     */
    Interest.List selectedInterests;
    /**
     * interests is the flattened display list: each category's header entry is followed by its
     * children.
     */
    List interests;

    Context context;
    /**
     * page is the index of the last page that returned data, and loadPage asks for page + 1 when
     * loading more.
     */
    int page;
    /**
     * The cap applies only while this is above zero; a value of 0 or less would allow unlimited
     * picks.
     */
    static int MAX_SELECT_COUNT = 12;

    public InterestDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setupRefresh() {
        // The selection is read from the profile before the first load, so rows bind with the
        // saved interests already marked.
        selectedInterests = UserProfileManager.getProfile().interestList;
        this.refreshLayout.configure(false, false, false, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
        loadPage(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interest);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels; // 宽度
        lp.height = d.heightPixels; // 高度
        dialogWindow.setAttributes(lp);
        initViews();
    }

    /**
     * This creates an empty list on demand, so onItemClick can always add to a non-null list even
     * when the profile had none.
     */
    public Interest.List getSelectedInterests() {
        if (this.selectedInterests == null) {
            this.selectedInterests = new Interest.List();
        }
        return this.selectedInterests;
    }

    public void initViews() {
        this.closeView = findViewById(R.id.ivClose);
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(view -> dismiss());
        this.refreshLayout = findViewById(R.id.interest_refresh);
        this.listView = findViewById(R.id.interest_list);
        this.submitView = findViewById(R.id.interest_submit);
        this.submitView.setOnClickListener(v -> {
            // With nothing selected, submit does nothing and the dialog stays open.
            if (CollectionUtils.isEmpty(selectedInterests)) {
                return;
            }
            ApiRequests.setInterestLabel(new InterestForm().set(selectedInterests), new OperationResultCallback(this,getContext()));
        });
        setupRefresh();
    }

    void loadPage(final boolean loadFirstPage) {
        // Page 0 is requested with a null form. Later pages send an explicit page number: after
        // page 2 loaded, load-more asks for 3.
        int aimPage = loadFirstPage ? 0 : page + 1;
        PageForm pageForm = aimPage > 0 ? new PageForm().page(aimPage) : null;
        ApiRequests.getInterestCategory(pageForm, new ApiCallback<Interest.List>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Interest.List response) {
                // Both indicators are stopped on every response, success or not, so neither
                // spinner is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (!success) {
                    // A failed request closes the dialog instead of showing an error state.
                    InterestDialog.this.dismiss();
                    return;
                }

                List interests = null;

                if (!CollectionUtils.isEmpty(response)) {
                    // page advances only on a non-empty response, so an empty load-more asks for
                    // the same page number next time.
                    page = aimPage;
                    interests = new ArrayList();
                    for (Interest interest : response) {
                        // Each category is marked as a group and followed by its children. A
                        // category with three interests adds four entries.
                        interest.isGroup = true;
                        interests.add(interest);
                        if (!CollectionUtils.isEmpty(interest.list)) {
                            interests.addAll(interest.list);
                        }
                    }
                }

                // A refresh replaces the list, even with null. Load-more appends, and an empty
                // later page returns without redrawing.
                if (InterestDialog.this.interests == null || loadFirstPage) {
                    InterestDialog.this.interests = interests;
                } else if (!CollectionUtils.isEmpty(interests)) {
                    InterestDialog.this.interests.addAll(interests);
                } else {
                    return;
                }
                showInterests(InterestDialog.this.interests);
            }
        });
    }

    void showInterests(List list) {
        // A true result from ItemAdapter.bindItems ends the method. Otherwise, a non-empty list
        // gets a new adapter below.
        if (ItemAdapter.bindItems(this.listView, list)) {
            return;
        }

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        this.listView.setAdapter(new ClickItemAdapter<Object>(R.layout.item_interest, list) {
            @Override
            public int getLayoutResId(int viewType) {
                // View type 2 marks group headers, which use their own layout; every other row
                // uses item_interest.
                return viewType == 2 ? R.layout.item_interest_group : super.getLayoutResId(viewType);
            }

            @Override
            public int getItemViewType(int position) {
                return ((Interest) getItem(position)).isGroup ? 2 : 1;
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int pos, Object itemData) {
                Interest interest = (Interest) itemData;
                // Selection is tested with contains, so it depends on Interest equality, not on
                // object identity.
                boolean selected = selectedInterests != null && selectedInterests.contains(interest);
                if (interest.isGroup) {
                    // Header rows get no click listener and only show the category description.
                    holder.itemView.setClickable(false);
                    holder.setText(R.id.item_interest_describe, interest.describe);
                    return;
                }
                holder.itemView.setOnClickListener(this);
                holder.itemView.setSelected(selected);
                holder.setText(R.id.item_interest_name, interest.name);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                Interest interest = (Interest) getItem(position);
                ArrayList<Interest> interests = InterestDialog.this.getSelectedInterests();
                // The tap toggles: an interest already selected is removed. Otherwise it is added,
                // unless the cap is reached. With 12 already picked, a new tap shows the limit
                // toast and changes nothing.
                if (interests.remove(interest)) {
                } else if (MAX_SELECT_COUNT > 0 && interests.size() >= MAX_SELECT_COUNT) {
                    ToastHelper.showToast(InterestDialog.this.context, String.format("最多选择%d个", MAX_SELECT_COUNT));
                    return;
                } else {
                    interests.add(interest);
                }
                // Only the tapped row is redrawn, since a toggle changes no other row.
                this.notifyItemChanged(position);
            }

        });
    }

}
