/*
 * Collects and submits a refund request for an order. onCreate rejects a missing or non-positive
 * order id, then loadOrderForm fetches the OrderRefundForm that supplies products, amounts, the
 * status and reason choices, and the order id copied into submitForm. The dialogs and the two
 * refund buttons write into the single SubmitRefundForm. submitRefund validates it and uploads any
 * chosen images through UploadManager, and sendRefundRequest posts it and closes with RESULT_OK on
 * success. Each handler that reads orderForm returns early while it is null, so nothing can be
 * chosen or submitted before the form loads.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.b2c.OrderRefundForm;
import app.model2.b2c.SubmitRefundForm;
import app.ui.b2c.OrderActions;
import app.ui.b2c.adapter.OrderDetailProductAdapter;
import app.ui.b2c.dialog.ListSelectDialog;
import app.ui.mall.order.RefundImageAdapter;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.album.AlbumSpacingDecoration;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundActivity extends BaseActivity {

    @BindView(R.id.b2c_order_refund_product_list) RecyclerView productListView;
    @BindView(R.id.b2c_order_refund_image_list) RecyclerView imageListView;
    @BindView(R.id.b2c_order_refund_input_money) EditText inputRefundMoney;
    @BindView(R.id.b2c_order_refund_input_other_reason) EditText inputReason;
    @BindView(R.id.b2c_order_refund_input_num) TextView inputNum;

    private ViewHolder viewHelper;
    private OrderRefundForm orderForm;
    private RefundImageAdapter imageAdapter;

    /**
     * Added to the reason length for the counter; at 0 the counter equals the typed length.
     */
    private int baseLength = 0;
    /**
     * Reason length above which the watcher trims the input and shows a toast.
     */
    private int maxLength = 200;

    private void bindOrderForm() {
        OrderRefundForm.OrderInfo orderInfo = orderForm.orderInfo;

        BaseRecyclerAdapter.updateItems(productListView, orderForm.productList);
        viewHelper.setText(R.id.b2c_order_refund_total_amount, FormatUtils.formatPrice(orderInfo.orderTotalMoney));
        viewHelper.setText(R.id.b2c_order_refund_yun_fee, FormatUtils.formatPrice(orderInfo.orderDeliveryFee));
        // Prefills the editable refund amount with the amount paid, the same value submitRefund
        // uses as the upper bound.
        inputRefundMoney.setText(FormatUtils.formatPrice(orderInfo.orderPayMoney));
    }

    @OnClick(R.id.b2c_order_refund_btn_only_refund)
    void click_b2c_order_refund_btn_only_refund() {
        // The two refund buttons differ only in the type written to submitForm: 1 here, 2 for the
        // other button.
        submitRefund(1);
    }

    @OnClick(R.id.b2c_order_refund_btn_refund_all)
    void click_b2c_order_refund_btn_refund_all() {
        submitRefund(2);
    }

    @OnClick(R.id.b2c_order_refund_product_status)
    void click_b2c_order_refund_product_status() {
        if(orderForm == null) {
            return;
        }

        ListSelectDialog<OrderRefundForm.Status> selectDialog = new ListSelectDialog<>(this);
        selectDialog.setTitle("请选择商品状态");
        selectDialog.setItems(orderForm.prodStatusList);
        selectDialog.setListener((position, item) -> {
            int id = item.id;
            // submitRefund treats an id of 0 or less as no choice, so only positive ids count as a
            // selected status.
            submitForm.prodStatus = id;
            viewHelper.setText(R.id.b2c_order_refund_product_status_text, item.name);
        });
        selectDialog.show();
    }

    @OnClick(R.id.b2c_order_refund_reason)
    void click_b2c_order_refund_reason() {
        if(orderForm == null) {
            return;
        }

        ListSelectDialog<OrderRefundForm.Reason> selectDialog = new ListSelectDialog<>(this);
        selectDialog.setTitle("请选择退款原因");
        selectDialog.setItems(orderForm.reasonList);
        selectDialog.setListener((position, item) -> {
            // The chained assignment stores the reason in the form and shows it; submitRefund
            // later compares this text with a fixed value that makes the description mandatory.
            String text = submitForm.reason = item.text;
            viewHelper.setText(R.id.b2c_order_refund_reason_text, text);
        });
        selectDialog.show();
    }

    @OnClick(android.R.id.button1)
    void click_title_right_text() {
        OrderActions.openChat(this);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewHelper = ViewHolder.fromActivity(this);
        productListView.setAdapter(new OrderDetailProductAdapter());

        imageListView.setAdapter(imageAdapter = new RefundImageAdapter(getPageDelegate(), "上传凭证", 5));
        int space = getPageDelegate().dpToPx(8);
        imageListView.addItemDecoration(new AlbumSpacingDecoration(4, space, false));

        inputReason.addTextChangedListener(new TextWatcher() {

            private CharSequence previousText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept so afterTextChanged can check the length of the text after the change.
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed on every change, before the length check.
                int num = baseLength + s.length();
                inputNum.setText(String.valueOf(num));
                selectionStart = inputReason.getSelectionStart();
                selectionEnd = inputReason.getSelectionEnd();
                // When over the limit, it deletes from one before the selection start to the
                // selection end, writes the text back, restores the cursor and shows the limit in
                // a toast.
                if(previousText.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    inputReason.setText(s);
                    inputReason.setSelection(tempSelection);
                    getPageDelegate().showToast("最多可输入" + maxLength + "字");
                }
            }
        });
        // Initial counter value before any typing.
        inputNum.setText(String.valueOf(baseLength));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0 and closes the page like an invalid id.
        int orderId = getIntent().getIntExtra("order_id", 0);
        if(orderId <= 0) {
            finish();
            return;
        }

        setContentView(R.layout.b2c_order_refund_activity);
        loadOrderForm(orderId);
    }

    private void submitRefund(int type) {
        if(orderForm == null) {
            return;
        }

        // Type and description are written before validation, so a rejected attempt leaves them in
        // submitForm until the next attempt overwrites them.
        submitForm.type = type;
        submitForm.reasonDesc = inputReason.getText().toString().trim();
        String refundMoney = inputRefundMoney.getText().toString().trim();
        // Checks run in a fixed order (amount present, amount parseable and within the paid
        // amount, status chosen, reason chosen, description when required); the first failure
        // shows its toast and stops.
        if(FormatUtils.isEmpty(refundMoney)) {
            getPageDelegate().showToast("请输入退款金额");
            return;
        }
        try {
            // For example, "12.5" parses, but if orderPayMoney is 10.0 it is rejected as too
            // large; "abc" throws and lands in the catch below.
            submitForm.userMoney = Float.parseFloat(refundMoney);
            if(submitForm.userMoney > orderForm.orderInfo.orderPayMoney) {
                getPageDelegate().showToast("修改金额不能大于实付金额");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPageDelegate().showToast("请输入正确的退款金额");
            return;
        }
        if(submitForm.prodStatus <= 0) {
            getPageDelegate().showToast("请先选择商品状态");
            return;
        }
        if(FormatUtils.isEmpty(submitForm.reason)) {
            getPageDelegate().showToast("请先选择退款原因");
            return;
        }
        // The description is required only when the reason text equals this literal; other reasons
        // may be sent with an empty description.
        if("其他".equals(submitForm.reason) && FormatUtils.isEmpty(submitForm.reasonDesc)) {
            getPageDelegate().showToast("请描述具体退款原因");
            return;
        }

        ArrayList<String> photos = imageAdapter.getSelectedImages();
        if(CollectionUtils.isEmpty(photos)) {
            // Without photos the request goes out directly; sendRefundRequest shows the loading
            // state itself in this case.
            sendRefundRequest(null);

        } else {
            // With photos, loading starts in onStart and is closed on upload failure; on success
            // it stays open until postRefund's callback closes it.
            UploadManager uploadManager = new UploadManager(this, null, UploadItem.fromPaths(photos));
            uploadManager.setListener(new BaseUploadListener(this) {

                @Override
                public void onStart() {
                    getPageDelegate().showLoading(" ");
                }

                @Override
                public void onFailed(String errorMessage) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(errorMessage);
                }

                @Override
                public void onSuccess(UploadResult result) {
                    sendRefundRequest(result.getImageUrls());
                }
            });
            uploadManager.reset();
        }
    }

    public static ActivityIntent newIntent(Context context, int orderId) {
        ActivityIntent intent = new ActivityIntent(context, OrderRefundActivity.class);
        intent.putInt("order_id", orderId);
        return intent;
    }

    private void loadOrderForm(int orderId) {
        getPageDelegate().showLoading(" ");
        MallApi.getOrderRefundForm(orderId, new ApiCallback<OrderRefundForm>(this) {
            @Override
            public void onResponse(boolean isPass, String message, OrderRefundForm orderForm) {
                getPageDelegate().showLoading(null);
                if(!isPass) {
                    getPageDelegate().showToast(getMessage(message, "获取订单详情失败"));
                    finish();
                    return;
                }
                OrderRefundActivity.this.orderForm = orderForm;
                // Copies the order id into the form so the posted request identifies the order.
                submitForm.id = OrderRefundActivity.this.orderForm.orderInfo.id;
                bindOrderForm();
            }
        });
    }

    private void sendRefundRequest(List<String> imageUrls) {
        submitForm.setImages(imageUrls);
        // Only the no-image path opens loading here, because the upload path opened it in onStart.
        if(imageUrls == null) {
            getPageDelegate().showLoading(" ");
        }
        MallApi.postRefund(submitForm, new ApiCallback<String>(this) {
            @Override
            public void onResponse(boolean isPass, String message, String data) {
                getPageDelegate().showLoading(null);
                if(!isPass) {
                    getPageDelegate().showToast(getMessage(message, "提交失败"));
                } else {
                    getPageDelegate().showToast("提交成功");
                    // RESULT_OK tells the caller the refund was submitted before this page closes.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Initialised when the instance is created, so the dialog listeners, submitRefund and the load
     * callback always find a form despite its place at the end of the class.
     */
    private SubmitRefundForm submitForm = new SubmitRefundForm();
}
