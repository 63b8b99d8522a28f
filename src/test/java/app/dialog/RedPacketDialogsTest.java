/*
 * Binds one radar packet view of a chosen packet type to a fresh host screen, taps it, and checks
 * the dialog that type leads to. tap waits until the newest dialog holds a given view, which tells
 * the dialogs apart and also covers dialogs shown only after a backend answer. Type 6 loads a
 * supreme packet whose refused claim closes it with a toast. Type 5 claims an invitation packet
 * and opens the wallet detail. Type 1 with status 7 offers the member centre.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.AppTestBase;
import app.base.listener.ActivityHost;
import app.model2.HBWalletModel;
import app.ui.ActFeedback;
import app.ui.mine.MemberCenterActivity;
import app.util.radarView.RedPacketItemView;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The other red packets of the wallet radar: the supreme packet, an invitation packet, and the daily-limit notice. */
public class RedPacketDialogsTest extends AppTestBase {
  static final String STATUS = "/v2/redbag/redbag/activity-status";
  /**
   * Set by packet and read by the tests to see which activities the host started.
   */
  private ActFeedback screen;

  private RedPacketItemView packet(String type) {
    screen = Robolectric.buildActivity(ActFeedback.class).setup().get();
    RedPacketItemView packet = new RedPacketItemView(screen);
    // Only id, position id and packet type are filled in; the type string picks which dialog the
    // tap opens.
    HBWalletModel.ListBean bean = new Gson().fromJson(
        "{\"id\":\"9\",\"postionID\":\"1\",\"activity_redbag_type\":\"" + type + "\"}", HBWalletModel.ListBean.class);
    // The ActivityHost wraps the same screen whose started activities the tests read.
    packet.bind(bean, new ActivityHost(screen, null), "a1", "s1");
    return packet;
  }

  private static Dialog tap(RedPacketItemView packet, int viewInDialog) throws InterruptedException {
    packet.findViewById(R.id.iv).performClick();
    // Matching on the view id, not just on any dialog, makes sure the dialog of the expected kind
    // is the newest one before the test reads it.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewInDialog) != null);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void supremePacket_showsItsMoney_refusedClaimSaysWhy() throws Exception {
    backend.put("/v2/redbag/redbag/supreme-detail", "{\"title\":\"至尊红包\",\"redbag_money\":\"66.6\"}");
    Dialog dialog = tap(packet("6"), R.id.ivMoney);
    assertEquals("至尊红包", text(dialog, R.id.tvShoppingName));
    assertEquals("￥66.6", text(dialog, R.id.ivMoney));

    // The claim path answers with status 500, so the dialog must close and a toast must appear.
    backend.code("/v2/redbag/redbag/supreme-receive", 500);
    dialog.findViewById(R.id.ivReceive).performClick();
    waitFor(() -> backend.last("/v2/redbag/redbag/supreme-receive") != null && !dialog.isShowing());
    assertFalse(dialog.isShowing());
    assertTrue(ShadowToast.shownToastCount() > 0);
  }

  @Test
  public void invitationPacket_claimOpensTheWalletDetail() throws Exception {
    backend.put(STATUS, "{\"id\":\"9\",\"activity_title\":\"邀新红包\",\"activity_status\":\"1\",\"activity_redbag_type\":\"5\"}");
    Dialog dialog = tap(packet("5"), R.id.tvShoppingName);
    assertEquals("邀新红包", text(dialog, R.id.tvShoppingName));
    backend.put("/v2/redbag/redbag/receive", "{\"redbag_id\":\"78\"}");
    dialog.findViewById(R.id.ivReceive).performClick();
    // A one-element array lets the lambda keep the found intent, since locals it captures must be
    // effectively final. Each poll consumes one started intent and skips any that is not for the
    // wallet detail.
    Intent[] detail = new Intent[1];
    waitFor(() -> {
      Intent next = shadowOf(screen).getNextStartedActivity();
      if (next != null && next.getComponent().getClassName().endsWith("MyWalletDetailActivity")) {
        detail[0] = next;
      }
      return detail[0] != null;
    });
    assertFalse(dialog.isShowing());
    assertEquals("78", detail[0].getStringExtra("redbag_id"));
  }

  @Test
  public void dailyLimitReached_offersVip() throws Exception {
    backend.put(STATUS, "{\"id\":\"9\",\"activity_status\":\"7\"}");
    Dialog dialog = tap(packet("1"), R.id.tvOpenVip);
    dialog.findViewById(R.id.tvOpenVip).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(MemberCenterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
