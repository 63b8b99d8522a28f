/*
 * Payment screen for one order, passed in as JSON. onCreate parses the order, creates a PayManager
 * whose success callback finishes with RESULT_OK, shows the amount and calls loadWallet.
 * loadWallet prefers "balance" or "alipay" by comparing the order amount with the wallet balance,
 * then loadPayTypes fetches the methods, preselects the preferred one or else the first, and
 * showPayTypes draws them. Submitting with "bank" opens a card payment screen. "balance" needs a
 * pay password entered in a dialog, and any other method pays directly with an empty password.
 */
package app.ui;

import app.dialog.PayMethodDialog;
import app.dialog.PayPasswordDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.MyWallet;
import app.model2.PayOrder;
import app.model2.PayType;
import app.ui.wallet.CarPayActivity;
import app.util.CollectionUtils;
import app.util.PayManager;
import app.util.SimpleTextWatcher;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;
import java.util.Objects;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

public class ActPay extends BaseActivity {

    @BindView(R.id.pay_money)
    TextView tvMoney;
    @BindView(R.id.pay_types)
    RecyclerView vList;
    @BindView(R.id.pay_close)
    ImageView pay_close;

    PayOrder order;
    /**
     * Method chosen in the list. It stays null until loadPayTypes responds, and submit does
     * nothing while it is null.
     */
    PayType selectedType;

    PayManager payHelper;
    /**
     * Starts from the cached profile's wallet and is replaced by the response in loadWallet.
     */
    private MyWallet wallet;

    @OnClick({R.id.pay_close})
    void click_pay_close() {
        finish();
    }

    @OnClick({R.id.pay_submit})
    void click_submit() {
        if (selectedType == null) return;
        final String value = selectedType.value;
        // Card payment is handed to CarPayActivity with the order number instead of going through
        // PayManager.
        if ("bank".equals(value)) {
            CarPayActivity.start(getPage(), order.orderNo);
        } else {
            if ("balance".equals(value)) {
                // Balance payment stops here when ActPayPwd.checkPayPwd returns false.
                if (!ActPayPwd.checkPayPwd(ActPay.this)) {
                    return;
                }
            }
            if ("balance".equals(value)) {
                final PayPasswordDialog dialog = new PayPasswordDialog(getContext());
                dialog.show();
                dialog.hintView.setVisibility(View.GONE);
                // Shows the amount, for example "¥ 12.50" for money "12.50".
                dialog.messageView.setText(String.format("¥ %s", order.money));
                dialog.editLayout.getEdit().addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Pays as soon as the typed length reaches the field's maximum. With a
                        // maximum of 6, the sixth digit dismisses the dialog and sends those six
                        // characters as the password.
                        if (editable.length() == dialog.editLayout.getMaxLength()) {
                            dialog.dismiss();
                            payHelper.pay(order.orderNo, value, editable.toString());
                        }
                    }
                });
            } else {
                payHelper.pay(order.orderNo, value, "");
            }
        }
    }

    public void loadPayTypes() {
        ApiRequests.loadPayTypes(order, new ApiCallback<List<PayType>>(getContext()) {
            @Override
            public void onResponse(int code, String message, final List<PayType> pt) {
                ActPay.this.getPageDelegate().showLoading(null);
                selectedType = null;
                if (CollectionUtils.isEmpty(pt)) {
                    ActPay.this.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "暂无可用支付方式" : message);
                } else {
                    // Stops at the first method whose value equals order.payType. For example,
                    // with payType "balance" and the list [alipay, balance], balance is chosen.
                    // With no match, the first entry is used.
                    for (PayType p : pt) {
                        if (selectedType != null) {
                            break;
                        }
                        if (order != null && Objects.equals(p.value, order.payType)) {
                            selectedType = p;
                        }
                    }
                    if (selectedType == null) {
                        selectedType = pt.get(0);
                    }
                }
                // The list is redrawn even when empty, which clears any earlier methods.
                showPayTypes(pt);
            }
        });
    }

    void loadWallet() {
        getPageDelegate().toggleLoading("加载支付方式...", true);
        ApiRequests.loadMyWallet(new ApiCallback<MyWallet>(getContext()) {
            @Override
            public void onResponse(int code, String message, MyWallet data) {
                wallet = data;
                // Both strings are parsed as doubles, and the balance must be strictly greater. An
                // order of 50 with a balance of 50 gets "alipay". A non-numeric string would throw
                // NumberFormatException.
                if (Double.valueOf(order.money) < Double.valueOf(wallet.getBalance())) {
                    order.payType = "balance";
                } else {
                    order.payType = "alipay";
                }
                loadPayTypes();
            }
        });
    }

    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is parsed from the "json" extra written by createIntent.
        order = GsonUtils.fromJson(getIntent().getStringExtra("json"), PayOrder.class);
        wallet = UserProfileManager.getProfile().getMyWallet();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay);
        // The manager and its callback are set up before loadWallet, so a later submit always has
        // a payHelper.
        payHelper = new PayManager(this);
        payHelper.setCallback(new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                finishWithResult();
            }
        });
        if (order != null) {
            tvMoney.setText(order.money);
        }
        loadWallet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any payment still in progress when the screen is destroyed.
        payHelper.cancelPending();
    }

    public static ContextClassHolder createIntent(final Context context, PayOrder order) {
        final ContextClassHolder holder = new ContextClassHolder(context, ActPay.class);
        holder.putString("json", GsonUtils.toJson(order));
        return holder;
    }

    void showPayTypes(final List<PayType> pt) {
        vList.setAdapter(new ClickItemAdapter<PayType>(R.layout.item_pay_type, pt) {
            @Override
            public void onBindItem(ItemViewHolder h, int i, PayType item) {
                h.itemView.setOnClickListener(this);
                LinearLayout liner = (LinearLayout) h.findView(R.id.lyPayType);
                // Disabled methods get a grey background and grey text. Their check mark is made
                // INVISIBLE, so it still takes up space.
                liner.setBackgroundColor(Color.parseColor(item.enable ? "#ffffff" : "#F5F7F7"));

                TextView tInstruction = (TextView) h.findView(R.id.pay_type_name);
                final TextView tContent = (TextView) h.findView(R.id.pay_type_des);
                // 设置描述内容
                if (item.desc != null && !TextUtils.isEmpty(item.desc)) {
                    tContent.setVisibility(View.VISIBLE);
                    tContent.setText(item.desc);
                } else {
                    tContent.setVisibility(View.GONE);
                }
                tInstruction.setTextColor(item.enable ? Color.parseColor("#333333") : Color.parseColor("#6a6a6a"));
                tContent.setTextColor(item.enable ? Color.parseColor("#888888") : Color.parseColor("#6a6a6a"));

                h.findView(R.id.pay_type_check).setVisibility(!item.enable ? View.INVISIBLE : View.VISIBLE);
                h.setText(R.id.pay_type_name, item.name);
                h.loadImage(R.id.pay_type_icon, item.icon);
                // A row is checked when its item equals selectedType.
                h.setChecked(R.id.pay_type_check, item.equals(selectedType));
                // 置灰
                ImageView ivIcon = (ImageView) h.findView(R.id.pay_type_icon);
                ColorMatrix saturationMatrix = new ColorMatrix();
                // Saturation 0 draws a disabled icon in greyscale. Enabled rows reset saturation
                // to 1, because a recycled view may still carry the grey filter of an earlier
                // disabled item.
                if (!item.enable) { // 禁用
                    saturationMatrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
                    ivIcon.setColorFilter(filter);
                } else { // 启用
                    saturationMatrix.setSaturation(1);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
                    ivIcon.setColorFilter(filter);
                }
            }

            @Override
            public void onItemClick(View view, ItemViewHolder h, int position) {
                // Clicking a disabled method opens PayMethodDialog with its title, content,
                // contact and the order number, and leaves the selection unchanged.
                if (!getItem(position).enable) {
                    new PayMethodDialog(ActPay.this.getPage(), getItem(position).title, getItem(position).content, getItem(position).contact, order.orderNo).show();
                    return;
                }
                // indexOf gives -1 when nothing is selected or the old selection is not in this
                // list. In that case only the newly clicked row is redrawn.
                int lastSelected = getItems().indexOf(selectedType);
                selectedType = getItem(position);
                if (lastSelected >= 0) {
                    notifyItemChanged(lastSelected);
                }
                notifyItemChanged(position);
            }
        });
    }
}
