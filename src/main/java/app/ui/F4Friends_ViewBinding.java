/*
 * Connects F4Friends' view fields and click handlers to a root view, and disconnects them in
 * unbind. The constructor looks each view up by id and fails when a required one is absent. Each
 * click goes through DebouncingOnClickListener before the handler is called. unbind may run only
 * once: it nulls the target's fields and removes the three click listeners whose views it kept.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;
import app.util.matchView.MatchHeadView;
import app.util.matchView.PullExtendLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class F4Friends_ViewBinding implements Unbinder {
  private F4Friends target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View viewGotoFriendList;

  private View viewMyOnlineStatus;

  private View viewAddFriends;

  @UiThread
  public F4Friends_ViewBinding(final F4Friends target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.f4_friends_list_refresh, "field 'refreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.f4_friends_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyContentView = Utils.findRequiredView(source, R.id.f4_empty_content_view, "field 'emptyContentView'");
    target.newFriendsCountView = Utils.findRequiredViewAsType(source, R.id.f4_friends_new_friends_count, "field 'newFriendsCountView'", TextView.class);
    // One lookup serves both the myOnlineStatusView field and its click handler; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.f4_my_online_status, "field 'myOnlineStatusView' and method 'click_my_online_status'");
    target.myOnlineStatusView = Utils.castView(view, R.id.f4_my_online_status, "field 'myOnlineStatusView'", ImageView.class);
    viewMyOnlineStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_my_online_status();
      }
    });
    target.myOnlineTextView = Utils.findRequiredViewAsType(source, R.id.f4_my_online_status_online, "field 'myOnlineTextView'", TextView.class);
    target.extend_header = Utils.findRequiredViewAsType(source, R.id.extend_header, "field 'extend_header'", MatchHeadView.class);
    target.pull_extend = Utils.findRequiredViewAsType(source, R.id.pull_extend, "field 'pull_extend'", PullExtendLayout.class);
    view = Utils.findRequiredView(source, R.id.f4_friends_goto_friend_list, "method 'click_friends_goto_friend_list'");
    viewGotoFriendList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_friends_goto_friend_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.f4_friends_add_friends, "method 'click_friends_add_friends'");
    viewAddFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_friends_add_friends(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    F4Friends target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyContentView = null;
    target.newFriendsCountView = null;
    target.myOnlineStatusView = null;
    target.myOnlineTextView = null;
    target.extend_header = null;
    target.pull_extend = null;

    // Listeners are removed from the kept views, so they no longer call into the released target.
    viewMyOnlineStatus.setOnClickListener(null);
    viewMyOnlineStatus = null;
    viewGotoFriendList.setOnClickListener(null);
    viewGotoFriendList = null;
    viewAddFriends.setOnClickListener(null);
    viewAddFriends = null;
  }
}
