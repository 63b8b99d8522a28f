/*
 * Connects an ActUserCenter instance to its layout: it looks up every view by id in the given
 * root, stores four of them in the target's fields and routes clicks on ten views to the target's
 * handler methods. The ten clickable views are also kept here so that unbind can later detach
 * their listeners. The constructor must run once after the layout exists, and unbind may be called
 * only once, since a second call throws.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.OkToggleTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

public class ActUserCenter_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null here to detect a second call.
   */
  private ActUserCenter target;

  /**
   * These View fields exist only so unbind can remove the click listeners later; the target never
   * sees them.
   */
  private View fansChatView;

  private View fansFollowView;

  private View headView;

  private View tabFansView;

  private View tabLikedView;

  private View moreView;

  private View tabVisitView;

  private View crownView;

  private View vipView;

  private View tabFollowView;

  @UiThread
  public ActUserCenter_ViewBinding(final ActUserCenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // used below; the quoted text is used in that error message.
    target.mOptBottomLayout = Utils.findRequiredView(source, R.id.uc_opt_bottom_layout, "field 'mOptBottomLayout'");
    // One view serves as both a target field and a click source, so it is found once and reused
    // for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.uc_item_fans_user_follow, "field 'fans_follow' and method 'click_fans_user_follow'");
    // castView fails if the view is not an OkToggleTextView, so the layout's widget type must
    // match the field.
    target.fans_follow = Utils.castView(view, R.id.uc_item_fans_user_follow, "field 'fans_follow'", OkToggleTextView.class);
    fansFollowView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread, and it shares that state with the other debouncing
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_fans_user_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_item_fans_user_chat, "field 'fans_chat' and method 'click_fans_user_chat'");
    target.fans_chat = Utils.castView(view, R.id.uc_item_fans_user_chat, "field 'fans_chat'", OkToggleTextView.class);
    fansChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_fans_user_chat();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, because this view has a
    // field but no click handler.
    target.mTitleTabLayout = Utils.findRequiredViewAsType(source, R.id.uc_tabs_uc0, "field 'mTitleTabLayout'", TabLayout.class);
    // Views bound only to a method get no field on the target; the local copy here is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.uc_more, "method 'click_more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_vip, "method 'click_uc_vip'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_uc_vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_crown, "method 'click_uc_crown'");
    crownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_uc_crown();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_follow, "method 'click_tab_follow'");
    tabFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_tab_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_fans, "method 'click_tab_fans'");
    tabFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_tab_fans();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_liked, "method 'click_tab_liked'");
    tabLikedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_tab_liked();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_tab_visit, "method 'click_tab_visit'");
    tabVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_tab_visit();
      }
    });
    view = Utils.findRequiredView(source, R.id.uc_head, "method 'click_user_icon'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_user_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActUserCenter target = this.target;
    // Guards against double unbinding, because this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields lets the activity drop its view references after unbinding.
    target.mOptBottomLayout = null;
    target.fans_follow = null;
    target.fans_chat = null;
    target.mTitleTabLayout = null;

    // Each listener captures the target, so removing it stops the view from keeping the activity
    // alive and from calling a handler after unbinding.
    fansFollowView.setOnClickListener(null);
    fansFollowView = null;
    fansChatView.setOnClickListener(null);
    fansChatView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    crownView.setOnClickListener(null);
    crownView = null;
    tabFollowView.setOnClickListener(null);
    tabFollowView = null;
    tabFansView.setOnClickListener(null);
    tabFansView = null;
    tabLikedView.setOnClickListener(null);
    tabLikedView = null;
    tabVisitView.setOnClickListener(null);
    tabVisitView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
