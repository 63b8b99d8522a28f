/*
 * Builds and drives a 280dp red-bag popup for one HBStatus. The constructor inflates the layout
 * into a SizedDialog and calls refreshViews, which draws the picture, title and button image from
 * the status. A tap on the receive button does one of three things: it dismisses the popup (status
 * "2" or "6"), shows a limit notice through CouponDialog (status "5"), or plays an animation and
 * calls requestRedbag 700 ms later. requestRedbag sends one receive request at a time and, on
 * success, opens the wallet detail screen with the returned red-bag id.
 */
package app.dialog;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.listener.ActivityHost;
import app.model2.HBStatus;
import app.model2.event.HBWalletEvent;
import app.ui.ActWeb;
import app.ui.wallet.MyWalletDetailActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RImageView;

import org.greenrobot.eventbus.EventBus;

public class GeneralRedbagDialog {
    private Context context;
    private SizedDialog dialog;
    private ImageView closeButton;
    private RImageView headPic;
    private TextView shoppingNameText;
    private ImageView receiveButton;
    private String walletId;
    private String actionUrl;
    private HBStatus status;
    ActivityHost callback;
    /**
     * True means a request may be sent; requestRedbag clears it, and only a non-200 response sets
     * it back, so after a success further taps send nothing.
     */
    private boolean requesting = true;

    public GeneralRedbagDialog(Context c, ActivityHost callback, HBStatus status, String walletId, String actionUrl, String remark) {
        context = c;
        this.status = status;
        this.callback = callback;
        this.walletId = walletId;
        this.actionUrl = actionUrl;

        initViews();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * The status accessors used here must return non-null values, since equals is called on their
     * results.
     */
    public void refreshViews() {
        ImageLoader.loadImageWithCache(headPic, status.getActivity_user_pic(), R.mipmap.dft_head);
        ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_qiang1, R.mipmap.hb_pop_btn_qiang1);
        shoppingNameText.setText(status.getActivity_title());
        // Status "1" and every value other than "2" keep the normal button image; only "2"
        // switches to the disabled image and posts the wallet event.
        if (status.getActivity_status().equals("1")) {
            ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_qiang1, R.mipmap.hb_pop_btn_qiang1);
        } else if (status.getActivity_status().equals("2")) {
            ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_disabled, R.mipmap.hb_pop_btn_disabled);
            // Integer.valueOf throws NumberFormatException when walletId is null or not a decimal
            // integer; "12", for example, posts an event for wallet 12.
            HBWalletEvent event = new HBWalletEvent(HBWalletEvent.UPDATE_HB_WALLET, Integer.valueOf(walletId));
            EventBus.getDefault().post(event);
        } else {
            ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_qiang1, R.mipmap.hb_pop_btn_qiang1);
        }
    }

    public void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_reciver_general_hb, null);
        dialog = new SizedDialog(context, R.style.MyDialog, contentView);
        dialog.width = ScreenUtils2.dp2px(context, 280.0F);

        closeButton = contentView.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        headPic = contentView.findViewById(R.id.ivHeadPic);
        TextView moneyText = contentView.findViewById(R.id.ivMoney);

        receiveButton = contentView.findViewById(R.id.ivReceive);
        // Statuses "2" and "6" only close the popup; every other status goes to receiveRedbag,
        // which then separates "5" from the rest.
        receiveButton.setOnClickListener(view -> {
            if (status.getActivity_status().equals("2") || status.getActivity_status().equals("6")) {
                dialog.dismiss();
            } else {
                receiveRedbag();
            }
        });

        //没钱
        LinearLayout noMoneyLayout = contentView.findViewById(R.id.lyNoMoeny);
        //有钱
        LinearLayout moneyLayout = contentView.findViewById(R.id.lyMoenyOnline);

        shoppingNameText = contentView.findViewById(R.id.tvShoppingName);

        // Runs last because it writes to headPic, receiveButton and shoppingNameText, which are
        // assigned only above.
        refreshViews();

    }

    public void receiveRedbag() {
        if (status.getActivity_status().equals("5")) { //抢完了
            if (status.getActivity_redbag_type().equals("5")) {//邀新专属大红包
                // Only when max_than_total is "0" and the user type is "1" does the notice offer
                // an invite action; every other "5" case shows a plain limit notice.
                if (status.getMax_than_total().equals("0") && status.getActivity_user_type().equals("1")) {
                    CouponDialog couponDialog = new CouponDialog(context, "每邀请1位好友，可永久增加1个可领红包。", "今日可领红包已达上限", "取消", "邀请", new CouponDialog.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            switch (option) {
                                case 1:
                                    dialog.dismiss();
                                    // Option 1 always closes the red-bag popup, but it opens the
                                    // in-app web page only when actionUrl is non-empty.
                                    if (!TextUtils.isEmpty(actionUrl)) {
                                        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
                                        builder.setUrl(actionUrl);
                                        builder.setShowTitle(true);
                                        builder.start();
                                    }
                                    break;
                                case 0:
                                    //按了取消
                                    break;
                            }
                        }
                    });
                    couponDialog.show();
                } else {
                    CouponDialog couponDialog = new CouponDialog(context, "今日可领红包已达上限，请明天再来领取！", "可领红包已达上限", "取消", "确认", new CouponDialog.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            switch (option) {
                                case 1:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    couponDialog.show();
                }
            } else {
                // Neither button of this notice closes the red-bag popup, because the listener
                // ignores the option.
                CouponDialog couponDialog = new CouponDialog(context, "今日可领红包已达上限，请明天再来领取！", "可领红包已达上限", "取消", "确定", new CouponDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int option) {
                    }
                });
                couponDialog.show();
            }
        } else {
            // The animated image is shown first, and the request is posted 700 ms later on a
            // Handler bound to the current thread's looper, which is the main thread for a click.
            ImageLoader.loadImage(receiveButton, R.mipmap.hb_pop_btn_qiang1_gif, 0);
            new Handler().postDelayed(() -> requestRedbag(), 700L);
        }
    }

    public void requestRedbag() {
        //如果正在请求就不在请求
        if (requesting) {
            requesting = false;
        } else {
            return;
        }

        ApiRequests.receiveRedbag(status.getId(), new ApiCallback<HBStatus>(this) {
            @Override
            public void onResponse(int code, String message, HBStatus info) {
                // Runs for every response code: the popup closes, a 200 opens the wallet detail
                // with info's red-bag id and walletId, and any other code shows message as a toast
                // and allows requests again.
                callback.showLoading(null);
                dialog.dismiss();
                if (code == 200) {
                    MyWalletDetailActivity.launch(context, info.getRedbag_id(), walletId);
                } else {
                    ToastUtils.show(context, message);
                    requesting = true;
                }
            }
        });
    }
}
