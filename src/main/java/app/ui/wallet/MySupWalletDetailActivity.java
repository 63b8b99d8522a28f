/*
 * Shows the detail of one received red packet, fetched by its id. onCreate reads the id and a list
 * position from the intent, binds the views, then calls loadDetail. A successful response fills
 * the texts and cover image, plays a coin sound, wires the bill button to a web page and starts a
 * countdown on the handler. A failed response shows the server message and closes the screen.
 * secondsLeft is shared by the handler and onKeyDown: the back key is swallowed and the back icon
 * stays hidden until it reaches 0.
 */
package app.ui.wallet;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.HBSupDetail;
import app.model2.event.HBWalletEvent;
import app.ui.ActWeb;
import app.util.ImageLoader;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.youth.banner.Banner;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MySupWalletDetailActivity extends BaseActivity {

    private Banner banner;
    private TextView titleText;
    private TextView titleDescText;
    private TextView messageText;
    private TextView timeText;
    private TextView merchantText;
    private TextView moneyText;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private RTextView countdownText;
    /**
     * Starts at 5 and is decremented once per handler tick; both the handler and onKeyDown treat 0
     * as the end of the countdown.
     */
    private int secondsLeft = 5;
    private String redbagId;
    /**
     * Public static message code compared against msg.what; loadDetail sends this same field, so
     * sender and handler agree whatever value it holds.
     */
    public static int countdown_message;
    /**
     * Raw position string from the intent; loadDetail parses it with Integer.valueOf, so it must
     * hold a decimal integer or the success path throws.
     */
    private String position;
    private RTextView billMoreButton;
    private ImageView topImage;
    // Counts down once per second, then swaps the countdown for the back button
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Trace from 5: the first message shows "5" and leaves 4, then one message per second
            // shows 4, 3, 2 and 1; the sixth message, about five seconds in, finds 0, swaps in the
            // back icon and posts no further tick.
            if (msg.what == countdown_message) {
                if (secondsLeft == 0) {
                    countdownText.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    countdownText.setText(secondsLeft + "");
                    secondsLeft--;
                    // Re-posting keeps the tick chain going; onDestroy removes any pending
                    // message, so the chain ends with the activity.
                    countdownHandler.sendEmptyMessageDelayed(countdown_message, 1000);
                }

            }
        }
    };

    public MySupWalletDetailActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sup_wallet_detail);
        // Both extras are read with the exact keys launch writes, including the "postion"
        // spelling, so a change to one side must be made on the other.
        redbagId = getIntent().getStringExtra("redbag_id");
        position = getIntent().getStringExtra("postion");
        setTranslucentStatus(true);
        setupViews();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any queued countdown tick so no tick reaches these views after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed until the countdown has finished
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // secondsLeft only reaches 0 when the countdown ends, so back does nothing while loading or
            // counting.
            if (secondsLeft == 0) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so it is shared by every instance; each new sound first stops and releases the
     * previous player.
     */
    private static MediaPlayer coinPlayer;

    public static void playCoinSound(final Context context) {
        if (coinPlayer != null) {
            try {
                coinPlayer.stop();
                coinPlayer.release();
            } catch (Exception e) {
                Log.e("MyWalletDetailActivity", "playHasOrderVoice", e);
            }
        }

        try {
            // If MediaPlayer.create returns null, the next call throws and the outer catch logs
            // it, so no sound plays and nothing propagates to the caller.
            coinPlayer = MediaPlayer.create(context, R.raw.coin_drop);
            // On completion the player is released and the static field cleared, so the next call
            // skips the stop and release step.
            coinPlayer.setOnCompletionListener(mp -> {
                try {
                    mp.release();
                    coinPlayer = null;
                } catch (Exception e) {
                    Log.e("MyWalletDetailActivity", "playHasOrderVoice", e);
                }
            });
            coinPlayer.start();
        } catch (Exception e) {
            Log.e("MyWalletDetailActivity", "playHasOrderVoice", e);
        }
    }

    private void setupViews() {

        banner = (Banner) findViewById(R.id.bannerDetailPic);
        titleText = (TextView) findViewById(R.id.tvTitle);
        messageText = (TextView) findViewById(R.id.tvs);
        merchantText = (TextView) findViewById(R.id.tvMerchantName);
        moneyText = (TextView) findViewById(R.id.tvMoney);
        RecyclerView adv_good_reward_users = (RecyclerView) findViewById(R.id.adv_good_reward_users);
        TextView tvRewardPeople = (TextView) findViewById(R.id.tvRewardPeople);

        RTextView openLinkButton = (RTextView) findViewById(R.id.tvOpenLink1);
        LinearLayout lyOpenTwo = (LinearLayout) findViewById(R.id.lyOpenTwo);
        RTextView copyButton = (RTextView) findViewById(R.id.tvOpenTwoCoppy);
        RTextView linkButton = (RTextView) findViewById(R.id.tvOpenTwoLink);

        titleBar = (RelativeLayout) findViewById(R.id.rlTitle);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(v -> finish());

        // Sets the title bar's top margin to the value from getStatusBarHeight, after the status
        // bar was made translucent in onCreate.
        RelativeLayout.LayoutParams layoutParamsBar = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParamsBar.topMargin = BaseActivity.getStatusBarHeight(getPage());
        titleBar.setLayoutParams(layoutParamsBar);

        countdownText = (RTextView) findViewById(R.id.tvRewardTime);
        // Hidden until the handler's last tick shows it, matching the back-key rule in onKeyDown.
        backButton.setVisibility(View.GONE);


        RTextView copyWeixinButton = (RTextView) findViewById(R.id.tvOpenTwoCoppy1);
        titleDescText = (TextView) findViewById(R.id.tvTitleDes);
        topImage = (ImageView) findViewById(R.id.ivTop);
        billMoreButton = (RTextView) findViewById(R.id.tvBillMore);
        timeText = (TextView) findViewById(R.id.tvTime);
    }

    public void loadDetail() {
        getPageDelegate().showLoading("");
        ApiRequests.loadSupemRedbagDetail(redbagId, new ApiCallback<HBSupDetail>(this) {

            @Override
            public void onResponse(int code, String message, HBSupDetail response) {
                // Runs on every response before branching, so the loading state set at the start
                // is updated on every outcome.
                getPageDelegate().showLoading(null);
                // A non-200 code, and a 200 with a null body, both show the server message and
                // close the screen.
                if (code != 200) {
                    ToastUtils.show(getPage(), message);
                    finish();
                } else {
                    if (response != null) {
                        // Posted first on success with the parsed position; a missing or
                        // non-numeric position throws here, before any view is filled.
                        EventBus.getDefault().post(new HBWalletEvent(HBWalletEvent.UPDATE_HB_WALLET, Integer.valueOf(position)));
                        ImageLoader.loadImageWithCache(topImage, response.getImgs().getCover_url(), R.mipmap.dft_head);
                        // The banner is always hidden on this screen; only the cover image at the
                        // top is shown.
                        banner.setVisibility(View.GONE);
                        playCoinSound(getPage());
                        titleText.setText(response.getUser_bill().getName());
                        titleDescText.setText("铁粉:" + response.getUser_bill().getFrom_user_nickname());
                        timeText.setText("实际到账时间：" + response.getUser_bill().getTime_create());
                        messageText.setText(response.getMsg());

                        merchantText.setText(response.getType_str());
                        moneyText.setText(response.getRedbag_received_money());

                        // The listener reads the bill URL from the response when clicked and opens
                        // it without a title bar.
                        billMoreButton.setOnClickListener(v -> {
                            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getPage());
                            builder.setUrl(response.getUser_bill().getUser_bill_url());
                            builder.setShowTitle(false);
                            builder.start();
                        });

                        // The first tick is sent without delay, so "5" appears at once as the
                        // countdown view becomes visible.
                        countdownHandler.sendEmptyMessage(countdown_message);
                        countdownText.setVisibility(View.VISIBLE);

                    } else {
                        ToastUtils.show(getPage(), message);
                        finish();
                    }

                }
            }
        });

    }

    /**
     * Entry point for callers; writes the id and position under the keys onCreate reads.
     */
    public static void launch(Context context, String id, String pos) {
        Intent intent = new Intent(context, MySupWalletDetailActivity.class);
        intent.putExtra("redbag_id", id);
        intent.putExtra("postion", pos);
        context.startActivity(intent);
    }
}
