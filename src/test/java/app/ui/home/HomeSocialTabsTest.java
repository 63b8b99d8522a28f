/*
 * Drives three home-screen tabs through the HomeTabsTestBase setup. Each test stubs a backend path
 * and switches tab with openTab, which posts the tab's SkipUtilEvent and waits for that tab's
 * fragment and, when a path is given, its request. The test then checks the views the fragment
 * built from the reply. The token t1 stored by the base class is expected in the token header of
 * the feed and status requests. Taps are checked through the next activity the home screen
 * started, or through the request they caused.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.model2.event.SkipUtilEvent;
import app.ui.F2DiscoverVideos;
import app.ui.F4Friends;
import app.ui.friend.FriendMainActivity;
import cn.fenberel.app.R;

import org.junit.Test;

/** The video, messages and user-centre tabs of the home screen. */
public class HomeSocialTabsTest extends HomeTabsTestBase {
  /**
   * Template for one video item, where the three %d fill the numeric id, the detail id as a
   * string, and the number in the content text; String.format(VIDEO, 1, 1, 1) gives id 1,
   * detail_id "1" and content 视频1.
   */
  static final String VIDEO = "{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"2\",\"video\":true,\"content\":\"视频%d\","
      + "\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"video_data\":{}}";

  @Test
  public void videoTab_pagesTheVideos() throws Exception {
    // Two videos are stubbed before the tab opens, so the pager's first load should give exactly
    // two items.
    backend.put("/v2/xiaoshijie/index", "[" + String.format(VIDEO, 1, 1, 1) + "," + String.format(VIDEO, 2, 2, 2) + "]");
    F2DiscoverVideos videos = openTab(SkipUtilEvent.GOTO_VIDEO, F2DiscoverVideos.class, "/v2/xiaoshijie/index");
    ViewPager2 pager = videos.getView().findViewById(R.id.dv_pager);
    assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/xiaoshijie/index").header("token"));
  }

  @Test
  public void userCentreTab_showsTheRowsTheServerLists_andOpensTheFriendCircle() throws Exception {
    backend.put("/v3/ucenter/index/index", "{\"entry_list\":{\"friends\":{\"name\":\"朋友圈\"},\"album\":{\"name\":\"相册\"}}}");
    MyUserInfoFragment uc = openTab(SkipUtilEvent.GOTO_USER_CITER, MyUserInfoFragment.class, "/v3/ucenter/index/index");
    View root = uc.getView();
    // The reply lists only the friends and album entries, so unnamed rows such as works and
    // shopping order are expected hidden while the two named ones show; waiting on rlWorks first
    // makes sure the reply has been applied before the other checks.
    assertTrue(waitFor(() -> root.findViewById(R.id.rlWorks).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, root.findViewById(R.id.rlFriend).getVisibility());
    assertEquals(View.VISIBLE, root.findViewById(R.id.rlPhoto).getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.rlShoppingOrder).getVisibility());
    // The user name comes from the profile the base class stored, not from this reply.
    assertEquals("小明", ((TextView) root.findViewById(R.id.tvUserName)).getText().toString());

    root.findViewById(R.id.rlFriend).performClick();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(FriendMainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void userCentreTab_emptyReply_hidesTheContent() throws Exception {
    // Nothing is stubbed for the user-centre path in this test; the check is only that the content
    // scroll view ends up hidden.
    MyUserInfoFragment uc = openTab(SkipUtilEvent.GOTO_USER_CITER, MyUserInfoFragment.class, "/v3/ucenter/index/index");
    assertTrue(waitFor(() -> uc.getView().findViewById(R.id.nestedScrollView).getVisibility() == View.GONE));
  }

  @Test
  public void messagesTab_switchesTheOnlineStatus() throws Exception {
    // A null path makes openTab wait only for the fragment type, since this tab is not awaited on
    // any request.
    F4Friends friends = openTab(SkipUtilEvent.GOTO_CHAT, F4Friends.class, null);
    View status = friends.getView().findViewById(R.id.f4_my_online_status);
    assertNotNull(status);
    status.performClick();
    // The status toggle's request is awaited before its token header is read.
    assertTrue(waitFor(() -> backend.last("/v2/chat/online") != null));
    assertEquals("t1", backend.last("/v2/chat/online").header("token"));
  }
}
