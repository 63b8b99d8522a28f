/*
 * Builds a sheet pinned to the bottom of the screen and as wide as the screen. It shows a
 * CashModel's invite count and two tip rows, one from getMin_money_tips() and one from
 * getCashout_count_tips(). The submit tap sends the user to the model's share_url in a titled web
 * page. The constructor stores the context and model, then runs initViews, which inflates the
 * layout, wires the close and submit taps and ends with bindData. Every text view is therefore
 * filled before show() can be called.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model2.CashModel;
import app.ui.ActWeb;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

public class CashDialog {

    private Context context;
    private SizedDialog dialog;

    private TextView tvInvateNumber;
    private TextView tvCashTextName, tvCashTextDes, tvStatus, tvCashTextLimite;
    private TextView tvCashTextNumber, tvCashTextNumberDes, tvStatus1, tvCashTextNumberLimite;

    private ImageView ivClose;
    private RTextView tvSub;
    private CashModel model;

    public CashDialog(Context context, CashModel model) {
        this.context = context;
        this.model = model;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cash, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Only the width is set here, in pixels; show() pins the dialog to the bottom edge.
        dialog.width = ScreenUtils2.getScreenWidth(context);

        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        tvInvateNumber = (TextView) view.findViewById(R.id.tvInvateNumber);

        // iv1, lyRight, iv11 and lyRight1 are looked up into locals and not kept, so nothing else
        // in this class touches them.
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        tvCashTextName = (TextView) view.findViewById(R.id.tvCashTextName);
        tvCashTextDes = (TextView) view.findViewById(R.id.tvCashTextDes);
        RelativeLayout lyRight = (RelativeLayout) view.findViewById(R.id.lyRight);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvCashTextLimite = (TextView) view.findViewById(R.id.tvCashTextLimite);

        ImageView iv11 = (ImageView) view.findViewById(R.id.iv11);
        tvCashTextNumber = (TextView) view.findViewById(R.id.tvCashTextNumber);
        tvCashTextNumberDes = (TextView) view.findViewById(R.id.tvCashTextNumberDes);
        RelativeLayout lyRight1 = (RelativeLayout) view.findViewById(R.id.lyRight1);
        tvStatus1 = (TextView) view.findViewById(R.id.tvStatus1);
        tvCashTextNumberLimite = (TextView) view.findViewById(R.id.tvCashTextNumberLimite);

        tvSub = (RTextView) view.findViewById(R.id.tvSub);

        // Dismisses first, then opens the share_url read from the model at tap time, with the web
        // page's title bar shown.
        tvSub.setOnClickListener(v -> {
            dialog.dismiss();
            ActWeb.ActWebIntentBuilder b = ActWeb.builder(context);
            b.setUrl(model.getShare_url());
            b.setShowTitle(true);
            b.start();
        });
        // Must run last in initViews because it writes into the text views found above.
        bindData();
    }

    /**
     * Repeated calls while the sheet is visible do nothing; the gravity is reapplied on each real
     * show.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public void bindData() {
        tvInvateNumber.setText(model.getUser_invite_num());
        tvCashTextName.setText(model.getMin_money_tips().getTitle());
        tvCashTextDes.setText(model.getMin_money_tips().getSub_title());
        // The minimum-amount limit line is hidden when status_sub_title is null or empty, and
        // shown with that text otherwise. Visibility is set on both branches, so binding different
        // data can switch the line either way.
        if (TextUtils.isEmpty(model.getMin_money_tips().getStatus_sub_title())) {
            tvCashTextLimite.setVisibility(View.GONE);
        } else {
            tvCashTextLimite.setVisibility(View.VISIBLE);
            tvCashTextLimite.setText(model.getMin_money_tips().getStatus_sub_title());
        }
        tvStatus.setText(model.getMin_money_tips().getStatus());

        tvCashTextNumber.setText(model.getCashout_count_tips().getTitle());
        tvCashTextNumberDes.setText(model.getCashout_count_tips().getSub_title());
        // The second row puts its count in tvStatus1, where the first row puts a status string.
        tvStatus1.setText(model.getCashout_count_tips().getCount());
        // Same rule as the first row: a null or empty is_outof_num hides the limit line, and any
        // text shows it.
        if (TextUtils.isEmpty(model.getCashout_count_tips().getIs_outof_num())) {
            tvCashTextNumberLimite.setVisibility(View.GONE);
        } else {
            tvCashTextNumberLimite.setVisibility(View.VISIBLE);
            tvCashTextNumberLimite.setText(model.getCashout_count_tips().getIs_outof_num());
        }
    }
}
