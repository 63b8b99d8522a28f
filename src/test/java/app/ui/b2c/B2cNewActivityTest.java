/*
 * Tests the new-user activity page. It loads the activity details, lists the discounted products,
 * and shows the title and the remaining chances. It offers an invite dialog with the number of
 * invites the rules ask for, a rules web page, and a dialog announcing newly unlocked chances.
 * Further tests check the toast when the share-data request fails and that the page closes with a
 * toast when the answer holds no product list.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.ActWeb;
import app.ui.mine.FaceToFaceQRCodeActivity;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class B2cNewActivityTest extends AppTestBase {
  /**
   * activityChanges 2 and activityRulesInvite 3 feed the chances text and the invite count.
   * addActivityTimes 0 means no announcement dialog. There is one product and nextPage 0.
   */
  static final String DETAIL = "{\"activityName\":\"新人专享\",\"activityColor\":\"#FC5454\",\"activityChanges\":2,"
      + "\"activityRulesInvite\":3,\"addActivityTimes\":0,\"activity\":{\"nextPage\":0,\"list\":"
      + "[{\"productId\":\"11\",\"prodName\":\"保温杯\",\"prodImg\":\"a.png\",\"productPrice\":\"1.00\","
      + "\"productPriceOri\":\"59.00\"}]}}";

  @After
  public void runPostedTasks() {
    // Runs leftover main-looper tasks before teardown, so none carries into the next test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private B2cNewActivity open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cNewActivity.class);
    B2cNewActivity activity = Robolectric.buildActivity(B2cNewActivity.class, intent).setup().get();
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    // Waits until the details were requested and the page either finished or listed a row, which
    // covers both the listing and the closing tests; the result is not asserted.
    waitFor(() -> backend.last("/base/activityNewuser/activityDetails") != null
        && (activity.isFinishing() || list.getChildCount() > 0));
    return activity;
  }

  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsChancesAndProducts_andInvitesThroughTheInAppCode() throws Exception {
    backend.put("/base/activityNewuser/activityDetails", DETAIL);
    B2cNewActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    assertEquals("保温杯", ((TextView) list.getChildAt(0).findViewById(R.id.tvShoppingName)).getText().toString());
    // The product price gets a "¥" prefix: productPrice "1.00" is shown as "¥1.00".
    assertEquals("¥1.00", ((TextView) list.getChildAt(0).findViewById(R.id.tvShoppingPrice)).getText().toString());
    // The chances text is built from activityChanges, here 2.
    assertEquals("剩余活动机会：2次", text(activity, R.id.tvChange));
    assertEquals("新人专享", text(activity, R.id.b2c_act_title));

    activity.findViewById(R.id.ivInvate).performClick();
    Dialog share = ShadowDialog.getLatestDialog();
    assertTrue(share.isShowing());
    // The invite count comes from activityRulesInvite, here 3, followed by its unit.
    assertEquals("3位", ((TextView) share.findViewById(R.id.tvNumber)).getText().toString());
    // The in-app share target opens the face-to-face QR code screen rather than calling a share
    // endpoint.
    share.findViewById(R.id.b2c_share_dialog_share_wx_bh).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(FaceToFaceQRCodeActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void rules_openTheRulesPage() throws Exception {
    backend.put("/base/activityNewuser/activityDetails", DETAIL);
    B2cNewActivity activity = open();
    activity.findViewById(R.id.ivRoul).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActWeb.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void newChances_areAnnounced() throws Exception {
    // A non-zero addActivityTimes, here 2, must trigger the unlock announcement with that number.
    backend.put("/base/activityNewuser/activityDetails", DETAIL.replace("\"addActivityTimes\":0", "\"addActivityTimes\":2"));
    open();
    // No polling is needed here because open already waited for the list to fill.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
    assertEquals("成功解锁2次活动机会！", ((TextView) dialog.findViewById(R.id.tvtips)).getText().toString());
  }

  @Test
  public void wechatShareRefused_saysSo() throws Exception {
    backend.put("/base/activityNewuser/activityDetails", DETAIL);
    backend.code("/base/activityNewuser/shareData", 500);
    B2cNewActivity activity = open();
    activity.findViewById(R.id.ivInvate).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.b2c_share_dialog_share_wx_chat).performClick();
    // Waits for both the share-data request and some toast; the toast's text, "ok", is checked
    // afterwards.
    assertTrue(waitFor(() -> backend.last("/base/activityNewuser/shareData") != null
        && ShadowToast.getLatestToast() != null));
    assertEquals("ok", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noProductsInTheAnswer_closesThePage() throws Exception {
    // An answer without an activity list counts as no data, so the page toasts and finishes.
    backend.put("/base/activityNewuser/activityDetails", "{\"activityChanges\":0}");
    B2cNewActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("无相关数据", ShadowToast.getTextOfLatestToast());
  }
}
