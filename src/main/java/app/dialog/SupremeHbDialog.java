package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.listener.ActivityHost;
import app.model2.HBStatus;
import app.model2.HBSupDetail;
import app.ui.wallet.MySupWalletDetailActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RImageView;

/**
 * 领取红包弹框
 */

public class SupremeHbDialog {
    private HBSupDetail detail;
    private Context context;
    private ImageView closeView;
    private ImageView receiveView;
    private TextView moneyView;
    private TextView shopNameView;
    ActivityHost listener;
    private RImageView headView;
    private SizedDialog dialog;
    private String sourceId;
    /**
     * True while a receive request may start. It is cleared when a request is sent and set back
     * only on a non-200 reply, so after a success later taps send nothing.
     */
    private boolean requesting = true;
    private String token;

    /**
     * Views are built and bound here, so detail must be non-null when the dialog is constructed.
     */
    public SupremeHbDialog(Context context, ActivityHost listener, HBSupDetail detail, String sourceId, String token) {
        this.context = context;
        this.detail = detail;
        this.listener = listener;
        this.sourceId = sourceId;
        this.token = token;
        initView();
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    public void initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_reciver_supreme_hb, null);
        dialog = new SizedDialog(context, R.style.MyDialog, layout);
        dialog.width = ScreenUtils2.dpToPx(context, 280.0F);
        closeView = (ImageView) layout.findViewById(R.id.ivClose);
        closeView.setOnClickListener(view -> dialog.dismiss());
        headView = layout.findViewById(R.id.ivHeadPic);
        moneyView = layout.findViewById(R.id.ivMoney);
        receiveView = layout.findViewById(R.id.ivReceive);
        // Each tap plays the button animation and schedules a request 700 ms later. Several quick
        // taps schedule several calls, but the requesting flag lets only the first one reach the
        // server.
        receiveView.setOnClickListener(view -> {
            ImageLoader.loadImage(receiveView, R.mipmap.hb_pop_btn_sup_gif, 0);
            Handler handler = new Handler();
            handler.postDelayed(() -> requestReceive(), 700);
        });
        shopNameView = layout.findViewById(R.id.tvShoppingName);
        final LinearLayout noMoneyLayout = layout.findViewById(R.id.lyNoMoeny);
        final LinearLayout moneyLayout = layout.findViewById(R.id.lyMoenyOnline);
        bindData();
    }

    public void requestReceive() {
        if (requesting) {
            requesting = false;
            // Any reply closes the dialog. A non-200 code shows the server message and re-allows a
            // retry. A 200 code opens the wallet detail for the returned redbag id.
            ApiRequests.receiveSemuRedbag(token, new ApiCallback<HBStatus>(this) {
                @Override
                public void onResponse(int code, String message, HBStatus response) {
                    listener.showLoading(null);
                    dialog.dismiss();
                    if (code != 200) {
                        ToastUtils.show(context, message);
                        requesting = true;
                        return;
                    }
                    MySupWalletDetailActivity.launch(context, response.getRedbag_id(), sourceId);
                }
            });
        }
    }

    public void bindData() {
        ImageLoader.loadImageWithCache(headView, detail.getApp_logo(), R.mipmap.dft_head);
        shopNameView.setText(detail.getTitle());
        moneyView.setText("￥" + detail.getRedbag_money());
        receiveView.setVisibility(View.VISIBLE);
    }

}
