/*
 * Opens user 9's page as signed-in user 7 and checks the liked tab at pager index 1: counts, taps
 * and the empty note. The setup follows the route a feed takes: a plain host activity calls
 * FriendRouter.openFriendPage, and the started intent builds OtherFriendActivity, which loads
 * PAGE. Each liked item carries its details as a JSON string in additional, so the reply nests
 * escaped JSON.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.friend.OtherFriendActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.FriendRouter;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The "liked" tab of someone's page: the posts they liked, a gone one only says so. */
@Config(qualifiers = "h1600dp") // the page's header rows take a phone's height; the tabs' pager lies below them
public class FavoriteAdapterTest extends AppTestBase {
  /**
   * is_self 0 makes this someone else's page, which the collect-button check depends on;
   * AlbumListAdapterTest reuses it.
   */
  static final String PAGE = "{\"is_self\":\"0\",\"user_info\":{\"id\":\"9\",\"nickname\":\"阿花\",\"focus\":\"1\",\"fans\":\"2\","
      + "\"tiefen\":\"0\",\"vip\":\"0\",\"gold\":\"0\",\"if_guanzhu\":\"0\",\"if_friend\":\"0\",\"common_focus_num\":\"1\","
      + "\"common_friends_num\":\"0\",\"visit_user_num\":\"4\",\"work_num\":\"3\",\"collection\":\"2\",\"album_number\":\"1\"}}";
  /**
   * The tests wait for a request to this path before reading rows.
   */
  static final String FAVORITES = "/v2/collection/index";
  private OtherFriendActivity page;

  @Before
  public void openSomeonesPage() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
    backend.put("/v3/friends/user-index", PAGE);
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    FriendRouter.openFriendPage(feed, "9");
    page = Robolectric.buildActivity(OtherFriendActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    ViewPager2 pager = page.findViewById(R.id.viewPager);
    // The pager needs its three tabs before setCurrentItem(1) can land on the liked one.
    waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
  }

  private RecyclerView openLikedTab() throws InterruptedException {
    ((ViewPager2) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);
    RecyclerView[] list = new RecyclerView[1];
    // Each part is needed: the request made, the fragment's view present, items arrived and row 0
    // bound; the assignment inside hands the list out.
    waitFor(() -> backend.last(FAVORITES) != null && (list[0] = likedList()) != null
        && list[0].getAdapter().getItemCount() > 0 && list[0].findViewHolderForAdapterPosition(0) != null);
    return list[0];
  }

  /** The liked tab's grid (each tab has a list under the same id: the one inside the liked page). */
  private RecyclerView likedList() {
    // Tabs share the list id, so the liked fragment is found by type; null until it has a view.
    for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.ui.friend.profile.FriendFavoriteFragment && f.getView() != null) {
        return f.getView().findViewById(R.id.friendRecyclerView);
      }
    }
    return null;
  }

  @Test
  public void likedPosts_showTheirCounts_openThePost_goneOneSaysSo() throws Exception {
    // Item 1 has detail_id 55, count_collection 12 and one picture; item 2 has del true.
    backend.put(FAVORITES, "[{\"id\":1,\"type\":\"xiaoshijie\",\"time_new\":\"t\","
        + "\"additional\":\"{\\\"detail_id\\\":\\\"55\\\",\\\"count_collection\\\":12,\\\"pics\\\":[\\\"a.png\\\"]}\"},"
        + "{\"id\":2,\"type\":\"xiaoshijie\",\"additional\":\"{\\\"detail_id\\\":\\\"56\\\",\\\"del\\\":true}\"}]");
    RecyclerView list = openLikedTab();
    assertEquals(2, list.getAdapter().getItemCount());
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    // count_collection 12 shows as the count; the play mark stays hidden for this picture post.
    assertEquals("12", ((TextView) first.findViewById(R.id.item_favorite_collect_count)).getText().toString());
    assertEquals(View.GONE, first.findViewById(R.id.item_favorite_play).getVisibility());

    first.findViewById(R.id.item_favorite_collect).performClick(); // someone else's list: no toggling
    // No request to the collection endpoint shows the tap did nothing on someone else's list.
    assertNull(backend.last("/v2/collection/api"));

    first.performClick();
    Intent opened = shadowOf(page).getNextStartedActivity();
    assertEquals(SmallWordDetailActivity.class.getName(), opened.getComponent().getClassName());

    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The deleted item starts nothing and only shows a toast.
    assertEquals("资源已被删除", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void nothingLiked_showsTheEmptyNote() throws Exception {
    backend.put(FAVORITES, "[]");
    ((ViewPager2) page.findViewById(R.id.viewPager)).setCurrentItem(1, false);
    // An empty reply hides the list's parent; the wait keys on that, since no rows ever bind.
    waitFor(() -> backend.last(FAVORITES) != null && likedList() != null
        && ((View) likedList().getParent()).getVisibility() == View.GONE);
    // The empty note sits beside the list's container, so it is found from the grandparent.
    View root = (View) likedList().getParent().getParent();
    assertEquals(View.VISIBLE, root.findViewById(R.id.rlNoData).getVisibility());
    assertEquals("暂无喜欢的作品~~", ((TextView) root.findViewById(R.id.tvText)).getText().toString());
  }
}
