/*
 * Full-screen launch ad that shows either a picture or a looping video, depending on the ad's
 * source_type, and counts down show_time seconds before moving on. The ad model and a launch type
 * arrive as intent extras and are parsed in onCreate, then initViews wires the views and initData
 * starts the countdown. A main-thread Handler re-posts a one-second message until the count
 * reaches zero, then skipToNext opens the edit-profile screen or the home screen and finishes.
 * Tapping the ad reports the click, routes to its in-app or H5 link and finishes. onDestroy
 * removes pending countdown messages and releases the player.
 */
package app.ui;

import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.PlayVideoView;
import app.model2.LauchAdvModel;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.ClickThrottle;
import app.util.FormatUtils;
import app.util.ToastHelper;
import app.util.UrlRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.ruffian.library.widget.RTextView;

import io.rong.callkit.util.GlideUtils;

/**
 * 开屏广告
 */
public class LaunchAdvActivity extends BaseActivity {
  private LauchAdvModel adModel;
  /**
   * The message code that tells countdown ticks apart in handleMessage; pending ticks are cleared
   * in onDestroy.
   */
  private int countdownMessageWhat = 1234;
  /**
   * Each tick decrements countdownSeconds; for example, show_time "3" shows "3", then "2 跳过" after
   * one second, then "1 跳过", and on the third tick skipToNext runs and no further tick is posted.
   */
  private Handler countdownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == countdownMessageWhat) {
        countdownSeconds--;
        if (countdownSeconds == 0) {
          skipToNext();
        } else {
          skipButton.setText(countdownSeconds + " 跳过");
          countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
        }
      }
    }
  };
  private ImageView picBackground;
  private RelativeLayout picLayout;
  private RTextView skipButton;
  private int countdownSeconds;
  private String launchType;
  private RelativeLayout videoClickLayout;
  private RelativeLayout videoLayout;
  private ImageView videoCover;
  private PlayVideoView videoPlayer;

  /**
   * The model travels as JSON under "json". type becomes launchType, which skipToNext compares with
   * "0".
   */
  public static void start(Context context, LauchAdvModel model, String type) {
    // skipToNext calls equals on launchType, so callers must pass a non-null type.
    Intent intent = new Intent(context, LaunchAdvActivity.class);
    intent.putExtra("json", GsonUtils.toJson(model));
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  private void initData() {
    if (adModel.getSource_type().equals("1")) {
      picLayout.setVisibility(View.VISIBLE);
      videoLayout.setVisibility(View.GONE);
      GlideUtils.setImage(picBackground, adModel.getImg(), R.mipmap.launch_adv_bg);
      skipButton.setText(adModel.getShow_time());
      countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
      // Setting the count after posting the first tick is fine because that tick is delayed one
      // second; Integer.valueOf throws NumberFormatException unless show_time is a decimal
      // integer.
      countdownSeconds = Integer.valueOf(adModel.getShow_time());
    } else {
      // A zero width or height is replaced with 1 so the ratio check below never divides by zero.
      if (adModel.getVideo_info().getWidth() == 0 || adModel.getVideo_info().getHight() == 0) {
        //错误数据
        adModel.getVideo_info().setWidth(1);
        adModel.getVideo_info().setHight(1);
      }
      //按宽高比选择渲染模式
      if (adModel.getVideo_info().getWidth() / adModel.getVideo_info().getHight() > 0.57) {
        videoPlayer.setRenderMode(1);
      } else {
        videoPlayer.setRenderMode(0);
      }
      picLayout.setVisibility(View.GONE);
      videoLayout.setVisibility(View.VISIBLE);
      GlideUtils.setImage(videoCover, adModel.getVideo_info().getCover(), R.mipmap.launch_adv_bg);
      videoPlayer.play(adModel.getVideo_info().getUrl());
      skipButton.setText(adModel.getShow_time());
      countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
      countdownSeconds = Integer.valueOf(adModel.getShow_time());
    }
  }

  private void initViews() {
    videoClickLayout = findViewById(R.id.rlVideoClick);
    picLayout = findViewById(R.id.rlLanchAdvPic);
    picBackground = findViewById(R.id.ivLanchAdvBg);
    // ClickThrottle gates repeated taps before openAd runs, which reports a click to the server
    // each time.
    picBackground.setOnClickListener(v -> {
      if (ClickThrottle.isClickAllowed()) {
        openAd();
      }
    });
    TextView countdownTv = findViewById(R.id.tvLanchAdvTime);
    skipButton = findViewById(R.id.tvLanchAdvSkip);
    // The skip button is not throttled and leaves at once, without waiting for the countdown.
    skipButton.setOnClickListener(v -> {
      skipToNext();
    });
    videoLayout = findViewById(R.id.rlLanchAdvVideo);
    videoClickLayout.setOnClickListener(v -> {
      if (ClickThrottle.isClickAllowed()) {
        openAd();
      }
    });

    initVideoPlayer();
  }

  /**
   * 点击广告：上报点击并跳转
   */
  public void openAd() {
    // The picture's listener is removed first so further taps cannot call openAd again while the
    // activity finishes.
    picBackground.setOnClickListener(null);
    ApiRequests.clickAds(adModel.getId(), null);
    // An Android in-app link takes priority: "product" opens the product detail for product_id,
    // and any other value goes to routeByType with kind 1; only without one is the H5 link used
    // with kind 2, and with neither the activity simply closes.
    if (adModel.getLocal_link() != null && !FormatUtils.isEmpty(adModel.getLocal_link().getAndroid_link())) {
      //app内部链接跳转
      if (adModel.getLocal_link().getAndroid_link().equals("product")) { //商品广告
        UrlRouter.getInstance().openShoppingDetail(getContext(), adModel.getProduct_id());
      } else {
        UrlRouter.getInstance().routeByType(getContext(), 1, adModel.getLocal_link().getAndroid_link(), "lauch");
      }
    } else if (!TextUtils.isEmpty(adModel.getH5_link())) { //H5链接跳转
      UrlRouter.getInstance().routeByType(getContext(), 2, adModel.getH5_link(), "lauch");
    }
    // The activity finishes even when no route was opened; onDestroy then removes the pending
    // countdown so skipToNext cannot also fire.
    finish();
  }

  public void initVideoPlayer() {
    videoPlayer = findViewById(R.id.mPlayerVideoView);
    videoCover = findViewById(R.id.dv_video_cover);
    // Looping with autoplay and no controls keeps the video running until the countdown ends or
    // the user taps.
    videoPlayer.setLoop(true);
    videoPlayer.setAutoPlay(true);
    videoPlayer.setShowControlView(false);
    videoPlayer.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {
      @Override
      public void onPrepared() {

      }

      @Override
      public void playing() {
        // The cover image stays over the player until playback actually starts, which avoids a
        // blank frame while the video loads.
        videoCover.setVisibility(View.GONE);
      }

      @Override
      public void onProgress(int width, int height, long position, long time) {

      }

      @Override
      public void onCompletion() {

      }

      @Override
      public void onClickPlay() {

      }

      @Override
      public void onClickPause() {

      }

      @Override
      public void onLongding() {

      }

      @Override
      public void onError() {

      }
    });
  }

  /**
   * 跳到下一页
   */
  void skipToNext() {
    if (launchType.equals("0")) {
      Intent intent = new Intent(getContext(), EditPersonalInformationActivity.class);
      startActivity(intent);
    } else {
      Intent intent = new Intent(getContext(), ActHome.class);
      // Users whose profile has no interests get the ActLogin class name added as an intent
      // category, which ActHome can inspect.
      if (!UserProfileManager.getProfile().hasInterest()) {
        intent.addCategory(ActLogin.class.getName());
      }
      startActivity(intent);
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lanch_adv_activity);
    setTranslucentStatus(true);
    String json = this.getIntent().getStringExtra("json");
    launchType = getIntent().getStringExtra("type");
    // When the extra is empty, the views are never looked up and videoPlayer stays null, which is
    // why onPause, onResume and onDestroy check it.
    if (TextUtils.isEmpty(json)) {
      ToastHelper.show(getContext(), "数据错误");
      finish();
    } else {
      adModel = GsonUtils.fromJson(json, LauchAdvModel.class);
      initViews();
      initData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (countdownHandler != null) {
      // Removing every queued message stops a tick that is still pending from calling skipToNext
      // after the activity is gone.
      countdownHandler.removeCallbacksAndMessages(null);
    }
    if (videoPlayer != null) {
      // stop is called before release to free the player.
      videoPlayer.stop();
      videoPlayer.release();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (videoPlayer != null) {
      // The video is paused while the activity is not in the foreground.
      videoPlayer.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (videoPlayer != null) {
      // Playback resumes when the activity returns to the foreground.
      videoPlayer.resume();
    }
  }
}
