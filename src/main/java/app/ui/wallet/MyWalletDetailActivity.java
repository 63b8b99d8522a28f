/*
 * Shows the detail of one received activity red packet, fetched by id. After loadDetail succeeds
 * it fills a banner from the activity images, the texts, up to two contact actions (copy a WeChat
 * id, open an ad link) and a row of receiver avatars. It also plays a coin sound and starts the
 * countdown. A failed response shows the message and closes the screen. imageList is filled by
 * loadDetail before setupBanner hands it to the banner adapter. The countdown state in secondsLeft
 * controls both the handler and the back key, as in the sibling wallet detail screen.
 */
package app.ui.wallet;

import app.adapter.ActivityImageAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import app.model2.HBRewordDetailModel;
import app.model2.event.HBWalletEvent;
import app.ui.ActWeb;
import app.util.FriendRouter;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.base.support.ToastUtils;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.ruffian.library.widget.RTextView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyWalletDetailActivity extends BaseActivity {

    private Banner banner;
    private TextView titleText;
    private TextView messageText;
    private TextView merchantText;
    private TextView moneyText;
    private RecyclerView adv_good_reward_users;
    private TextView tvRewardPeople;
    /**
     * Each of these starts hidden in loadDetail; the ad URL and WeChat fields then decide which
     * ones are shown.
     */
    private RTextView openLinkButton, copyButton, linkButton;
    private LinearLayout lyOpenTwo;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private RTextView countdownText;
    /**
     * Countdown start value; the handler lowers it to 0, and only then do the back icon and back
     * key work.
     */
    private int secondsLeft = 5;
    private String redbagId;
    /**
     * Message code shared by the sending call in loadDetail and the check in the handler.
     */
    public static int countdown_message;
    private RTextView copyWeixinButton;
    /**
     * Position string from the intent, parsed with Integer.valueOf on success, so it must be a
     * decimal integer.
     */
    private String position;

    // Counts down once per second, then swaps the countdown for the back button
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // From 5, ticks show 5, 4, 3, 2, 1 one second apart; the tick that finds 0 hides the
            // counter, shows the back icon and stops rescheduling.
            if (msg.what == countdown_message) {
                if (secondsLeft == 0) {
                    countdownText.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    countdownText.setText(secondsLeft + "");
                    secondsLeft--;
                    // Each tick posts the next; onDestroy clears the queue, which ends the chain.
                    countdownHandler.sendEmptyMessageDelayed(countdown_message, 1000);
                }

            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_detail);
        // Keys match those written by launch, "postion" spelling included.
        redbagId = getIntent().getStringExtra("redbag_id");
        position = getIntent().getStringExtra("postion");
        setTranslucentStatus(true);
        setupViews();
        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes queued ticks so none runs after the activity is destroyed.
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
     * One static player for all instances; a new sound first stops and releases the old one.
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
            // A null result from MediaPlayer.create makes the next call throw; the outer catch
            // logs it and the method returns silently.
            coinPlayer = MediaPlayer.create(context, R.raw.coin_drop);
            // Releasing on completion and clearing the field means a later call starts from a null
            // player.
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
        adv_good_reward_users = (RecyclerView) findViewById(R.id.adv_good_reward_users);
        tvRewardPeople = (TextView) findViewById(R.id.tvRewardPeople);

        openLinkButton = (RTextView) findViewById(R.id.tvOpenLink1);
        lyOpenTwo = (LinearLayout) findViewById(R.id.lyOpenTwo);
        copyButton = (RTextView) findViewById(R.id.tvOpenTwoCoppy);
        linkButton = (RTextView) findViewById(R.id.tvOpenTwoLink);

        titleBar = (RelativeLayout) findViewById(R.id.rlTitle);

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(v -> finish());

        RelativeLayout.LayoutParams layoutParamsBar = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Moves the title bar down by the getStatusBarHeight value, needed after the translucent
        // status setting in onCreate.
        layoutParamsBar.topMargin = BaseActivity.getStatusBarHeight(getPage());
        titleBar.setLayoutParams(layoutParamsBar);

        countdownText = (RTextView) findViewById(R.id.tvRewardTime);
        // The back icon stays hidden until the countdown's final tick.
        backButton.setVisibility(View.GONE);


        copyWeixinButton = (RTextView) findViewById(R.id.tvOpenTwoCoppy1);
    }

    public void loadDetail() {
        getPageDelegate().showLoading("");
        ApiRequests.loadRedbagDetail(redbagId, new ApiCallback<HBRewordDetailModel>(this) {

            @Override
            public void onResponse(int code, String message, HBRewordDetailModel model) {
                // Called on every response before branching, updating the loading state requested
                // at the start of loadDetail.
                getPageDelegate().showLoading(null);
                if (code != 200) {
                    ToastUtils.show(getPage(), message);
                    finish();
                } else {
                    if (model != null) {
                        // Posted once per successful load with the parsed position; a bad position
                        // throws here before any view is filled.
                        EventBus.getDefault().post(new HBWalletEvent(HBWalletEvent.UPDATE_HB_WALLET, Integer.valueOf(position)));
                        // Example: three images make the banner visible, refill imageList with
                        // those three and build the adapter; a null or empty list just hides the
                        // banner.
                        if (model.getActivity().getActivity_imgs() != null && model.getActivity().getActivity_imgs().size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            // Clearing before addAll replaces the contents rather than appending,
                            // and setupBanner must run after this because the adapter is built
                            // from imageList.
                            imageList.clear();
                            imageList.addAll(model.getActivity().getActivity_imgs());
                            setupBanner(); //设置Banner
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                        playCoinSound(getPage());
                        titleText.setText(model.getActivity().getActivity_title());
                        messageText.setText(model.getMsg());
                        merchantText.setText(model.getType_str());
                        moneyText.setText(model.getRedbag_received_money());
                        // All three contact controls are hidden first, so each branch below only
                        // has to show controls.
                        copyWeixinButton.setVisibility(View.GONE);
                        openLinkButton.setVisibility(View.GONE);
                        lyOpenTwo.setVisibility(View.GONE);
                        // Copies the WeChat string to the clipboard; the success toast is shown
                        // before the clip is set.
                        copyWeixinButton.setOnClickListener(v -> {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("Label", model.getActivity().getActivity_ads_weixin());
                            ToastHelper.show(getPage(), "复制成功");
                            myClipboard.setPrimaryClip(myClip);
                        });
                        // Same copy action as the single button, for the two-button layout.
                        copyButton.setOnClickListener(v -> {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("Label", model.getActivity().getActivity_ads_weixin());
                            ToastHelper.show(getPage(), "复制成功");
                            myClipboard.setPrimaryClip(myClip);
                        });
                        // Opens the ad URL in the in-app web page with a fixed title; linkButton
                        // below does the same inside the two-button layout.
                        openLinkButton.setOnClickListener(v -> {
                            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
                            builder.setUrl(model.getActivity().getActivity_ads_url());
                            builder.setTitle("包红");
                            builder.start();
                        });
                        linkButton.setOnClickListener(v -> {
                            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
                            builder.setUrl(model.getActivity().getActivity_ads_url());
                            builder.setTitle("包红");
                            builder.start();
                        });
                        // Example: URL and WeChat both set shows only lyOpenTwo; URL only shows
                        // openLinkButton; WeChat only shows copyWeixinButton; neither leaves all
                        // hidden.
                        if (!TextUtils.isEmpty(model.getActivity().getActivity_ads_url()) && !TextUtils.isEmpty(model.getActivity().getActivity_ads_weixin())) {
                            copyWeixinButton.setVisibility(View.GONE);
                            openLinkButton.setVisibility(View.GONE);
                            lyOpenTwo.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(model.getActivity().getActivity_ads_url())) {
                                openLinkButton.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(model.getActivity().getActivity_ads_weixin())) {
                                copyWeixinButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // The avatar row and its label appear only when the receiver list is
                        // non-empty.
                        if (model.getUser_received_list() != null && model.getUser_received_list().size() > 0) {
                            tvRewardPeople.setVisibility(View.VISIBLE);
                            adv_good_reward_users.setAdapter(new ClickItemAdapter<HBRewordDetailModel.UserReceivedListBean>(R.layout.item_good_user, model.getUser_received_list()) {
                                @Override
                                public void onBindItem(ItemViewHolder holder, int position, HBRewordDetailModel.UserReceivedListBean item) {
                                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                                    // The first avatar has no left margin and each later one gets
                                    // -3dp, so neighbouring avatars overlap slightly.
                                    if (position == 0) {
                                        lp.leftMargin = 0;
                                    } else {
                                        lp.leftMargin = PageDelegate.dpToPx(MyWalletDetailActivity.this.getContext(), -3.0F);
                                    }
                                    holder.loadImageWithPlaceholder(R.id.item_good_user_head, item.getPic(), R.mipmap.dft_head);
                                    final View targetView = holder.findView(R.id.item_good_user_head);
                                    // The receiver id is stored as the avatar's tag and also
                                    // captured by the click listener, which opens that user's
                                    // friend page.
                                    targetView.setTag(item.getId());
                                    targetView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            FriendRouter.openFriendPage(MyWalletDetailActivity.this.getContext(), item.getId());
                                        }
                                    });
                                }
                            });
                            // The count comes from activity_received_num, not from the list size,
                            // so the two can differ.
                            tvRewardPeople.setText(model.getActivity().getActivity_received_num() + "人已领取礼包");
                        } else {
                            // INVISIBLE keeps the label's space in the layout while hiding the
                            // zero count.
                            tvRewardPeople.setVisibility(View.INVISIBLE);
                            tvRewardPeople.setText("0人已领取礼包");
                        }

                        // Starts the countdown at once and makes its view visible.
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
     * Filled in loadDetail and passed to the banner adapter in setupBanner; it stays empty when
     * the response has no images.
     */
    List<HBRewordDetailModel.ActivityBean.ActivityImgsBean> imageList = new ArrayList<>();

    /**
     * Banner 图片轮播
     */
    public void setupBanner() {
        //设置banner样式（显示圆形指示器）
        banner.isAutoLoop(false)
                .setIndicatorGravity(1)
                .setIndicator(new CircleIndicator(getPage()))
                .setAdapter(new ActivityImageAdapter(getContext(), imageList), false);

    }

    /**
     * Starts this screen with the id and position stored under the keys onCreate reads.
     */
    public static void launch(Context context, String id, String pos) {
        Intent intent = new Intent(context, MyWalletDetailActivity.class);
        intent.putExtra("redbag_id", id);
        intent.putExtra("postion", pos);
        context.startActivity(intent);
    }
}
