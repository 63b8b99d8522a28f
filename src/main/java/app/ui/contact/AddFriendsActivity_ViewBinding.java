/*
 * Binds AddFriendsActivity's ViewPager field and its four header and back/search click handlers to
 * views in the source layout. The constructor looks up each required view and installs a debounced
 * listener that calls the matching activity method. unbind reverses all of it once.
 */
package app.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  private AddFriendsActivity target;

  private View backView;

  private View searchView;

  private View discoverFriendView;

  private View nearbyGroupView;

  @UiThread
  public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not a ViewPager. The
    // quoted text names the field in that failure message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.friends_add_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.friends_add_back, "method 'click_friends_add_back'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so finish or startActivity is not run
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_friends_add_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_add_search, "method 'click_friends_add_search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_friends_add_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_add_discover_friend, "method 'click_friends_add_discover_friend'");
    discoverFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_friends_add_discover_friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_add_nearby_group, "method 'click_friends_add_nearby_group'");
    nearbyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click_friends_add_nearby_group();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendsActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so any later unbind fails even if clearing the views below throws.
    this.target = null;

    target.mViewPager = null;

    // Each kept view loses its listener, which holds a reference to the activity, and then the
    // reference itself is dropped.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    discoverFriendView.setOnClickListener(null);
    discoverFriendView = null;
    nearbyGroupView.setOnClickListener(null);
    nearbyGroupView = null;
  }
}
