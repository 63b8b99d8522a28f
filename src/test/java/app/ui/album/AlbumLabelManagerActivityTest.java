/*
 * Tests AlbumLabelManagerActivity against a stubbed label endpoint. The endpoint returns groups,
 * and each group carries its own list of labels. One test checks that each group becomes one list
 * row, that its labels appear inside that row, and that tapping a label opens
 * AlbumAllImagesActivity. The other checks that an empty response hides the list and shows the
 * empty view.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AlbumLabelManagerActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private AlbumLabelManagerActivity open() {
    // The intent comes from the activity's own buildIntent, so the test uses the same extras the
    // app passes.
    return Robolectric.buildActivity(AlbumLabelManagerActivity.class,
        AlbumLabelManagerActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
  }

  /**
   * Measures and lays out the window at a fixed 1080x1920 size. The RecyclerView then creates its
   * rows, which getChildAt can only return after a layout pass.
   */
  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void listsTheLabelGroups_andATapOpensTheLabelsPictures() throws Exception {
    // One group, "常用标签", holding two labels with ids 4 and 5.
    backend.put("/v2/album/label", "[{\"title\":\"常用标签\",\"label\":[{\"id\":\"4\",\"name\":\"风景\"},{\"id\":\"5\",\"name\":\"美食\"}]}]");
    AlbumLabelManagerActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.album_label_manager_list);
    // The count is 1 because rows are per group, not per label. Two labels in one group still give
    // a single row.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    assertEquals(View.GONE, activity.findViewById(R.id.empty_content_view).getVisibility());
    layout(activity.getWindow().getDecorView());
    View row = list.getChildAt(0);
    assertEquals("常用标签", ((TextView) row.findViewById(R.id.album_drop_down_popup_label_item_title)).getText().toString());
    ViewGroup labels = row.findViewById(R.id.album_drop_down_popup_label_item_labels);
    // Child 1 of the labels container is the second label, "美食". This assumes the label views are
    // direct children in response order.
    assertEquals("美食", ((TextView) labels.getChildAt(1)).getText().toString());
    labels.getChildAt(1).performClick();
    assertEquals(AlbumAllImagesActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noLabels_showsTheEmptyView() throws Exception {
    // An empty array means there are no groups at all.
    backend.put("/v2/album/label", "[]");
    AlbumLabelManagerActivity activity = open();
    // The test waits on the list becoming GONE, because the empty view is switched on together
    // with it.
    assertTrue(waitFor(() -> activity.findViewById(R.id.album_label_manager_list).getVisibility() == View.GONE));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_content_view).getVisibility());
  }
}
