/*
 * Shows a full-screen reward popup filled from a GiveVipModel: reward time, value, shopping
 * benefit and album size. Tapping the button plays a two-second shrink-and-grow animation on it.
 * When that animation ends, a GIF is loaded into gifView and the dialog closes 1.1 seconds later.
 * One AnimatorSet is created in onCreate and shared by every tap.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model2.GiveVipModel;
import app.util.ImageLoader;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class GiveVipDialog extends Dialog {

    private static List<Integer> levelImages = new ArrayList<>();

    private Context context;

    private ImageView subButton;
    private TextView vipTimeView;
    private TextView vipPriceView;
    private TextView vipTrialView;
    private TextView vipPhotoView;
    private ImageView gifView;

    private AnimatorSet animatorSet;
    private GiveVipModel vipModel;

    public GiveVipDialog(Context context, GiveVipModel giveVipModel) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.vipModel = giveVipModel;
        // A touch outside does not close the popup; only the back button or the end of the button
        // animation does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.give_vip_dialog);
        // The set is created before initViews wires up the click listener that uses it.
        animatorSet = new AnimatorSet();
        initViews();
        // The window is sized to the full display after the views are set up, and its format is
        // transparent.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        window.setAttributes(params);
    }

    private void initViews() {

        RelativeLayout rlDialogLayout = findViewById(cn.smssdk.R.id.home);
        RelativeLayout rlFragmentDialogLayout = findViewById(R.id.home_fragment_dialog_rl);
        ImageView ivPopupsContent =  findViewById(R.id.dialog_ads_popup_content);
        vipTimeView = (TextView) findViewById(R.id.tvVipTime);
        vipPriceView = (TextView) findViewById(R.id.tvVipPeice);
        vipTrialView = (TextView) findViewById(R.id.tvVipTF);
        vipPhotoView = (TextView) findViewById(R.id.tvVipPhoto);
        subButton = (ImageView) findViewById(R.id.ivSub);

        vipTimeView.setText("奖励" + vipModel.getVip_time() + "VIP");
        vipPriceView.setText("价值" + vipModel.getVip_price() + "元");
        vipTrialView.setText("享铁粉购物收益" + vipModel.getMall_profit());
        vipPhotoView.setText("享" + vipModel.getAlbum_size() + "高清相册");

        gifView = findViewById(R.id.iv_gif);
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both axes use the same keyframes, spaced evenly over the duration: 1, 0.8, 0.6,
                // 0.5 and back up to 1. At 2000 ms, each of the six steps takes about 333 ms, and
                // the smallest size is reached at the midpoint.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(subButton,"scaleX",1F,0.8F,0.6F,0.5F,0.6F,0.8F,1F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(subButton,"scaleY",1F,0.8F,0.6F,0.5F,0.6F,0.8F,1F);

                animatorSet.setDuration(2000);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // Both scale animators run together, so the button keeps its proportions while it
                // shrinks.
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();

                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        Log.i("shine","11111");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.i("shine","2222222");

                        ImageLoader.loadImageNoDiskCache(gifView, R.drawable.giv_vip_gif,
                                R.drawable.giv_vip_gif);
                        // The Handler uses the looper of the thread running this callback, and
                        // dismiss runs 1100 ms after the animation ends, leaving the GIF time on
                        // screen.
                        new Handler().postDelayed(() -> dismiss(), 1100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        Log.i("shine","333");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });

    }

    /**
     * Only calls show; the views are built on the first show, through onCreate.
     */
    public void showDialog() {
        show();
    }
}
