/*
 * Shows a wallet dialog for converting money into rice. It lists the current money balance and the
 * transferable amount, checks the typed amount against the transferable amount, checks that a pay
 * password exists, and opens PayPasswordDialog. PayPwdTextWatcher calls submitTransfer once the
 * password is complete. submitTransfer posts the amount and password through moneyToRice and, on
 * success, notifies the TransferCallback and closes the dialog.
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

public class RiceTransferDialog {
    private Dialog dialog;
    private ImageView closeButton;
    private Context context;
    private EditText noticeInput;
    private RTextView sendButton;
    private WalletDetail walletDetail;
    private TextView balanceView;
    private TextView userBalanceView;
    private BaseActivity host;
    private TransferCallback callback;

    public RiceTransferDialog(Context context, WalletDetail walletDetail, BaseActivity activity, TransferCallback transferCallback){
        this.context = context;
        dialog = new Dialog(context);
        this.host = activity;
        this.callback = transferCallback;
        dialog.setContentView(R.layout.dialog_wallet_bm);
        this.walletDetail = walletDetail;

        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
    }

    public void initView(){
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        closeButton = dialog.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        LinearLayout lyShareData = dialog.findViewById(R.id.lyShareData);
        balanceView = dialog.findViewById(R.id.tvbalance);
        userBalanceView = dialog.findViewById(R.id.tvUserbalance);

        // The two labels read different counters. The second, getCan_trans_rice_money, is also the
        // limit used when the amount is checked.
        balanceView.setText("当前余额: " + walletDetail.getCounter().getMoney());
        userBalanceView.setText("可转入包米金额: " + walletDetail.getCounter().getCan_trans_rice_money());
        noticeInput = dialog.findViewById(R.id.etPublicShareNotice);
        TextView tvNote = dialog.findViewById(R.id.tvNote);
        sendButton = dialog.findViewById(R.id.tvPublicShareSend);
        sendButton.setOnClickListener(v -> {
            if(TextUtils.isEmpty(noticeInput.getText().toString().trim())){
                ToastUtils.show(context, "请输入转入包米的金额");
            }else {
                double amount;
                try {
                    // Double.valueOf is unboxed into amount; text that is not a number gets the
                    // same prompt as empty input.
                    amount = Double.valueOf(noticeInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, "请输入转入包米的金额");
                    return;
                }
                // Only amounts strictly above the limit are rejected; an amount equal to the limit
                // goes on to the password step.
                if(amount > Double.valueOf(walletDetail.getCounter().getCan_trans_rice_money())){
                    ToastUtils.show(context, "超过最大转账数");
                    return;
                }

                if (!ActPayPwd.checkPayPwd(host))
                    return;
                // This local hides the dialog field, so the wallet dialog stays open under the
                // password dialog.
                PayPasswordDialog dialog = new PayPasswordDialog(context);
                // show runs before the field accesses because messageView and editLayout are
                // created in PayPasswordDialog.onCreate.
                dialog.show();
                dialog.messageView.setText(String.format("¥ %s", noticeInput.getText().toString().trim()));
                dialog.editLayout.getEdit().addTextChangedListener(new PayPwdTextWatcher(this, dialog));
            }

        });
    }

    public void show(){
        dialog.show();
    }

    public void submitTransfer(String pwd){
        // Sends the current trimmed text of the input, not the parsed amount. A failure keeps the
        // dialog open and shows the server message or a default. A success notifies callback, if
        // one was given, and dismisses the wallet dialog held in the dialog field.
        ApiRequests.moneyToRice(noticeInput.getText().toString().trim(), pwd, new ApiCallback(context) {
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

    /**
     * Single-method listener that both transfer dialogs call after a successful transfer.
     */
    public interface TransferCallback{
        void onSuccess();
    }
}
