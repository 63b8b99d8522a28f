/*
 * Shows a cash-out tax summary built from a WalletTaxMoneyModel and asks the user to confirm. The
 * constructor stores the model and listener. onCreate sets the layout, sizes the window to the
 * whole display and calls initViews, which copies the model's title, amount, tax text, notice,
 * stat line and button label into the views. The close icon only dismisses, while the confirm
 * button dismisses and then notifies OnTaxConfirmListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.model2.WalletTaxMoneyModel;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

public class WalletTaxDialog extends Dialog {
    private Context context;

    private ImageView closeView;

    private TextView moneyText;
    private TextView taxText;
    private TextView taxContentText;
    private TextView titleText;

    private TextView numberText;

    private RTextView sureView;

    private OnTaxConfirmListener listener;

    private WalletTaxMoneyModel model;

    public WalletTaxDialog(Context context, WalletTaxMoneyModel model, OnTaxConfirmListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.model = model;

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Reads the model here, so the model must be non-null and its values settled by the time the
     * dialog is created.
     */
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(model.getTitle());

        closeView = (ImageView) findViewById(R.id.ivClose);
        closeView.setOnClickListener(view -> {
            dismiss();
        });

        moneyText = (TextView) findViewById(R.id.tvMoney);
        // The cash-out amount gets a yuan sign prefix and no further formatting.
        moneyText.setText("￥" + model.getCashoutMoney());

        taxText = (TextView) findViewById(R.id.tvTax);
        taxText.setText(model.getExpectedMoneyText());

        taxContentText = (TextView) findViewById(R.id.tvTaxContent);
        taxContentText.setText(model.getNoticeText());

        numberText = (TextView) findViewById(R.id.tvNumber);
        numberText.setText(model.getStatText());

        sureView = (RTextView) findViewById(R.id.tvSure);
        sureView.setText(model.getButtonText());
        sureView.setOnClickListener(view -> {
            // Dismisses first, then always reports 0 as the choice.
            dismiss();
            if (listener != null) {
                listener.onConfirm(0);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_tax_money);

        // Uses the same full-display sizing as the tax tip dialog.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        window.setAttributes(lp);

        initViews();
    }

    /**
     * which identifies the button pressed; this dialog only ever sends 0.
     */
    public interface OnTaxConfirmListener {
        void onConfirm(int which);
    }
}
