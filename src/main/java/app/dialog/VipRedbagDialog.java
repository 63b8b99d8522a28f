/*
 * Builds and drives a 280dp popup for one VIP red bag described by an HBStatus. initViews inflates
 * the layout into a SizedDialog, wires the close and receive buttons, and calls refreshViews,
 * which picks the visible parts from the activity status. The receive button branches on the same
 * status: "2" or "6" close the popup, "1" plays an animation and calls requestRedbag after 700 ms,
 * and "3", "4" and any other value open CouponDialog notices. requestRedbag sends one receive
 * request at a time and opens the wallet detail screen on success.
 */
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
import app.model2.event.HBWalletEvent;
import app.ui.wallet.MyWalletDetailActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RImageView;

import org.greenrobot.eventbus.EventBus;

public class VipRedbagDialog {
    Context context;
    SizedDialog dialog;
    private ImageView closeButton;
    private RImageView headPic;
    private TextView moneyText;
    private ImageView receiveButton;
    private LinearLayout noMoneyLayout;
    private TextView shoppingNameText;
    private TextView makeText;
    private LinearLayout lockLayout;

    private String walletId;
    private HBStatus status;
    ActivityHost callback;
    /**
     * A boxed Boolean that is auto-unboxed in requestRedbag; true lets a request go out, and after
     * a send only a non-200 response sets it back.
     */
    private Boolean requesting = true;
    String title;
    String remark;

    public VipRedbagDialog(Context c, ActivityHost callback, HBStatus status, String walletId, String title, String remark) {
        context = c;
        this.status = status;
        this.callback = callback;
        this.title = title;
        this.walletId = walletId;
        this.remark = remark;
        initViews();
    }

    public void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_reciver_vip_hb, null);
        dialog = new SizedDialog(context, R.style.MyDialog, contentView);
        dialog.width = ScreenUtils2.dp2px(context, 280.0F);

        closeButton = contentView.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(v -> dialog.dismiss());

        headPic = contentView.findViewById(R.id.ivHeadPic);
        moneyText = contentView.findViewById(R.id.ivMoney);

        lockLayout = contentView.findViewById(R.id.lyLockHb);
        receiveButton = contentView.findViewById(R.id.ivReceive);


        receiveButton.setOnClickListener(view -> {
            // Statuses are compared with equals on the accessor results, so getActivity_status,
            // and for status "3" also getActivity_user_type, must not return null.
            if (status.getActivity_status().equals("2") || status.getActivity_status().equals("6")) {
                //已经抢过了再请求
                dialog.dismiss();
            } else if (status.getActivity_status().equals("1")) {
                ImageLoader.loadImage(receiveButton, R.mipmap.hb_pop_btn_qiang2_gif, 0);
                // The Handler is created on the clicking thread's looper, so requestRedbag runs on
                // that thread 700 ms after the animated image starts.
                new Handler().postDelayed(() -> requestRedbag(), 700L);
            } else if (status.getActivity_status().equals("3")) {
                // User types "1", "2" and "3" get the upgrade prompt, where option 1 closes the
                // red-bag popup; every other user type gets the invite prompt, whose buttons leave
                // the popup open.
                if (status.getActivity_user_type().equals("2") || status.getActivity_user_type().equals("3") || status.getActivity_user_type().equals("1")) {
                    CouponDialog couponDialog = new CouponDialog(context, "1、开通渠道代理立领现金大红包\n2、升级后再领60个红包", "提示", "取消", "立即开通", new CouponDialog.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            switch (option) {
                                case 1:
                                    dialog.dismiss();
                                    break;
                                case 0:
                                    //按了取消
                                    break;
                            }
                        }
                    });
                    couponDialog.show();
                } else {
                    CouponDialog couponDialog = new CouponDialog(context, "邀请铁粉开通渠道代理立领现金大红包", "提示", "取消", "邀请", new CouponDialog.OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int option) {
                        }
                    });
                    couponDialog.show();
                }

            } else if (status.getActivity_status().equals("4")) {
                // Status "4" has its own daily limit text; option 1 closes the red-bag popup, and
                // cancel leaves it open.
                CouponDialog couponDialog = new CouponDialog(context, "今日可领专属红包已达上限，请明天再来领取！", "可领专属红包已达上限", "取消", "确认", new CouponDialog.OnOptionSelectedListener() {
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
            } else {
                // Any status not handled above, such as "5", ends here with the general limit
                // notice.
                CouponDialog couponDialog = new CouponDialog(context, "今日可领红包已达上限，请明天再来领取！", "可领红包已达上限", "取消", "确定", new CouponDialog.OnOptionSelectedListener() {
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

        });

        //没钱
        noMoneyLayout = contentView.findViewById(R.id.lyNoMoeny);
        //有钱
        LinearLayout moneyLayout = contentView.findViewById(R.id.lyMoenyOnline);

        shoppingNameText = contentView.findViewById(R.id.tvShoppingName);
        makeText = contentView.findViewById(R.id.tvMake);

        // Must run after every view field above has been assigned, since it hides and shows all of
        // them.
        refreshViews();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * A second call while requesting is false returns at once, so a double tap sends only one
     * request.
     */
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
                // On every response the popup closes; a 200 opens the wallet detail with info's
                // red-bag id and walletId, and any other code allows requests again and shows
                // message as a toast.
                callback.showLoading(null);
                dialog.dismiss();
                if (code == 200) {
                    MyWalletDetailActivity.launch(context, info.getRedbag_id(), walletId);
                } else {
                    requesting = true;
                    ToastUtils.show(context, message);
                }
            }
        });
    }

    public void refreshViews() {
        // The normal button image is loaded first and is replaced below only for statuses "2", "6"
        // and "3".
        ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_qiang2, R.mipmap.hb_pop_btn_qiang2);
        ImageLoader.loadImageWithCache(headPic, status.getActivity_user_pic(), R.mipmap.dft_head);
        shoppingNameText.setText(status.getActivity_title());

        // All four parts start hidden, so each branch shows exactly what it needs, even when
        // refreshViews runs again.
        receiveButton.setVisibility(View.GONE);
        noMoneyLayout.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        makeText.setVisibility(View.GONE);

        // Only status "3" shows the lock layout and the make text; statuses "1", "2", "6" and any
        // other value show just the receive button.
        if (status.getActivity_status().equals("1")) {
            receiveButton.setVisibility(View.VISIBLE);
        } else if (status.getActivity_status().equals("2") || status.getActivity_status().equals("6")) {
            receiveButton.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_disabled, R.mipmap.hb_pop_btn_disabled);
            // Integer.valueOf throws NumberFormatException if walletId is null or not a decimal
            // integer; "42", for example, posts an update event for wallet 42.
            HBWalletEvent event = new HBWalletEvent(HBWalletEvent.UPDATE_HB_WALLET, Integer.valueOf(walletId));
            EventBus.getDefault().post(event);
        } else if (status.getActivity_status().equals("3")) {
            lockLayout.setVisibility(View.VISIBLE);
            makeText.setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.VISIBLE);
            // The shown amount is followed by 元, so "8.8" becomes "8.8元".
            moneyText.setText(status.getActivity_show_money() + "元");
            // User types "1" to "3" get the 渠道代理大红包 title and the 开通立领 text, matching the upgrade
            // prompt in the click handler; other types get the invite texts.
            if (status.getActivity_user_type().equals("1") || status.getActivity_user_type().equals("2") || status.getActivity_user_type().equals("3")) {
                shoppingNameText.setText("渠道代理大红包");
                makeText.setText("开通立领");
            } else {
                shoppingNameText.setText("邀新专属大红包");
                makeText.setText("邀请开通渠道代理");
            }
            ImageLoader.loadImageWithCache(receiveButton, R.mipmap.hb_pop_btn_suo, R.mipmap.hb_pop_btn_suo);
        } else {
            receiveButton.setVisibility(View.VISIBLE);
        }
    }
}
