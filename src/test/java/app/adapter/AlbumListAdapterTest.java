/*
 * Opens someone else's profile page, switches to its third tab and checks how album rows render
 * and react to taps. The setup signs in as user 7, serves the page reply shared from
 * FavoriteAdapterTest, opens user 9's page through FriendRouter from a plain host activity, and
 * waits for the pager's three tabs. The test then serves the album list and switches tabs. Rows
 * are reached through the fragment manager because the list id is looked up inside the album
 * fragment's own view.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.AppTestBase;
import app.dialog.AlbumAnswerDialog;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.friend.OtherFriendActivity;
import app.ui.friend.profile.FriendSelfAlbumFragment;
import app.util.FriendRouter;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The albums tab of someone's page: an open album opens, a locked one asks its question first. */
@Config(qualifiers = "h1600dp") // the page's header rows take a phone's height; the tabs' pager lies below them
public class AlbumListAdapterTest extends AppTestBase {
  /**
   * Built in the setup and read by albumList and the test.
   */
  private OtherFriendActivity page;

  @Before
  public void openSomeonesPage() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    UserProfileManager.setProfile(profile);
    backend.put("/v3/friends/user-index", FavoriteAdapterTest.PAGE);
    Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
    FriendRouter.openFriendPage(feed, "9");
    // The intent openFriendPage started from the host is replayed into a real OtherFriendActivity,
    // so the page is built exactly from what the router put in it.
    page = Robolectric.buildActivity(OtherFriendActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    ViewPager2 pager = page.findViewById(R.id.viewPager);
    // The count of 3 is what setCurrentItem(2) in the test relies on; index 2 is the last tab.
    waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
  }

  /**
   * Returns null until the album fragment exists and has a view, which is why the test calls it
   * inside waitFor.
   */
  private RecyclerView albumList() {
    for (Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof FriendSelfAlbumFragment && f.getView() != null) {
        return f.getView().findViewById(R.id.friendRecyclerView);
      }
    }
    return null;
  }

  @Test
  public void openAlbumOpens_lockedAlbumAsksItsQuestion() throws Exception {
    // Album 1 is open and carries counts; album 2 has album_type 2 and a question, and no counts.
    backend.put("/v2/album/list", "{\"list\":[{\"id\":1,\"title\":\"旅行\",\"album_type\":1,\"images_number\":12,"
        + "\"visit_number\":3,\"like_number\":2},{\"id\":2,\"title\":\"私密\",\"album_type\":2,\"question\":\"我的生日？\"}]}");
    ((ViewPager2) page.findViewById(R.id.viewPager)).setCurrentItem(2, false);
    // A one-element array, so the lambda can hand the found list back out.
    RecyclerView[] list = new RecyclerView[1];
    // Waits for row 1 to be bound, not just for the count, because
    // findViewHolderForAdapterPosition returns null for rows not yet laid out.
    assertTrue(waitFor(() -> (list[0] = albumList()) != null && list[0].getAdapter().getItemCount() == 2
        && list[0].findViewHolderForAdapterPosition(1) != null));
    View open = list[0].findViewHolderForAdapterPosition(0).itemView;
    assertEquals("旅行", ((TextView) open.findViewById(R.id.tvPhotoTitle)).getText().toString());
    // The visit line joins the three counts: images_number 12, visit_number 3 and like_number 2
    // give this text, double spaces and trailing spaces included.
    assertEquals("12张  3预览  2赞  ", ((TextView) open.findViewById(R.id.tvPhotoVisit)).getText().toString());
    View locked = list[0].findViewHolderForAdapterPosition(1).itemView;
    assertEquals(View.VISIBLE, locked.findViewById(R.id.rlPhotoPrivacyLook).getVisibility());

    open.performClick();
    // The open album goes straight to its detail activity.
    Intent opened = shadowOf(page).getNextStartedActivity();
    assertTrue(opened.getComponent().getClassName().endsWith("AlbumDetailsActivity"));

    locked.performClick();
    // The locked album shows its question in an AlbumAnswerDialog.
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask instanceof AlbumAnswerDialog);
    assertEquals("我的生日？", ((TextView) ask.findViewById(R.id.tvProblem)).getText().toString());
  }
}
