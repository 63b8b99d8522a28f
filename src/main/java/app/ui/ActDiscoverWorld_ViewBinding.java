/*
 * Connects the detail page's clickable views to its handlers, following ButterKnife's binding
 * pattern. The constructor looks up each required view in the given root, stores it and attaches a
 * debouncing click listener that forwards to the matching click method on the activity. unbind
 * must be called at most once. It clears the target and detaches and drops every listener, so no
 * click reaches the activity afterwards.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActDiscoverWorld_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ActDiscoverWorld target;

  /**
   * Each view is kept only so unbind can remove its listener later.
   */
  private View menuView;

  private View voiceView;

  private View userHeadView;

  private View followView;

  private View collectView;

  private View shareView;

  private View redpackView;

  private View redpackCloseView;

  private View commentView;

  @UiThread
  public ActDiscoverWorld_ViewBinding(ActDiscoverWorld target, View source) {
    this.target = target;

    View view;
    // The menu handler is the only one that receives the clicked view, which it uses to anchor the
    // pop-up menu.
    view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_menu'");
    menuView = view;
    // DebouncingOnClickListener ignores a second click that arrives within the same debounce
    // window, so a double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_menu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_voice, "method 'click_voice'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_user_head, "method 'click_user_head'");
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_user_head();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_follow, "method 'click_follow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_collect, "method 'click_collect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_share, "method 'click_share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_redpack, "method 'click_redpack'");
    redpackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_redpack();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_redpack_close, "method 'click_redpack_close'");
    redpackCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_redpack_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.world_comment, "method 'click_comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so the views no longer point at
    // this activity.
    menuView.setOnClickListener(null);
    menuView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    followView.setOnClickListener(null);
    followView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    redpackView.setOnClickListener(null);
    redpackView = null;
    redpackCloseView.setOnClickListener(null);
    redpackCloseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
