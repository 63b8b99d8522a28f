/*
 * Shows the delivery tracking of one order. onCreate reads the order id from the launching intent
 * and finishes at once when the id is not positive; otherwise it sets the layout and asks MallApi
 * for the logistics record. The response callback stores the record, and bindLogisticsInfo fills
 * the header and hands the log entries to the timeline adapter that onContentReady attached. The
 * stored record is the only state the copy button shares with the load, so copying does nothing
 * until a response has passed.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.LogisticsInfo;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class OrderLogisticsInfoActivity extends BaseActivity {

    /**
     * Order whose tracking is shown; read once in onCreate from the "order_id" extra that
     * newIntent writes.
     */
    private int orderId;
    /**
     * Last successful response; it stays null until a request passes, and the copy handler relies
     * on that.
     */
    private LogisticsInfo logisticsInfo;

    @BindView(R.id.b2c_order_logistics_info_list) RecyclerView recyclerView;
    private ViewHolder viewHelper;

    @OnClick(R.id.b2c_order_logistics_info_copy)
    void click_b2c_order_logistics_info_copy() {
        // Before the first successful load there is no tracking number to copy.
        if(logisticsInfo == null) {
            return;
        }

        FormatUtils.copyToClipboard(getContext(), "orderDeliveryNo", logisticsInfo.orderDeliveryNo);
        getPageDelegate().showToast("复制成功");
    }

    private void loadData() {
        // The callback's showLoading(null) closes the loading state opened here, on both the
        // success and the failure path.
        getPageDelegate().showLoading(" ");
        MallApi.getLogisticsInfo(orderId, new ApiCallback<LogisticsInfo>(this) {
            @Override
            public void onResponse(boolean isPass, String message, LogisticsInfo logisticsInfo) {
                getPageDelegate().showLoading(null);
                // On failure the page stays open with its fields unfilled; getMessage uses the
                // server message or the fallback text.
                if(!isPass) {
                    getPageDelegate().showToast(getMessage(message, "获取数据失败"));
                } else {
                    // Qualified because the callback parameter has the same name as the field.
                    OrderLogisticsInfoActivity.this.logisticsInfo = logisticsInfo;
                    bindLogisticsInfo();
                }
            }
        });
    }

    /**
     * Needs logisticsInfo to be non-null and viewHelper and the adapter to exist, so it is only
     * called after a passing response.
     */
    private void bindLogisticsInfo() {
        viewHelper.setText(R.id.b2c_order_logistics_info_company, logisticsInfo.orderDeliveryType);
        viewHelper.loadImage(R.id.b2c_order_logistics_info_img, logisticsInfo.orderProductImg);
        viewHelper.setText(R.id.b2c_order_logistics_info_order, logisticsInfo.orderDeliveryNo);
        viewHelper.setText(R.id.b2c_order_logistics_info_tel, "");

        BaseRecyclerAdapter.updateItems(recyclerView, logisticsInfo.getNewDeliveryList());
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        viewHelper = ViewHolder.fromActivity(this);
        BaseRecyclerAdapter<LogisticsInfo.LogisticsLog> adapter = new BaseRecyclerAdapter<LogisticsInfo.LogisticsLog>(R.layout.b2c_order_logistics_info_item) {
            @Override
            public void onBindItem(ViewHolder holder, int position, LogisticsInfo.LogisticsLog item) {
                // Timeline decorations depend on the position; with three entries, row 0 shows
                // only bg3 and bg5, row 1 shows bg1, bg4 and bg5, and row 2 (the last) shows bg1
                // and bg2. A single entry is both first and last, so its bg5 is hidden too.
                holder.setGone(R.id.b2c_order_logistics_info_item_bg1, position == 0);
                holder.setGone(R.id.b2c_order_logistics_info_item_bg2, position < 2);
                holder.setGone(R.id.b2c_order_logistics_info_item_bg3, position != 0);
                holder.setGone(R.id.b2c_order_logistics_info_item_bg4, position != 1);
                holder.setGone(R.id.b2c_order_logistics_info_item_bg5, position == getItemCount() - 1);
                holder.setTextOrHide(R.id.b2c_order_logistics_info_item_time, item.time);
                holder.setText(R.id.b2c_order_logistics_info_item_text, item.text);

                TextView timeLbl = (TextView) holder.findView(R.id.b2c_order_logistics_info_item_time);
                TextView textLbl = (TextView) holder.findView(R.id.b2c_order_logistics_info_item_text);
                // Rows 0 and 1 are drawn dark and later rows grey, matching the bg3 and bg4
                // markers above; both branches set the colour because rows are recycled.
                if(position <= 1){
                    timeLbl.setTextColor(Color.parseColor("#222222"));
                    textLbl.setTextColor(Color.parseColor("#222222"));
                }else {
                    timeLbl.setTextColor(Color.parseColor("#A6A6A6"));
                    textLbl.setTextColor(Color.parseColor("#A6A6A6"));
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.findView(R.id.b2c_order_logistics_info_item_layout).getLayoutParams();
                // Set on every bind because a recycled row may carry the margin of its previous
                // position; the first row has none and every other row has 19dp.
                layoutParams.topMargin = position == 0 ? 0 : getPageDelegate().dpToPx(19);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which the check below treats like an invalid id.
        orderId = getIntent().getIntExtra("order_id", 0);
        if(orderId <= 0) {
            finish();
            return;
        }
        setContentView(R.layout.b2c_order_logistics_info_activity);
        loadData();
    }

    public static ActivityIntent newIntent(Context context, int orderId) {
        ActivityIntent intent = new ActivityIntent(context, OrderLogisticsInfoActivity.class);
        intent.putInt("order_id", orderId);
        return intent;
    }
}
