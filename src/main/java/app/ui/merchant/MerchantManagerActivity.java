/*
 * Lists the user's stores in pages, with pull-to-refresh and load-more. It shows a badge for the
 * deal_number count on the title button. Each row shows whether it is a main store or a branch.
 * Branch rows offer a log-off action whose result removes the row locally. The add button and the
 * application-records screen both reload from page 1 when they return with success.
 */
package app.ui.merchant;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.StoreManageListModel;
import app.util.CollectionUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.activity.MerchantApplyRecordsActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class MerchantManagerActivity extends BaseActivity {
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.mer_manager_list)
    RecyclerView recyclerView;

    /**
     * Shared backing list: the adapter binds over it, loadList clears or appends to it, and
     * RemoveItemCallback removes from it, which is why it is not private.
     */
    ArrayList<StoreManageListModel.ListData> listData = new ArrayList<>();
    /**
     * Last page that loaded; it returns to 1 on refresh and advances only when a load-more returns
     * rows.
     */
    private int pageIndex = 1;
    private ItemViewHolder badgeHelper;


    @OnClick({R.id.mer_manager_add_btn})
    void click_mer_manager_add_btn() {
        ActivityIntent intent = MerchantCAManager.getInstance().step1Intent(this);
        // Reloads from the first page only when the flow reports success.
        getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean b, Intent intent) {
                if (b) {
                    loadList(true);
                }
            }
        });
    }

    @OnClick({R.id.merchant_manager_title_right})
    void click_title_right() {
        ActivityIntent intent = MerchantApplyRecordsActivity.newIntent(this);
        getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean b, Intent intent) {
                if (b) {
                    loadList(true);
                }
            }
        });
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        badgeHelper = ItemViewHolder.fromActivity(this);
        pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_manager_activity);
        loadList(true);
    }

    /**
     * Refresh always asks for page 1; load-more asks for pageIndex + 1. With pageIndex at 3,
     * load-more requests page 4, and only a non-empty page 4 moves pageIndex to 4.
     */
    private void loadList(final boolean isRefresh) {
        int index;
        if (isRefresh) {
            index = 1;
        } else {
            index = pageIndex + 1;
        }
        getPageDelegate().showLoading(" ");
        StoreCouponApi.loadStoreManageList(index, new ApiCallback<StoreManageListModel>(this) {
            @Override
            public void onResponse(boolean isOk, String msg, StoreManageListModel model) {
                getPageDelegate().showLoading(null);
                // Both finish calls run on every response, so neither spinner stays active
                // whichever gesture started the load.
                pullRefreshLayout.finishRefresh();
                pullRefreshLayout.finishLoadMore();
                if (isOk) {
                    if (isRefresh) {
                        pageIndex = 1;
                        listData.clear();
                        // A refresh empties the list even when the response has no list, which
                        // leaves an empty screen.
                        if (model != null && model.list != null) {
                            listData.addAll(model.list);
                        }
                    } else if (model != null && !CollectionUtils.isEmpty(model.list)) {
                        listData.addAll(model.list);
                        pageIndex++;
                    } else {
                        getPageDelegate().showToast("没有更多数据了");
                    }
                    setupAdapter();
                    // The badge is hidden when deal_number is zero or below; its text is set
                    // either way.
                    if(model!=null){
                        //有待办变更
                        badgeHelper.setGone(R.id.merchant_manager_title_right_badge,model.deal_number<=0);
                        badgeHelper.setText(R.id.merchant_manager_title_right_badge,String.valueOf(model.deal_number));
                    }
                } else {
                    getPageDelegate().showToast(getMessage(msg, "加载数据失败"));
                }
            }
        });
    }

    private void setupAdapter() {
        // A new adapter is attached only when bindItems returns false; otherwise the existing
        // binding over listData is used.
        if(!ItemAdapter.bindItems(recyclerView,listData)){
            recyclerView.setAdapter(new ItemAdapter<StoreManageListModel.ListData>(R.layout.merchant_manager_activity_item,listData) {
                @Override
                public void onBindItem(ItemViewHolder viewHolder, int position, StoreManageListModel.ListData listData) {
                    viewHolder.loadImageWithPlaceholder(R.id.merchant_manager_item_logo,listData.logo,R.mipmap.dft_icon_loading);
                    viewHolder.setText(R.id.merchant_manager_item_name,listData.name);
                    viewHolder.setTextOrHide(R.id.merchant_manager_item_group_tips,listData.getGroupTips());
                    viewHolder.setTextOrHide( R.id.merchant_manager_item_coupon_tips,listData.getCouponTips());
                    // A main store shows the main label and hides the branch label and the log-off
                    // button; a branch store shows those two and hides the main label.
                    viewHolder.setGone( R.id.merchant_manager_item_main,!listData.isMainStore());
                    viewHolder.setGone( R.id.merchant_manager_item_branch,listData.isMainStore());
                    viewHolder.setGone( R.id.merchant_manager_item_btn_logoff,listData.isMainStore());
                    // The update button is always hidden, so its click handler below cannot be
                    // reached from this screen.
                    viewHolder.setGone( R.id.merchant_manager_item_btn_update,true);
                    viewHolder.setOnClick( R.id.merchant_manager_item_btn_update, v -> {
                        // 编辑店铺
                        MerchantCAManager.getInstance().storeStep1Intent(MerchantManagerActivity.this.getContext(), listData.id).start();
                    });
                    viewHolder.setOnClick( R.id.merchant_manager_item_btn_logoff, v->{
                        // 注销店铺
                        ActivityIntent activityIntent=MerchantLogOffActivity.createIntent(MerchantManagerActivity.this.getContext(),listData);
                        // The lambda parameter listData is the row's item, not the field, and this
                        // is the adapter itself; the position bound here tells RemoveItemCallback
                        // which entry to drop.
                        MerchantManagerActivity.this.getPageDelegate().startIntentRequest(activityIntent, new RemoveItemCallback(MerchantManagerActivity.this,this,position));
                    });
                }
            });
        }
    }
}
