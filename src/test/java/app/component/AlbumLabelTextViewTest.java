/*
 * Logs in before each test and opens the label manager the way the album details screen does. It
 * then checks the list built from the label response. open waits first for the request and then
 * for the screen to settle, so the filled and empty cases can share it.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.album.AlbumAllImagesActivity;
import app.ui.album.AlbumLabelManagerActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The album label manager: each group's labels flow as tags; a tag opens the pictures under it. */
public class AlbumLabelTextViewTest extends AppTestBase {
  static final String LABELS = "/v2/album/label";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private AlbumLabelManagerActivity open() throws InterruptedException {
    // as the album details screen opens it
    AlbumLabelManagerActivity screen = Robolectric.buildActivity(AlbumLabelManagerActivity.class,
        AlbumLabelManagerActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
    // The request is awaited before the views, since the list cannot fill sooner.
    waitFor(() -> backend.last(LABELS) != null);
    waitFor(() -> {
      RecyclerView list = screen.findViewById(R.id.album_label_manager_list);
      // Settled means either the empty view shows or the first group's row is bound.
      return screen.findViewById(R.id.empty_content_view).getVisibility() == View.VISIBLE
          || list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
    });
    return screen;
  }

  @Test
  public void labelsFlowUnderTheirGroup_tagOpensItsPictures() throws Exception {
    // One group holding two labels, so its row should hold two tags in order.
    backend.put(LABELS, "[{\"title\":\"宠物\",\"label\":[{\"id\":\"1\",\"name\":\"猫\"},{\"id\":\"2\",\"name\":\"狗\"}]}]");
    AlbumLabelManagerActivity screen = open();
    RecyclerView list = screen.findViewById(R.id.album_label_manager_list);
    View group = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("宠物", ((TextView) group.findViewById(R.id.album_drop_down_popup_label_item_title)).getText().toString());
    AlbumLabelTextView tags = group.findViewById(R.id.album_drop_down_popup_label_item_labels);
    assertEquals(2, tags.getChildCount());
    // Tags keep the response order: the second child is the second label.
    assertEquals("狗", ((TextView) tags.getChildAt(1)).getText().toString());

    tags.getChildAt(1).performClick();
    // Read from the screen's shadow, where the tag's start is expected to be recorded.
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertEquals(AlbumAllImagesActivity.class.getName(), opened.getComponent().getClassName());
  }

  @Test
  public void noLabels_showsTheEmptyView() throws Exception {
    // An empty array means there are no groups at all.
    backend.put(LABELS, "[]");
    AlbumLabelManagerActivity screen = open();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_content_view).getVisibility());
    // The list is hidden instead of being left empty beside the empty view.
    assertEquals(View.GONE, screen.findViewById(R.id.album_label_manager_list).getVisibility());
  }
}
