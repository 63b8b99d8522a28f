/*
 * Lists a group's QR-code delivery records in a paged list with pull-to-refresh. page, hasMore and
 * refreshing are shared between the refresh layout's callbacks and the reply handler in
 * loadDeliveryRecords. A refresh resets to page 0 and replaces recordList, while load-more moves
 * to the next page and appends to it. Each row shows the recipient, the code image and the
 * delivery status, and shows courier details with a copy-to-clipboard button unless the status
 * label marks the item as not yet shipped.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.ApplyQrCodeListModel;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ApplyMerchantQrCodeRecodeActivity extends BaseActivity {


    private String groupId;


    private RelativeLayout noDataLayout;

    /**
     * Zero-based page index sent to getDeliveryRecords. Refresh sets it to 0, load-more increases
     * it, and a failed load-more moves it back.
     */
    private int page = 0;

    /**
     * Gates load-more. It becomes false after any empty reply.
     */
    private boolean hasMore = true;

    /**
     * Tells the reply handler whether to replace or append, and whether a failure should roll page
     * back.
     */
    private boolean refreshing = true;


    private PullRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * The adapter's backing list. It is changed in place and never reassigned.
     */
    private List<ApplyQrCodeListModel> recordList = new ArrayList<>();

    private ClickItemAdapter<ApplyQrCodeListModel> adapter;


    private void initViews() {
        refreshLayout = findViewById(R.id.applyRecodRefresh);
        recyclerView = findViewById(R.id.applyRecodList);
        noDataLayout = findViewById(R.id.rlNodate);
        TextView textView = findViewById(R.id.tvNodate);

        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (hasMore) {
                    page++;
                    refreshing = false;
                    loadDeliveryRecords();
                } else {
                    // With nothing left to load, both indicators must still be finished, or the
                    // load-more spinner would stay on screen.
                    PullRefreshLayout pullRefresh = ApplyMerchantQrCodeRecodeActivity.this.refreshLayout;
                    pullRefresh.finishLoadMore();
                    pullRefresh.finishRefresh();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 0;
                refreshing = true;
                loadDeliveryRecords();
            }
        });

        // Rows are built from recordList. Each bind sets every view it toggles, so recycled rows
        // show no state from an earlier item.
        adapter = new ClickItemAdapter<ApplyQrCodeListModel>(R.layout.item_apply_recoder, recordList) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, ApplyQrCodeListModel data) {
                //申请时间
                holder.setText(R.id.tvApplyRecoderTime, data.getTime_create());
                //收件人
                holder.setText(R.id.tvApplyRecoderReciverName, data.getConsignee() + "  " + data.getMobile());
                holder.setText(R.id.tvApplyRecoderReciverAddress, data.getProvince() + data.getCity() + data.getArea() + data.getAddress());
                holder.loadImageWithPlaceholder(R.id.ivApplyRecoderCode, data.getPic(), R.mipmap.dft_icon);
                //状态
                holder.setText(R.id.tvApplyRecoderStatus, data.getStatus(data.getStatus_delivery()));
                TextView view = holder.findView(R.id.tvApplyRecoderStatus);
                // Delivery codes "0", "1" and "2" get one text color, and every other code gets
                // the other.
                if (data.getStatus_delivery().equals("0") || data.getStatus_delivery().equals("1") || data.getStatus_delivery().equals("2")) {
                    view.setTextColor(Color.parseColor("#26D4D0"));
                } else {
                    view.setTextColor(Color.parseColor("#B3B9C2"));
                }
                //状态描述
                if (data.getStatus(data.getStatus_delivery()).equals("待发货")) {
                    holder.findView(R.id.tvApplyRecoderExpressDelivery).setVisibility(View.GONE);
                    holder.findView(R.id.tvApplyRecoderExpressDeliveryCoppy).setVisibility(View.GONE);
                    holder.findView(R.id.lyApplyRecoderExpressDelivery).setVisibility(View.GONE);

                } else {
                    holder.findView(R.id.lyApplyRecoderExpressDelivery).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tvApplyRecoderExpressDelivery).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvApplyRecoderExpressDelivery, data.getExpress_way() + ":  " + data.getExpress_number());
                    holder.findView(R.id.tvApplyRecoderExpressDeliveryCoppy).setVisibility(View.VISIBLE);
                    // The listener captures this bind's data and is replaced on every bind, so a
                    // recycled row copies its current item's number.
                    holder.findView(R.id.tvApplyRecoderExpressDeliveryCoppy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", data.getExpress_number());
                            ToastHelper.show(getPage(), "复制成功");
                            clipboard.setPrimaryClip(clip);
                        }
                    });

                }

            }

            @Override
            public void onItemClick(View itemView, ItemViewHolder holder, int position) {

            }
        };

        recyclerView.setAdapter(adapter);

    }


    /**
     * Uses the current page and refreshing flags, so callers set those before calling.
     */
    public void loadDeliveryRecords() {

        getPageDelegate().showLoading("");
        GroupApi.getDeliveryRecords(page, groupId, new ApiCallback<List<ApplyQrCodeListModel>>(this) {
            @Override
            public void onResponse(boolean isSuccess, String msg, List<ApplyQrCodeListModel> data) {
                getPageDelegate().showLoading(null);
                // Both indicators are finished on every reply, whether it succeeded or not.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (!isSuccess) {
                    // Rolling back keeps a retry on the same page: if load-more for page 2 fails,
                    // page returns to 1, and the next pull asks for page 2 again.
                    if (!refreshing) {
                        page--;
                    }
                    ToastHelper.show(getPage(), msg);
                    return;
                }
                // A refresh with items replaces the list.
                if (refreshing) {
                    if (data != null && data.size() > 0) {
                        recordList.clear();
                        recordList.addAll(data);
                        if (data.size() >= page) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, recordList);
                    } else {
                        // An empty refresh turns paging off and swaps the list area for the
                        // no-data layout.
                        hasMore = false;
                        noDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {

                    // Load-more appends. An empty page ends paging.
                    if (data != null && data.size() > 0) {
                        recordList.addAll(data);
                        if (data.size() >= page) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, recordList);
                    } else {
                        hasMore = false;
                    }
                }

            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_merchant_recode);
        groupId = getIntent().getStringExtra("groupId");
        // Must run before the first load, because the reply handler uses refreshLayout,
        // recyclerView and noDataLayout.
        initViews();
        loadDeliveryRecords();

    }

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, ApplyMerchantQrCodeRecodeActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


}
