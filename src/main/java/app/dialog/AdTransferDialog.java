/*
 * Shows a wallet dialog for moving part of a balance into promotion funds, where transferType
 * picks the rice balance (1) or the money balance (any other value). The send button checks the
 * typed amount against the matching balance and asks for confirmation through CouponOpenVipDialog.
 * It then checks that a pay password exists and opens PayPasswordDialog with the amount shown.
 * submitTransfer sends the amount, password and a "rice" or "money" tag to the server; on success
 * it notifies the TransferCallback and closes this dialog. Everything is built and wired in the
 * constructor, so show can be called straight after it.
 */
package app.dialog;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.model2.WalletDetail;
import app.ui.ActPayPwd;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

public class AdTransferDialog {
    private Dialog dialog;
    private ImageView closeButton;
    private Context context;
    private EditText noticeInput;
    private RTextView sendButton;
    private WalletDetail walletDetail;
    private TextView balanceView;
    private BaseActivity host;
    private RiceTransferDialog.TransferCallback callback;
    private int transferType;

    /**
     * The layout is set before initView runs, because initView looks up every view in it. The
     * transparent window background leaves only the layout's own drawing visible.
     */
    public AdTransferDialog(Context context, WalletDetail walletDetail, BaseActivity activity, RiceTransferDialog.TransferCallback transferCallback, int riceOrMoneyType){
        this.context = context;
        dialog = new Dialog(context);
        this.host = activity;
        this.callback = transferCallback;
        dialog.setContentView(R.layout.dialog_wallet_ad_bm);
        this.walletDetail = walletDetail;
        this.transferType = riceOrMoneyType;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
    }

    public void initView(){
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        closeButton = dialog.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        LinearLayout lyShareData = dialog.findViewById(R.id.lyShareData);
        TextView tvbalance = dialog.findViewById(R.id.tvbalance);
        balanceView = dialog.findViewById(R.id.tvUserbalance);
        noticeInput = dialog.findViewById(R.id.etPublicShareNotice);
        TextView tvNote = dialog.findViewById(R.id.tvNote);
        sendButton = dialog.findViewById(R.id.tvPublicShareSend);

        // Type 1 reads getMoney_rice and any other value reads getMoney. The same split is
        // repeated in the validation and in submitTransfer, so a new type must be handled in all
        // three places.
        if(transferType == 1){
            balanceView.setText("可转入包米金额: " + walletDetail.getCounter().getMoney_rice());
        }else {
            balanceView.setText("可转入余额: " + walletDetail.getCounter().getMoney());
        }

        sendButton.setOnClickListener(v -> {
            // Blank or whitespace-only input only shows a prompt, and nothing is sent.
            if(TextUtils.isEmpty(noticeInput.getText().toString().trim())){
                if(transferType == 1){
                    ToastUtils.show(context, "请输入转入推广费用的包米");
                }else {
                    ToastUtils.show(context, "请输入转入推广费用的金额");
                }
            }else {
                double amount;
                // Text that does not parse as a number, such as "1.2.3", gets the same prompt as
                // empty input and stops here.
                try {
                    amount = Double.parseDouble(noticeInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, transferType == 1 ? "请输入转入推广费用的包米" : "请输入转入推广费用的金额");
                    return;
                }
                // Only amounts above the balance are rejected. With a balance string of "50.00",
                // an input of 50 passes and 50.01 shows the limit toast.
                if(transferType == 1){
                    if(amount > Double.valueOf(walletDetail.getCounter().getMoney_rice())){
                        ToastUtils.show(context, "超过最大转账数");
                        return;
                    }
                }else {
                    if(amount > Double.valueOf(walletDetail.getCounter().getMoney())){
                        ToastUtils.show(context, "超过最大转账数");
                        return;
                    }
                }

                //二次确认
                new CouponOpenVipDialog(context, "转入推广费的金额不可再次退回，确定转入吗？", "提示", "取消", "确定", which -> {
                    // which 0 is the cancel choice, and any other value goes on to the password
                    // step.
                    switch (which){
                        case 0:
                            break;
                        default:
                            // When checkPayPwd returns false, the flow stops here and no password
                            // dialog opens.
                            if (!ActPayPwd.checkPayPwd(host))
                                return;
                            // This local dialog hides the dialog field, so the lines below act on
                            // the password dialog while the transfer dialog stays open behind it.
                            PayPasswordDialog dialog = new PayPasswordDialog(context);
                            // show must come first. PayPasswordDialog creates messageView and
                            // editLayout in onCreate, which runs on the first show, so both are
                            // null before then.
                            dialog.show();
                            dialog.messageView.setText(String.format("¥ %s", noticeInput.getText().toString().trim()));
                            // Inside the lambda, this refers to the AdTransferDialog rather than
                            // the confirmation dialog, so the watcher receives the object that
                            // owns submitTransfer.
                            dialog.editLayout.getEdit().addTextChangedListener(new MaxLengthTextWatcher(this, dialog));
                            break;
                    }
                }).show();
            }
        });
    }

    public void show(){
        dialog.show();
    }

    /**
     * Reads the input field again instead of using the parsed amount, so the server receives the
     * raw trimmed text. A failed response shows the server message, or a default when the message
     * is empty, and keeps the dialog open. A success also calls callback when one was given, then
     * dismisses the wallet dialog through the dialog field.
     */
    public void submitTransfer(String pwd){
        String moneyOrRice;
        if(transferType == 1){
            moneyOrRice = "rice";
        }else {
            moneyOrRice = "money";
        }
        ApiRequests.transferToAdsMoney(noticeInput.getText().toString().trim(), pwd, moneyOrRice, new ApiCallback(context) {
            @Override
            public void onResponse(boolean success, String message, Object dt) {
                if (!success) {
                    host.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "转入失败" : message);
                    return;
                }

                host.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "转入成功" : message);
                if(callback != null){
                    callback.onSuccess();
                }
                dialog.dismiss();
            }
        });
    }
}
