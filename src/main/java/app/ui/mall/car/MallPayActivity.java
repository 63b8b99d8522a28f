/*
 * Lets the user pick a payment method for one order and starts payment through a PaymentHelper.
 * onCreate reads the order number from the intent, wires the views, then requests the order's
 * payment list. The reply either fills the list, preselects its first entry and shows the amount,
 * or closes the screen. The helper's success callback opens the order detail and finishes. Leaving
 * by the title bar or the back key first asks for confirmation in a dialog.
 */
package app.ui.mall.car;

import app.dialog.CouponOpenVipDialog;
import app.api.ActivityApiCallback;
import app.api.MallApi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.oto.PayListModel;
import app.ui.mall.order.OrderDetailActivity;
import app.ui.mall.util.PaymentHelper;
import app.util.PayManager;
import cn.fenberel.library.base.support.ToastUtils;

import cn.fenberel.app.R;

/**
 * 描述：商城-支付界面
 */
public class MallPayActivity extends BaseActivity {
    private String payMoney;
    PaymentHelper paymentHelper;

    private RecyclerView payTypesList;
    private TextView paySubmitButton;
    private TextView payMoneyView;
    /**
     * Current choice, read by both the row check marks and the submit button; it stays null until
     * the payment list loads, so earlier taps on submit do nothing.
     */
    private PayListModel.PaymentListBean selectedPayment;
    private String orderNo;
    private OkTitleBar titleBar;


    private void initViews() {
        payTypesList = (RecyclerView) findViewById(R.id.payTypes);
        paySubmitButton = (TextView) findViewById(R.id.paySubmit);
        paySubmitButton.setOnClickListener(view -> {
            if (selectedPayment == null) {
                return;
            }

            String type = selectedPayment.getPaymentType();
            paymentHelper.pay(orderNo, selectedPayment.getId(), type, "");
        });
        payTypesList.setAdapter(new ClickItemAdapter<PayListModel.PaymentListBean>(R.layout.item_pay_type) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, PayListModel.PaymentListBean item) {
                // Routes row taps to this adapter's onItemClick; the check mark is drawn by
                // comparing each item with selectedPayment via equals.
                holder.itemView.setOnClickListener(this);
                holder.setText(R.id.pay_type_name, item.getPaymentName());
                holder.loadImageWithPlaceholder(R.id.pay_type_icon, item.getPaymentLogo(), R.mipmap.dft_head);
                holder.setChecked(R.id.pay_type_check, item.equals(selectedPayment));
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Rebinds both the old and new rows so only one check mark shows, e.g. moving from
                // row 0 to row 2 refreshes rows 0 and 2; indexOf gives -1 when the old choice is
                // not in the list, and that refresh is skipped.
                int oldIndex = getItems().indexOf(selectedPayment);
                selectedPayment = getItem(position);
                if (oldIndex >= 0) {
                    notifyItemChanged(oldIndex);
                }
                notifyItemChanged(position);
            }
        });
        payMoneyView = (TextView) findViewById(R.id.tvPayMoney);

        RelativeLayout rl_title = findViewById(R.id.bottom);

        titleBar = findViewById(R.id.OkTitleBar);

        titleBar.getLeftView().setOnClickListener(v -> {
            // The title bar's back button asks for confirmation, and the listener decides whether
            // to close.
            new CouponOpenVipDialog(getContext(), "您的订单还未完成支付，确认要离开？", "", "确认离开", "继续支付", new PayCancelListener(this)).show();
        });
    }



    public void loadPaymentList() {
        getPageDelegate().showLoading("");

        // A non-200 code shows the server message and closes; a null model, a missing or empty
        // payment list, or missing order info shows a no-methods toast and closes as well.
        // Otherwise the first method is preselected, so the user can pay without tapping a row.
        MallApi2.loadWaitPayList(orderNo, new ActivityApiCallback<PayListModel>() {
            @Override
            public void onResponse(int code, String message, PayListModel model) {
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(MallPayActivity.this.getContext(), message);
                    finish();
                } else {

                    if (model != null) {
                        if (model.getPaymentList() == null || model.getPaymentList().size() <= 0
                                || model.getOrderInfo() == null) {
                            ToastUtils.show(MallPayActivity.this.getPage(), "暂无支付方式");
                            finish();
                        } else {

                            selectedPayment = model.getPaymentList().get(0);
                            payMoneyView.setText(model.getOrderInfo().getOrderPayMoney());
                            payMoney = model.getOrderInfo().getOrderPayMoney();
                            ItemAdapter.bindItems(payTypesList, model.getPaymentList());
                        }
                    } else {
                        ToastUtils.show(MallPayActivity.this.getPage(), "暂无支付方式");
                        finish();
                    }

                }


            }
        });
    }


    /*
     * 描述：绑定页面布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_pay);
        this.orderNo = getIntent().getStringExtra("orderNo");
        // initViews must run before loadPaymentList, because the reply handler writes into
        // payMoneyView and payTypesList.
        initViews();
        loadPaymentList();
        paymentHelper = new PaymentHelper(this);
        paymentHelper.setCallback(new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                ToastUtils.show(getPage(), "支付成功");
                // Integer.valueOf needs orderNo to be a decimal integer string, otherwise it
                // throws NumberFormatException.
                OrderDetailActivity.start(getPage(), Integer.valueOf(orderNo));
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the helper to cancel any pending work tied to this screen.
        paymentHelper.cancelPending();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press and asks for confirmation; the screen finishes for any dialog
        // choice other than 1, while choice 1 keeps it open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new CouponOpenVipDialog(getContext(), "您的订单还未完成支付，确认要离开？", "", "确认离开", "继续支付", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int position) {
                    if (position != 1) {
                        finish();
                    }
                }
            }).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void start(Context context, String orderNo) {
        Intent i = new Intent(context, MallPayActivity.class);
        // The extra key must match the one onCreate reads.
        i.putExtra("orderNo", orderNo);
        context.startActivity(i);
    }
}
