/*
 * Robolectric tests for B2cZeroActivity. Each test sets the activity-details answer, opens the
 * page, and checks the invite counter, balance, countdown and product rows, or how the page reacts
 * to a missing list or a server error. The invite button leads either to the share dialog or, when
 * canInvite is 0, to a notice. The share dialog's button fetches share data and starts
 * ZeroQrCodeActivity with the shared URL. Tasks still queued on the main looper are run after each
 * test.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class B2cZeroActivityTest extends AppTestBase {
  /**
   * Base detail answer. restTime 3725 seconds is 3600 + 120 + 5, which the countdown shows as 1
   * hour, 2 minutes and 5 seconds. The empty totalStockTips goes with tvChange11 staying hidden,
   * and productFictitiousStock 8 appears in the stock text.
   */
  static final String DETAIL = "{\"activityName\":\"0元领取\",\"activityColor\":\"#B871A3\",\"canInvite\":1,"
      + "\"restTime\":3725,\"todayAdsInviteNum\":\"4\",\"userRestMoney\":\"12.00\",\"totalStockTips\":\"\","
      + "\"activity\":{\"nextPage\":0,\"list\":[{\"productId\":\"11\",\"prodName\":\"保温杯\",\"prodImg\":\"a.png\","
      + "\"productPrice\":\"0.00\",\"status\":\"1\",\"statusString\":\"免费领\",\"productFictitiousStock\":\"8\"}]}}";

  @After
  public void runPostedTasks() {
    // Runs the work the page posted to the main looper during the test, so it does not spill into
    // the next test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private B2cZeroActivity open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2cZeroActivity.class);
    B2cZeroActivity activity = Robolectric.buildActivity(B2cZeroActivity.class, intent).setup().get();
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    // The wait ends when the details were requested and the page either closed or drew a row, so
    // the same helper also serves the test in which the page closes itself.
    waitFor(() -> backend.last("/base/activityAdsuser/activityDetails") != null
        && (activity.isFinishing() || list.getChildCount() > 0));
    return activity;
  }

  private static String text(android.app.Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsInvitesBalanceCountdownAndProducts_andInvitesToTheQrPoster() throws Exception {
    backend.put("/base/activityAdsuser/activityDetails", DETAIL);
    backend.put("/base/activityAdsuser/shareData", "{\"url\":\"https://share.local/z1\",\"title\":\"0元领\"}");
    B2cZeroActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    View row = list.getChildAt(0);
    assertEquals("保温杯", ((TextView) row.findViewById(R.id.b2c_item_product2_title)).getText().toString());
    assertEquals("剩余8件", ((TextView) row.findViewById(R.id.tvShoppingStock)).getText().toString());
    assertEquals("免费领", ((TextView) row.findViewById(R.id.tvSure)).getText().toString());
    assertEquals("本场已邀请：4人", text(activity, R.id.tvChange));
    assertEquals("余额：12.00", text(activity, R.id.tvChange3));
    assertEquals("领取商品有效倒计时：1时2分5秒", text(activity, R.id.tvChange1));
    assertEquals(View.GONE, activity.findViewById(R.id.tvChange11).getVisibility());

    activity.findViewById(R.id.ivInvate).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.b2c_share_dialog_share_wx_bh).performClick();
    // A one-element array lets the lambda store the started intent while the condition polls for
    // it.
    Intent[] next = new Intent[1];
    // The QR page starts only after the share-data answer arrives, which is why this waits instead
    // of reading once.
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(ZeroQrCodeActivity.class.getName(), next[0].getComponent().getClassName());
    assertEquals("https://share.local/z1", next[0].getStringExtra("qrCode"));
  }

  @Test
  public void aFreeProduct_opensItsDetail() throws Exception {
    backend.put("/base/activityAdsuser/activityDetails", DETAIL);
    B2cZeroActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    list.getChildAt(0).findViewById(R.id.tvSure).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(B2CShoppingDetailActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void invitesUsedUp_saysSoAndSharesNothing() throws Exception {
    // Same answer with canInvite switched to 0.
    backend.put("/base/activityAdsuser/activityDetails", DETAIL.replace("\"canInvite\":1", "\"canInvite\":0"));
    B2cZeroActivity activity = open();
    activity.findViewById(R.id.ivInvate).performClick();
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(notice.isShowing());
    assertEquals("本期活动邀请已达上限~，再接再厉，下期再来哦~ ",
        ((TextView) notice.findViewById(R.id.tvCouponContent)).getText().toString());
    // The notice is a different dialog and has no share button at all.
    assertNull(notice.findViewById(R.id.b2c_share_dialog_share_wx_bh));
  }

  @Test
  public void noListInTheAnswer_closesThePage() throws Exception {
    // This answer has no activity list.
    backend.put("/base/activityAdsuser/activityDetails", "{\"canInvite\":1}");
    B2cZeroActivity activity = open();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("无相关数据", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void refusedDetail_invite_keepsThePage() throws Exception {
    backend.code("/base/activityAdsuser/activityDetails", 500);
    // Built directly instead of through open(), whose wait expects a drawn row or a closing page;
    // the 500 answer produces neither.
    B2cZeroActivity activity = Robolectric.buildActivity(B2cZeroActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), B2cZeroActivity.class)).setup().get();
    // Any toast shows that the failed request was handled before the invite button is tried.
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    activity.findViewById(R.id.ivInvate).performClick();
    // Clicking invite with no details loaded must leave the page alive.
    assertTrue(!activity.isDestroyed());
  }
}
