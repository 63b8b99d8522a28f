/*
 * Shows the detail of one refund. onCreate reads "refund_id", closes the screen when the id is
 * missing or not positive, and otherwise sets the layout and requests the detail. onContentReady
 * sets the adapters for the product, progress-log and image lists and blanks the text fields. When
 * the reply arrives, populateDetail fills the lists and texts, then uses refundStatus to choose
 * the status icon and which result rows show. A failed request shows a toast and closes the
 * screen.
 */
package app.ui.b2c.order;

import app.api.MallApi;
import app.api.ApiCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.ImagePreview;
import app.model2.b2c.ImageItem;
import app.model2.b2c.OperationLog;
import app.model2.b2c.RefundDetail;
import app.ui.ActImagePreview;
import app.ui.b2c.OrderActions;
import app.ui.b2c.adapter.OrderDetailProductAdapter;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers open this screen through start(), which stores the refund id under the extra key that
 * onCreate reads.
 */
public class OrderRefundDetailActivity extends BaseActivity {

    @BindView(R.id.b2c_order_refund_detail_product_list)
    RecyclerView productListView;

    @BindView(R.id.b2c_order_refund_detail_image_list)
    RecyclerView imageListView;

    @BindView(R.id.b2c_order_refund_detail_log_list)
    RecyclerView logListView;

    private ViewHolder viewHolder;
    /**
     * Set only by a successful reply. populateDetail reads it and its refundInfo without null
     * checks.
     */
    private RefundDetail refundDetail;
    /**
     * Built on the first image tap and reused for later taps, each setting its own position. It
     * is cleared whenever the image list gets new items.
     */
    private ImagePreview imagePreview;

    /**
     * Relies on the adapters and viewHolder from onContentReady. The visibility defaults (success
     * time, account and result hidden, client button shown) are set before the status branch, so
     * the branch only overrides them; moving them after the branch would undo the success layout.
     */
    private void populateDetail() {

        /*
         * 设置商品列表
         */
        BaseRecyclerAdapter.updateItems(productListView, refundDetail.productList);

        /*
         * 设置进度列表
         */
        BaseRecyclerAdapter.updateItems(logListView, refundDetail.refundLogs);

        /*
         * 显示图片列表
         */
        BaseRecyclerAdapter.updateItems(imageListView, refundDetail.refundInfo.refundImgs);

        /**
         * 退款状态
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_status, refundDetail.refundInfo.refundStatusName);

        /*
         * 退款消息提示
         */
        viewHolder.setTextOrHide(R.id.b2c_order_refund_detail_status_tips, refundDetail.refundInfo.refundTips);

        /**
         *  退款商品状态
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_product_status, refundDetail.refundInfo.refundProdStatusName);

        /**
         *  退款类型
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_type, refundDetail.refundInfo.refundTypeName);

        /**
         *  退款金额
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_amount, FormatUtils.formatPrice(refundDetail.refundInfo.refundMoney));

        /**
         *  退款运费
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_yun_fee, FormatUtils.formatPrice(refundDetail.refundInfo.refundDeliveryFee));

        /**
         *  退款原因类型
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_reason, refundDetail.refundInfo.refundReasonType);

        /**
         * 退款原因描述
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_reason_desc_text, refundDetail.refundInfo.refundReason);

        // 退款原因描述为空时隐藏
        viewHolder.setGone(R.id.b2c_order_refund_detail_reason_desc_text, FormatUtils.isEmpty(refundDetail.refundInfo.refundReason));

        /**
         * 申请时间
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_time, refundDetail.refundInfo.refundAddtime);

        /**
         * 退单号
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_no, refundDetail.refundInfo.refundNo);

        // 隐藏退款完成时间
        viewHolder.setGone(R.id.b2c_order_refund_detail_success_time, true);
        // 隐藏退款账户
        viewHolder.setGone(R.id.b2c_order_refund_detail_account_layout, true);
        // 隐藏退款结果(退款金额)
        viewHolder.setGone(R.id.b2c_order_refund_detail_result, true);
        // 显示客服按钮
        viewHolder.setGone(R.id.b2c_order_refund_detail_client_btn, false);

        /**
         * 设置图标
         */
        TextView statusView = (TextView) viewHolder.findView(R.id.b2c_order_refund_detail_status);

        // Status codes are compared as strings. "12" only swaps the icon. "20" swaps the icon,
        // reveals the refunded amount, account and finish time, and hides the client button. Any
        // other value, including null, gets the waiting icon.
        if ("12".equals(refundDetail.refundInfo.refundStatus)) {

            statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_icon_all_no24, 0, 0, 0);
        } else if ("20".equals(refundDetail.refundInfo.refundStatus)) {

            // 显示退款成功
            statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_icon_all_ok22, 0, 0, 0);

            // 显示退款结果(退款金额)
            viewHolder.setGone(R.id.b2c_order_refund_detail_result, false);

            // 实际退款
            viewHolder.setText(R.id.b2c_order_refund_detail_all_amount, FormatUtils.formatPrice(refundDetail.refundInfo.refundMoney));

            // 退款账户
            viewHolder.setGone(R.id.b2c_order_refund_detail_account_layout, FormatUtils.isEmpty(refundDetail.refundInfo.refundPayType));
            // The account row is hidden when refundPayType is empty, but its text is set in every
            // case.
            viewHolder.setText(R.id.b2c_order_refund_detail_account, refundDetail.refundInfo.refundPayType);

            // 退款完成时间
            viewHolder.setGone(R.id.b2c_order_refund_detail_success_time, false);
            viewHolder.setText(R.id.b2c_order_refund_detail_success_time, refundDetail.refundInfo.refundFinishtime);

            // 隐藏客服按钮
            viewHolder.setGone(R.id.b2c_order_refund_detail_client_btn, true);
        } else {

            // 其他状态
            statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_icon_all_wait24, 0, 0, 0);
        }
    }

    /**
     * The client button is shown for every status except "20", where populateDetail hides it.
     */
    @OnClick(R.id.b2c_order_refund_detail_client_btn)
    void click_b2c_order_refund_detail_client_btn() {

        OrderActions.openChat(this);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        /**
         * ViewHolder
         */
        viewHolder = ViewHolder.fromActivity(this);

        /**
         * 设置商品列表
         */
        productListView.setAdapter(new OrderDetailProductAdapter());

        /**
         * 设置进度列表
         */
        logListView.setAdapter(new BaseRecyclerAdapter<OperationLog>(R.layout.order_list_log_item) {

            // Draws one step of a vertical timeline from the row's position. For example, with 3
            // logs, row 0 gets the first round background and a hidden top icon3, rows 1 and 2 get
            // the second background, and row 2 loses its icon2 connector. A single log gets all
            // three changes.
            @Override
            public void onBindItem(ViewHolder holder, int position, OperationLog item) {

                holder.setText(R.id.order_list_refund_title, item.title);
                holder.setText(R.id.order_list_refund_time, item.time);
                holder.setText(R.id.order_list_refund_sub_title, item.subTitle);

                holder.findView(R.id.order_list_refund_icon1).setBackgroundResource(position == 0 ? R.drawable.refund_flow_round1 : R.drawable.refund_flow_round2);
                // Gone is used here, so the last row collapses its connector, while icon3 below is
                // only made invisible and keeps its space.
                holder.setGone(R.id.order_list_refund_icon2, position == getItemCount() - 1);

                holder.findView(R.id.order_list_refund_icon3).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        /**
         * 设置图片列表
         */
        ((LinearLayoutManager) imageListView.getLayoutManager()).setOrientation(RecyclerView.HORIZONTAL);
        imageListView.setAdapter(new BaseRecyclerAdapter<ImageItem>(R.layout.b2c_order_refund_detail_img_item) {

            // Dropping the cached preview here makes the next tap rebuild the URL list from the
            // new items rather than reuse stale URLs.
            @Override
            public void setItems(List<ImageItem> items) {

                imagePreview = null;
                super.setItems(items);
            }

            @Override
            public void onBindItem(ViewHolder holder, int position, ImageItem item) {

                holder.loadImage(R.id.select_image_item_img, item.url);

                holder.itemView.setOnClickListener(v -> {

                    // The preview is built lazily from every item's URL on the first tap. Later
                    // taps reuse it and only change its index below.
                    if (imagePreview == null) {

                        imagePreview = new ImagePreview();

                        ArrayList<String> urlList = new ArrayList<>();

                        for (ImageItem i : getItems()) {
                            urlList.add(i.url);
                        }

                        imagePreview.images(position, urlList);
                    }
                    // The index is set on every tap, because the cached preview keeps whichever
                    // position was tapped last.
                    imagePreview.index(position);

                    // 显示原图
                    ActImagePreview.createIntent(OrderRefundDetailActivity.this.getPage(), imagePreview).start();
                });
            }
        });

        /**
         * Reset
         */
        viewHolder.setText(R.id.b2c_order_refund_detail_status, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_status_tips, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_product_status, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_type, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_amount, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_yun_fee, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_reason, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_reason_desc_text, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_time, null);
        viewHolder.setText(R.id.b2c_order_refund_detail_no, null);
        // The account row starts hidden. populateDetail shows it only for status "20" with a
        // non-empty pay type.
        viewHolder.setGone(R.id.b2c_order_refund_detail_account_layout, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 0, so an absent id and a non-positive id both close the
        // screen before any layout is set.
        int refundId = getIntent().getIntExtra("refund_id", 0);
        if (refundId <= 0) {
            finish();
            return;
        }

        super.setTranslucentStatus(true);
        // The content view is set only after the id is validated, so an invalid launch never
        // inflates the layout.
        super.setContentView(R.layout.b2c_order_refund_detail_activity);

        loadDetail(refundId);
    }

    /**
     * Returns the prepared ActivityIntent without launching it; the caller starts it.
     */
    public static ActivityIntent start(Context context, int refundId) {
        ActivityIntent intent = new ActivityIntent(context, OrderRefundDetailActivity.class);
        intent.putInt("refund_id", refundId);
        return intent;
    }

    private void loadDetail(int refundId) {

        // Shows the loading indicator with a blank message. The same call with null in the reply
        // handler clears it.
        getPageDelegate().showLoading(" ");

        MallApi.getRefundDetail(refundId, new ApiCallback<RefundDetail>(this) {

            @Override
            public void onResponse(boolean success, String message, RefundDetail data) {

                OrderRefundDetailActivity.this.getPageDelegate().showLoading(null);

                if (!success) {
                    OrderRefundDetailActivity.this.getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                    // The screen closes on failure because it has nothing to show without the
                    // detail.
                    OrderRefundDetailActivity.this.finish();
                    return;
                }

                // The field is stored before populateDetail runs, since that method reads the
                // field rather than taking the data as a parameter.
                refundDetail = data;

                populateDetail();
            }
        });
    }
}
