/*
 * Tests MyAlbumActivity, which lists the user's albums followed by one tools card. The card holds
 * all pictures, create, labels and capacity. Setup stores a login token and a profile whose user
 * id matches the stubbed album's user_id. Tapping an album opens AlbumDetailsActivity. The card's
 * create button opens CreateAlbumActivity, and the card is shown even when the list is empty.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyAlbumActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.userId = "7";
    // User id "7" is the same as the user_id of the album in the stubbed list.
    UserProfileManager.setProfile(profile);
  }

  /** Opened as the user-centre tab's album row opens it. */
  private MyAlbumActivity open() {
    Activity uc = Robolectric.buildActivity(Activity.class).setup().get();
    // start(uc) is the entry point used from the user-centre row. The intent it records is used to
    // build the screen.
    MyAlbumActivity.start(uc);
    Intent intent = shadowOf(uc).getNextStartedActivity();
    return Robolectric.buildActivity(MyAlbumActivity.class, intent).setup().get();
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsMyAlbums_withTheToolsCard_andOpensOne() throws Exception {
    // One album with id 3, owned by user 7, along with a volume object.
    backend.put("/v2/album/list", "{\"volume\":{\"remain_volume\":1024},\"list\":[{\"id\":3,\"title\":\"旅行\","
        + "\"album_type\":1,\"album_type_text\":\"公开\",\"images_number\":5,\"user_id\":\"7\"}]}");
    MyAlbumActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.albumRecyclerView);
    // the album, then the card with all pictures / create / labels / capacity
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
    // The list request carries the token from setup.
    assertEquals("t1", backend.last("/v2/album/list").header("token"));
    // The window must be laid out before the RecyclerView has child views that can be read or
    // clicked.
    layout(activity.getWindow().getDecorView());
    assertEquals("旅行", ((TextView) list.getChildAt(0).findViewById(R.id.album_my_list_item_title)).getText().toString());
    list.getChildAt(0).performClick();
    // A tap on the album row opens that album's details.
    assertEquals(AlbumDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void createCard_opensTheAlbumForm() throws Exception {
    // An empty list, so the only row is the tools card.
    backend.put("/v2/album/list", "{\"list\":[]}");
    MyAlbumActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.albumRecyclerView);
    // The count of 1 is only the tools card. The check also waits for the list request itself, so
    // the count is the one after loading, not an earlier one.
    assertTrue(waitFor(() -> backend.last("/v2/album/list") != null && list.getAdapter().getItemCount() == 1));
    layout(activity.getWindow().getDecorView());
    // Child 0 is the tools card here because there are no albums before it.
    list.getChildAt(0).findViewById(R.id.album_my_list_item2_create).performClick();
    assertEquals(CreateAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
