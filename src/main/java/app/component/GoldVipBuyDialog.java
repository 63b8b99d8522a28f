/*
 * Builds a popup that activates a service in one of two ways: it creates a paid order and hands it
 * to PayManager, or it redeems an entered code through UserApi. The constructor inflates the
 * layout and wires every control, but the popup only appears when onPopupTouch passes an anchor
 * view. payMode is the shared state: the two tab buttons set it and submit reads it to pick a
 * path. Both paths need the agreement checkbox and show a loading indicator until their callback
 * clears it. The pay path notifies the listener before dismissing; the code path dismisses first
 * and notifies once the profile fetch completes.
 */
package app.component;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;

import app.adapter2.ItemViewHolder;

import app.base.BaseActivity;

import app.util.AgreeLinkSpan;
import app.util.PayManager;
import app.util.UserProfileManager;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.model2.AgreeItem;
import app.model2.AgreeNav;
import app.model2.PayOrder;
import app.model2.VipForm;
import app.model2.VipSet;

import cn.fenberel.app.R;

public class GoldVipBuyDialog {

    /**
     * 0 selects the paid-order path; any other value (the code tab sets 1) selects redemption,
     * because submit tests only for 0.
     */
    private int payMode = 0;
    private BaseActivity activity;
    private VipSet vipSet;
    private ItemViewHolder viewHolder;
    private EmojiPopup popup;
    private OnGoldBuyListener listener;
    /**
     * When true, initViews opens on the code tab and hides the button that switches to the pay
     * path.
     */
    private boolean openCodeTab;
    private EditText codeInput;
    private CheckBox agreeCheck;

    /**
     * Private, so instances come from show. show attaches the listener only after initViews has
     * run, so nothing reached during construction may rely on listener.
     */
    private GoldVipBuyDialog(BaseActivity activity, VipSet vipSet, boolean openCodeTab) {
        this.activity = activity;
        this.vipSet = vipSet;
        this.openCodeTab = openCodeTab;
        initViews();
    }

    /**
     * The span offsets are character indices into this literal and must be recomputed if its text
     * changes. Otherwise the links cover the wrong words, or setSpan throws once an end index
     * passes the text length.
     */
    private void setupAgreement() {
        SpannableStringBuilder source = new SpannableStringBuilder("我已阅读并同意《云帆服务协议》 、《云帆隐私政策》、《云帆代理人合同》。我购买服务前已经清楚云帆渠道代理的权益及风险，知悉并同意所有费用一经支付，不可退款。");
        AgreeItem serviceAgreement = AgreeNav.find("xieyi");
        AgreeItem privacyPolicy = AgreeNav.find("yinsi");
        AgreeItem channelContract = AgreeNav.find("fenberel_qudao");
        source.setSpan(new AgreeLinkSpan(activity, serviceAgreement), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        source.setSpan(new AgreeLinkSpan(activity, privacyPolicy), 17, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        source.setSpan(new AgreeLinkSpan(activity, channelContract), 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) viewHolder.findView(R.id.gold_vip_buy_agree_text);
        textView.setText(source);
        // Without LinkMovementMethod the AgreeLinkSpan regions would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Does not display anything. The caller gets the built dialog through onDialogCreated and must
     * call onPopupTouch to show it. With a null listener no reference to the dialog is handed out.
     */
    public static void show(BaseActivity activity, OnGoldBuyListener listener) {
        GoldVipBuyDialog dialog = new GoldVipBuyDialog(activity, new VipSet(), true);
        dialog.listener = listener;
        if (
                listener != null) {
            listener.onDialogCreated(dialog);
        }
    }

    /**
     * agreeCheck and codeInput are assigned here, and submit, hideKeyboard and switchPayMode all
     * dereference them. The openCodeTab switch runs last, after the tab listeners exist.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        popup = new EmojiPopup(activity, "渠道代理", R.layout.popup_gold_buy);
        viewHolder = new ItemViewHolder(popup.getContentView());

        viewHolder.setText(R.id.popup_gold_fans_price_xj, vipSet.priceNow);
        viewHolder.setText(R.id.popup_gold_buy_price_yj, "￥" + vipSet.priceOld);
        ((TextView) viewHolder.findView(R.id.popup_gold_buy_price_yj)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.setText(R.id.popup_gold_buy_price_ls, vipSet.desc);

        agreeCheck = (CheckBox) viewHolder.findView(R.id.gold_vip_buy_agree_check);
        setupAgreement();

        codeInput = (EditText) viewHolder.findView(R.id.popup_gold_input_code);
        // Long-pressing the code field opens a copy menu. Any menu item replaces the field with
        // the first clipboard item's text; an empty or absent clip leaves the field untouched.
        // Returning true consumes the long click.
        codeInput.setOnLongClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(activity, v);
            popupMenu.getMenuInflater().inflate(R.menu.copy_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item1 = clipData.getItemAt(0);
                    codeInput.setText(item1.getText());
                    // Puts the cursor after the pasted text instead of at position 0.
                    codeInput.setSelection(codeInput.getText().length());
                }
                return true;
            });
            popupMenu.show();
            return true;
        });

        viewHolder.findView(R.id.popup_gold_buy_use_code).setOnClickListener((v)-> switchPayMode(1));
        viewHolder.findView(R.id.popup_gold_buy_use_buy).setOnClickListener((v) -> switchPayMode(0));
        viewHolder.findView(R.id.popup_gold_open_btn).setOnClickListener(v -> submit());
        if (openCodeTab) {
            switchPayMode(1);
            viewHolder.setGone(R.id.popup_gold_buy_use_buy,true);
        }
    }

    // 提交购买行为
    private void submit() {
        // Runs before the checks, so the keyboard closes even when the submit is rejected.
        hideKeyboard();

        // The agreement gate applies to both paths.
        if (!agreeCheck.isChecked()) {
            activity.getPageDelegate().showToast("请阅读并同意相关协议");
            return;
        }

        // Pay path. It stops early when vipSet reports no availability, before any request is
        // made.
        if (payMode == 0) {
            // 支付
            if (!vipSet.isAvailable()) {
                activity.getPageDelegate().showToast("很遗憾！渠道代理名额已售罄！");
                return;
            }

            // Paired with showLoading(null) at the top of the callback, which clears the indicator
            // before any result is handled.
            activity.getPageDelegate().showLoading("");
            ApiRequests.createGoldOrder(new VipForm().set(vipSet), new ApiCallback<PayOrder>(activity) {
                @Override
                public void onResponse(int code, String message, PayOrder data) {
                    activity.getPageDelegate().showLoading(null);
                    // Any code other than 200 shows the server message, or a generic fallback when
                    // that message is empty.
                    if (code != 200) {
                        activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                        return;
                    }
                    // The refresh, toast, listener call and dismiss all live in this Runnable, so
                    // they happen only when PayManager runs it.
                    PayManager.payOrder(activity, data, new Runnable() {
                        @Override
                        public void run() {
                            UserProfileManager.refreshProfileIfStale();
                            activity.getPageDelegate().showToast("开通成功");
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            dismiss();
                        }
                    });
                }
            });
            // Without this return the pay path would fall through into code redemption.
            return;
        }

        // 提交兑换码
        String code = codeInput.getText().toString();
        // Only an empty field is rejected, and the field's hint is used as the toast text. A
        // whitespace-only code is sent as typed.
        if (TextUtils.isEmpty(code)) {
            activity.getPageDelegate().showToast(codeInput.getHint());
            return;
        }
        activity.getPageDelegate().showLoading("");
        // This callback uses the boolean-success form of onResponse, unlike the status-code form
        // on the pay path.
        UserApi.useGoldCode(code, new ApiCallback<Object>(activity) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                activity.getPageDelegate().showLoading(null);
                if (!success) {
                    activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                activity.getPageDelegate().showToast("开通成功");
                // dismiss below runs at once, without waiting for this fetch, so
                // listener.onSuccess fires after the popup is already closed.
                UserProfileManager.fetchProfile(activity, () -> {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                });
                dismiss();
            }
        });
    }

    /**
     * Uses codeInput's window token, which works whichever tab is visible.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The only way to display the popup, anchored at the given view.
     */
    public void onPopupTouch(View view) {
        if (popup != null) {
            popup.showAt(view);
        }
    }

    /**
     * The value is stored before the layouts change so submit sees it at once. Pay mode closes the
     * keyboard and clears focus from the code field. Code mode focuses the field.
     */
    private void switchPayMode(int mode) {
        payMode = mode;
        if (payMode == 0) {
            hideKeyboard();
            // 购买
            viewHolder.setGone(R.id.popup_gold_layout_buy, false);
            viewHolder.setGone(R.id.popup_gold_layout_code, true);
            codeInput.clearFocus();
        } else {
            viewHolder.setGone(R.id.popup_gold_layout_buy, true);
            viewHolder.setGone(R.id.popup_gold_layout_code, false);
            codeInput.requestFocus();
        }
    }

    /**
     * Null-guarded, so it can be called from either success path without checking.
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * onDialogCreated is called synchronously from show with a dialog that is built but not yet
     * shown. onSuccess is called after a successful activation.
     */
    public interface OnGoldBuyListener {
        void onSuccess();
        void onDialogCreated(GoldVipBuyDialog dialog);
    }
}
