/*
 * Checks the screen listing the user's store comments, fed by the backend fake. One test loads a
 * single comment, checks the row, then deletes it through a confirmation dialog. The other checks
 * that an empty commentList shows the empty view.
 */
package app.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.util.AppUtil;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My comments on stores, opened through the user-centre entry "store_comment". */
public class MyStoreCommentActivityTest extends AppTestBase {
  private static final String LIST = "/order/orderComment/selectOrderCommentListToC";
  /**
   * One comment with nextPage "0" and no images; the row shows shopInfo.name as its title and
   * commentShopContent as its body.
   */
  static final String COMMENTS = "{\"nextPage\":\"0\",\"commentList\":[{\"shopInfo\":{\"id\":\"4\",\"name\":\"小面馆\"},"
      + "\"comment\":{\"id\":\"8\",\"commentTime\":\"2026-12-01\",\"commentShopContent\":\"面很筋道\",\"commentImgs\":[]}}]}";

  /**
   * Opens the screen through AppUtil.jumpToPage so the intent matches the user-centre entry.
   */
  private MyStoreCommentActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "store_comment");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(MyStoreCommentActivity.class, intent).setup().get();
  }

  @Test
  public void listsMyComments_andDeletesOneAfterAsking() throws Exception {
    backend.put(LIST, COMMENTS);
    MyStoreCommentActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.RecyclerView);
    // Waits for exactly one laid-out row, since the load is asynchronous.
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.itemCommintUserName)).getText().toString());
    assertEquals("面很筋道", ((TextView) row.findViewById(R.id.itemCommintUserNotice)).getText().toString());

    // Delete only opens a dialog; no request is made until tvOpen is clicked.
    row.findViewById(R.id.tvDelete).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("确认要删除评论吗?", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    // The delete endpoint gets its reply only after the dialog is up, just before the confirm
    // click that calls it.
    backend.put("/order/orderComment/deleteOrderComment", "{}");
    ask.findViewById(R.id.tvOpen).performClick();
    // Passes only when the delete call was recorded and the row is gone from the list.
    assertTrue(waitFor(() -> backend.last("/order/orderComment/deleteOrderComment") != null && list.getChildCount() == 0));
  }

  @Test
  public void noComments_showsTheEmptyView() throws Exception {
    // On an empty reply the pullRefresh container is hidden and rlNoData shown.
    backend.put(LIST, "{\"nextPage\":\"0\",\"commentList\":[]}");
    MyStoreCommentActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.pullRefresh).getVisibility());
  }
}
