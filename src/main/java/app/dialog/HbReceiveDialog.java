/*
 * Presents a red-packet popup for one HBStatus and decides from its activity_status string how the
 * receive button looks and what a tap does. The constructor runs initViews, which inflates the
 * layout, wires the close and receive taps and calls bindData to set visibility and images for
 * that status. For status 1, a tap swaps in an animated image and calls receive after 700 ms.
 * receive sends a request by packet id, then either opens the wallet detail screen or re-enables
 * receiving and shows the error. Other statuses close the popup or open a CouponDialog prompt
 * whose listener gets this dialog as owner.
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

public class HbReceiveDialog {

    Context context;
    /**
     * Stops receive from sending a second request while one is in flight. It is set false before
     * the call and set true again only on a failed response.
     */
    private Boolean canReceive = true;
    /**
     * Package-private so helper listeners in this package, such as ConfirmDismissListener, can
     * dismiss it.
     */
    SizedDialog dialog;


    private ImageView ivClose;
    private RImageView ivHeadPic;

    private TextView ivMoney;

    private LinearLayout lyLockHb;
    private ImageView ivReceive;

    private LinearLayout lyNoMoeny;
    private TextView tvShoppingName;
    private TextView tvMake;

    ActivityHost callback;
    String source;
    private HBStatus status;

    private String walletSource;

    public HbReceiveDialog(Context context, ActivityHost callback, HBStatus status, String walletSource, String source, String title) {
        this.context = context;
        this.status = status;
        this.callback = callback;
        this.source = source;
        this.walletSource = walletSource;

        initViews();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reciver_vip_hb, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Fixed 280 dp wide, centred by show().
        dialog.width = ScreenUtils2.dp2px(context, 280.0F);

        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivHeadPic = (RImageView) view.findViewById(R.id.ivHeadPic);

        ivMoney = (TextView) view.findViewById(R.id.ivMoney);

        lyLockHb = (LinearLayout) view.findViewById(R.id.lyLockHb);

        ivReceive = (ImageView) view.findViewById(R.id.ivReceive);

        lyNoMoeny = (LinearLayout) view.findViewById(R.id.lyNoMoeny);

        LinearLayout lyMoenyOnline = (LinearLayout) view.findViewById(R.id.lyMoenyOnline);
        tvShoppingName = (TextView) view.findViewById(R.id.tvShoppingName);
        tvMake = (TextView) view.findViewById(R.id.tvMake);


        ivClose.setOnClickListener(v -> dialog.dismiss());

        ivReceive.setOnClickListener(v -> {
            // Statuses are compared as strings. Statuses 2 and 6 share one outcome, closing the
            // popup, which matches the disabled button that bindData shows for them.
            if (status.getActivity_status().equals("2") || status.getActivity_status().equals("6")) {
                dialog.dismiss();
            } else if (status.getActivity_status().equals("1")) {
                // Switches to the animated image, then waits 700 ms on a Handler for the current
                // thread (the UI thread for a click) before requesting, so the animation plays
                // first.
                ImageLoader.loadImage(ivReceive, R.mipmap.hb_pop_btn_qiang2_gif, 0);
                new Handler().postDelayed(() -> {
                    receive();
                }, 700);
            }
            //锁定红包
            else if (status.getActivity_status().equals("3")) {
                // For a locked packet, user type 1 gets the open-VIP prompt and any other type
                // gets the invite prompt; each prompt's listener holds this dialog.
                if (status.getActivity_user_type().equals("1")) {
                    CouponDialog couponDialog = new CouponDialog(context, "1、开通VIP立领现金大红包\n2、升级后再领60个红包", "提示", "取消", "立即开通", new MemberCenterNavListener(this));
                    couponDialog.show();
                } else {
                    CouponDialog couponDialog = new CouponDialog(context, "邀请铁粉开通VIP立领现金大红包", "提示", "取消", "邀请", new WebLinkNavListener(this));
                    couponDialog.show();
                }
            }
            //达到上限
            else if (status.getActivity_status().equals("4")) {
                // Status 4 and the final fallback both show a limit-reached prompt; they differ in
                // text and in listener class.
                CouponDialog couponDialog = new CouponDialog(context, "今日可领专属红包已达上限，请明天再来领取！", "可领专属红包已达上限", "取消", "确认", new CloseDialogListener(this));
                couponDialog.show();

            } else {
                // Any status not matched above ends here; ConfirmDismissListener closes this popup
                // only when option index 1 is picked.
                CouponDialog couponDialog = new CouponDialog(context, "今日可领红包已达上限，请明天再来领取！", "可领红包已达上限", "取消", "确定", new ConfirmDismissListener(this));
                couponDialog.show();
            }
        });

        bindData();
    }

    public void receive() {
        // Drops repeat calls. For example, a second tap inside the 700 ms delay schedules another
        // receive, and that call returns here once the first has cleared the flag.
        if (!canReceive) return;
        canReceive = false;
        ApiRequests.receiveRedbag(status.getId(), new ApiCallback<HBStatus>(this) {
            @Override
            public void onResponse(int code, String msg, HBStatus data) {
                callback.showLoading(null);
                // The popup closes on every response. On success, the wallet detail screen opens
                // for the returned redbag id with the walletSource passed at construction.
                dialog.dismiss();
                if (code != 200) {
                    // Only a failed response re-arms receiving; after a success this instance
                    // refuses any further request.
                    canReceive = true;
                    ToastUtils.show(context, msg);
                } else {
                    MyWalletDetailActivity.launch(context, data.getRedbag_id(), walletSource);
                }
            }
        });
    }

    public void bindData() {
        // Sets the default button image first; later branches may replace it.
        ImageLoader.loadImageWithCache(ivReceive, R.mipmap.hb_pop_btn_qiang2, R.mipmap.hb_pop_btn_qiang2);//默认
        ImageLoader.loadImageWithCache(ivHeadPic, status.getActivity_user_pic(), R.mipmap.dft_head);//默认
        tvShoppingName.setText(status.getActivity_title());
        // Every optional part is hidden first, so each status branch only turns on what it needs
        // and rebinding cannot leave an earlier branch's views showing.
        ivReceive.setVisibility(View.GONE);
        lyNoMoeny.setVisibility(View.GONE);
        lyLockHb.setVisibility(View.GONE);
        tvMake.setVisibility(View.GONE);

        if (status.getActivity_status().equals("1")) {
            ivReceive.setVisibility(View.VISIBLE);
        } else if (status.getActivity_status().equals("2") || status.getActivity_status().equals("6")) {
            ivReceive.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithCache(ivReceive, R.mipmap.hb_pop_btn_disabled, R.mipmap.hb_pop_btn_disabled);
            // Also posts a wallet update event; this branch requires walletSource to hold an
            // integer string.
            EventBus.getDefault().post(new HBWalletEvent(HBWalletEvent.UPDATE_HB_WALLET, Integer.valueOf(walletSource)));
        } else if (status.getActivity_status().equals("3")) {
            //锁定
            lyLockHb.setVisibility(View.VISIBLE);
            tvMake.setVisibility(View.VISIBLE);
            ivReceive.setVisibility(View.VISIBLE);
            // The amount text is the show money with the yuan suffix appended, so 50 becomes 50元.
            ivMoney.setText(status.getActivity_show_money() + "元");
            if (status.getActivity_user_type().equals("1")) {
                tvShoppingName.setText("VIP专属大红包");
                tvMake.setText("开通立领");
            } else {//邀新专属大红包
                tvShoppingName.setText("邀新专属大红包");
                tvMake.setText("邀请开通VIP");
            }
            ImageLoader.loadImageWithCache(ivReceive, R.mipmap.hb_pop_btn_suo, R.mipmap.hb_pop_btn_suo);
        } else {
            // Statuses not listed above only show the button with the default image; the tap
            // handler's fallback prompt decides what a tap does.
            ivReceive.setVisibility(View.VISIBLE);
        }
    }
}
