/*
 * Shows a paged list of new-user activity products fetched with MallApi.getNewActivityDetail,
 * under a collapsing app bar whose toolbar switches between an image-backed style and a plain
 * white style. loadActivity requests a page, keeps the response in activity and adds its items to
 * products, then bindActivity pushes the color, header image and list into the views. Both refresh
 * layouts and the list's scroll listener feed into loadActivity, and the shared loading flag keeps
 * pulls and scrolls from starting a request while one is pending. The invite image opens a share
 * dialog with the invite rule, and the rules text opens a web page.
 */
package app.ui.b2c;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.AgreeItem;
import app.model2.b2c.NewActivity;
import app.model2.b2c.NewActivityNexBean;
import app.ui.ActWeb;
import app.ui.b2c.adapter.ActivityDetailAdapter;
import app.ui.b2c.dialog.ActTimeDialog;
import app.ui.b2c.dialog.ShareDialog;
import app.util.CollectionUtils;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.SheetState;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class B2cNewActivity extends BaseActivity {

  @BindView(R.id.publicRefresh)
  PullRefreshLayout pullRefreshLayout;
  @BindView(R.id.publicRefresh1)
  PullRefreshLayout pullRefreshLayout1;
  @BindView(R.id.b2c_act_list_view)
  RecyclerView productListView;
  @BindView(R.id.b2c_act_app_bar_bg) ImageView bgImageView;
  @BindView(R.id.b2c_act_title) TextView titleTextView;
  @BindView(R.id.b2c_act_back_img) ImageView backImageView;
  @BindView(R.id.b2c_act_app_bar_bg_shadow) View bgShadow;
  @BindView(R.id.rlTop) RelativeLayout rlTop;
  @BindView(R.id.tollbar) Toolbar tollbar;
  @BindView(R.id.ivInvate) ImageView ivInvate;
  @BindView(R.id.ivRoul) TextView ivRoul;
  @BindView(R.id.tvChange) TextView tvChange;
  /**
   * Wraps this screen's views and is created in onContentReady; bindActivity uses it, so it must
   * exist before bindActivity does any work.
   */
  private ViewHolder loader;
  /**
   * Set true when a request starts and false in its callback; the refresh, load-more and scroll
   * handlers do nothing while it is true.
   */
  private boolean loading;
  /**
   * Null until the app bar reports its first offset; applyToolbarStyle treats null as expanded.
   */
  private SheetState appBarState;
  /**
   * One-based page last requested. A failed load-more steps it back, so a retry asks for the same
   * page: page 3 fails, page returns to 2, and the next load-more asks for 3 again.
   */
  private int page = 1;
  /**
   * Copied from activityRulesInvite on each successful response and handed to ShareDialog; it
   * stays 0 until the first response arrives.
   */
  private int inviteRule;
  /**
   * Last successful response, or null before the first one.
   */
  private NewActivity activity;
  /**
   * Items from every page loaded so far; a reset load clears it before adding page 1.
   */
  private ArrayList<NewActivityNexBean> products = new ArrayList<>();

  /**
   * The expanded or unknown state hides the title and shows the header image, falling back to
   * bg_free. The collapsed state shows a dark title, clears the image and paints the header white.
   */
  private void applyToolbarStyle() {
    if (appBarState == null || appBarState == SheetState.EXPANDED) {
      StatusBarUtils.setLightStatusBar(getPage(), false);
      backImageView.setImageResource(R.mipmap.icon_nav_back1_normal);
      titleTextView.setTextColor(Color.WHITE);
      if (activity != null) {
        ImageUtils.loadImage(bgImageView, activity.activityDetailspic, R.mipmap.bg_free);
      } else {
        bgImageView.setImageResource(R.mipmap.bg_free);
      }
      tollbar.setVisibility(View.VISIBLE);
      titleTextView.setVisibility(View.GONE);
    } else {
      StatusBarUtils.setLightStatusBar(getPage(), true);
      backImageView.setImageResource(R.mipmap.icon_nav_back11_normal);
      titleTextView.setTextColor(Color.parseColor("#333333"));
      bgImageView.setImageBitmap(null);
      bgImageView.setBackgroundColor(Color.WHITE);
      tollbar.setVisibility(View.VISIBLE);
      titleTextView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Does nothing until a response has been stored. activity_color must be a string
   * Color.parseColor accepts, such as #RRGGBB, or the call throws.
   */
  private void bindActivity() {
    if (activity == null) {
      return;
    }
    rlTop.setBackgroundColor(Color.parseColor(activity.activity_color));
    loader.loadImageWithPlaceholder(R.id.b2c_act_app_bar_bg, activity.activityDetailspic,
        R.mipmap.bg_free);
    BaseRecyclerAdapter.updateItems(productListView, products);
  }

  @Override protected void onContentReady() {
    super.onContentReady();
    loader = ViewHolder.fromActivity(this);
    titleTextView.setText("");
    // Default header color shown until bindActivity applies the activity's own color.
    rlTop.setBackgroundColor(Color.parseColor("#FC5454"));
    backImageView.setOnClickListener(v -> finish());
    productListView.setAdapter(new ActivityDetailAdapter());
    pullRefreshLayout1.configure(false, true, false, false);
    pullRefreshLayout.configure(false, false, true, false);
    // Both layouts share the same behavior: a refresh reloads page 1 with the loading overlay, and
    // a load-more quietly asks for the next page.
    pullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        if (!loading) {
          loadActivity(false, false);
        }
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        if (!loading) {
          loadActivity(true, true);
        }
      }
    });
    pullRefreshLayout1.setCallback(new SimpleRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        if (!loading) {
          loadActivity(false, false);
        }
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        if (!loading) {
          loadActivity(true, true);
        }
      }
    });
    // Covers the case where data arrived before the views were set up.
    if (activity != null) {
      bindActivity();
    }
    ((AppBarLayout) loader.findView(R.id.b2c_act_app_bar)).addOnOffsetChangedListener(
        (AppBarLayout.OnOffsetChangedListener) (appBarLayout, currentOffset) -> {
          if (currentOffset == 0) {
            if (appBarState != SheetState.EXPANDED) {
              appBarState = SheetState.EXPANDED;
              applyToolbarStyle();
            }
          } else if (Math.abs(currentOffset) >= appBarLayout.getTotalScrollRange()) {
            appBarState = SheetState.COLLAPSED;
            applyToolbarStyle();
            applyToolbarStyle();
          } else {
            if (appBarState == SheetState.COLLAPSED) {
              appBarState = SheetState.EXPANDED;
              applyToolbarStyle();
            }
          }
        });

    ivInvate.setOnClickListener(v -> {
      ShareDialog dialog = new ShareDialog(B2cNewActivity.this, inviteRule);
      dialog.show();
    });
    ImageLoader.loadImage(ivInvate, R.drawable.invate_friend, 0);
    ivRoul.setOnClickListener(v -> {
      AgreeItem item = new AgreeItem();
      // The web page address comes from AgreeItem.url() for this code.
      item.name = "活动规则";
      item.code = "new_user_activity_rule";
      ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
      builder.setUrl(item.url());
      builder.setTitle(item.name);
      builder.start();
    });
  }

  /**
   * Starts the first load with the overlay right after the layout is set.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatus(true);
    setContentView(R.layout.activity_bh_activity);
    loadActivity(true, true);
    pullRefreshLayout1.configure(false, true, false, false);
    pullRefreshLayout.configure(false, false, true, false);
    // When scrolling stops and the list cannot move further down, this fires the load-more of
    // pullRefreshLayout, which reaches its onLoadMore callback.
    productListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (loading) {
            return;
          }
          // Reached the bottom of the list: trigger loading of the next page
          if (!recyclerView.canScrollVertically(10)) {
            pullRefreshLayout.autoLoadMore(0, 0, 0, false);
          }
        }
      }
    });
  }

  /**
   * Launches the screen with no extras; everything it shows comes from the network.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, B2cNewActivity.class);
    context.startActivity(intent);
  }

  /**
   * With reset true it asks for page 1 and replaces products; otherwise it asks for page + 1 and
   * appends. showLoading only controls the overlay.
   */
  private void loadActivity(boolean reset, boolean showLoading) {
    loading = true;
    if (showLoading) {
      getPageDelegate().showLoading(" ");
    }
    page = reset ? 1 : page + 1;
    MallApi.getNewActivityDetail(page, new ApiCallback<NewActivity>(this) {
      @Override
      public void onResponse(boolean success, String message, NewActivity result) {
        // Clears the flag and stops all four indicators before looking at the result, so a failure
        // never leaves a spinner running.
        loading = false;
        B2cNewActivity.this.getPageDelegate().showLoading(null);
        pullRefreshLayout.finishRefresh();
        pullRefreshLayout.finishLoadMore();
        pullRefreshLayout1.finishRefresh();
        pullRefreshLayout1.finishLoadMore();
        if (!success) {
          B2cNewActivity.this.getPageDelegate().showToast(getMessage(message, "获取推荐商品失败"));
          if (!reset) {
            page--;
          }
          return;
        }
        // A response without an activity or an item list shows a toast and closes the screen.
        if (result == null || result.activity == null
            || result.activity.newActivityNexBean == null) {
          B2cNewActivity.this.getPageDelegate().showToast("无相关数据");
          B2cNewActivity.this.finish();
        } else {
          // A positive count of added chances shows a dialog with that number.
          if (result.addActivityTimes > 0) {
            new ActTimeDialog(B2cNewActivity.this.getPage(), result.addActivityTimes).show();
          }
          tvChange.setText("剩余活动机会：" + result.activityChanges + "次");
          B2cNewActivity.this.activity = result;
          inviteRule = result.activityRulesInvite;
          // Load-more stays enabled only while the server reports a next page above 0.
          pullRefreshLayout.setEnableLoadMore(result.activity.nextPage > 0);
          if (reset) {
            products.clear();
          }
          // An empty page adds nothing, but the header and list are still rebound.
          if (!CollectionUtils.isEmpty(B2cNewActivity.this.activity.activity.newActivityNexBean)) {
            products.addAll(B2cNewActivity.this.activity.activity.newActivityNexBean);
          }
          titleTextView.setText(result.activityName);
          bindActivity();
        }
      }
    });
  }
}
