/*
 * Drives RedPacketItemView hosted in a plain ActFeedback screen. radar binds it to a type 3 packet
 * with id 9. tap puts the status reply, clicks the packet image and returns the dialog that opens.
 * The tests check that dialog's texts and what tapping its receive button sends or starts. An open
 * packet is claimed through the receive path and leads to the wallet detail, while a locked VIP
 * packet only raises another prompt.
 */
package app.util.radarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.AppTestBase;
import app.base.listener.ActivityHost;
import app.model2.HBWalletModel;
import app.ui.ActFeedback;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A red packet on the wallet radar: tapped, its status picks the dialog (HbReceiveDialog for types 3 and 4). */
public class RedPacketItemViewTest extends AppTestBase {
  static final String STATUS = "/v2/redbag/redbag/activity-status";
  static final String RECEIVE = "/v2/redbag/redbag/receive";
  private ActFeedback screen;
  private RedPacketItemView packet;

  @Before
  public void radar() {
    screen = Robolectric.buildActivity(ActFeedback.class).setup().get();
    packet = new RedPacketItemView(screen);
    HBWalletModel.ListBean bean = new Gson().fromJson(
        "{\"id\":\"9\",\"postionID\":\"1\",\"activity_redbag_type\":\"3\"}", HBWalletModel.ListBean.class);
    // The bean is built through Gson from JSON, so its fields are filled by their server-side
    // names.
    packet.bind(bean, new ActivityHost(screen, null), "a1", "s1");
  }

  private Dialog tap(String status) throws InterruptedException {
    backend.put(STATUS, status);
    packet.findViewById(R.id.iv).performClick();
    // The dialog counts as ready once it shows the name view. The wait's result is not checked, so
    // a missing dialog fails the assertions that follow instead.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvShoppingName) != null);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void openPacket_claimsIt_andOpensTheWalletDetail() throws Exception {
    Dialog dialog = tap("{\"id\":\"9\",\"activity_title\":\"好运红包\",\"activity_status\":\"1\"}");
    assertEquals("好运红包", text(dialog, R.id.tvShoppingName));

    backend.put(RECEIVE, "{\"redbag_id\":\"77\"}");
    dialog.findViewById(R.id.ivReceive).performClick();
    Intent[] detailHolder = new Intent[1];
    // getNextStartedActivity removes each intent it returns, so the loop skips any other started
    // screens until the wallet detail one turns up and keeps it.
    waitFor(() -> {
      Intent next = shadowOf(screen).getNextStartedActivity();
      if (next != null && next.getComponent().getClassName().endsWith("MyWalletDetailActivity")) {
        detailHolder[0] = next;
      }
      return detailHolder[0] != null;
    });
    assertNotNull(backend.last(RECEIVE));
    assertFalse(dialog.isShowing());
    Intent detail = detailHolder[0];
    assertNotNull(detail);
    assertTrue(detail.getComponent().getClassName().endsWith("MyWalletDetailActivity"));
    // The detail screen receives the redbag_id from the receive reply, 77, not the packet's id 9.
    assertEquals("77", detail.getStringExtra("redbag_id"));
  }

  @Test
  public void lockedVipPacket_asksToOpenVip() throws Exception {
    // Status 3 with user type 1 gives the VIP dialog, which shows activity_show_money with a unit
    // suffix appended.
    Dialog dialog = tap("{\"id\":\"9\",\"activity_status\":\"3\",\"activity_user_type\":\"1\",\"activity_show_money\":\"8.8\"}");
    assertEquals("VIP专属大红包", text(dialog, R.id.tvShoppingName));
    assertEquals("开通立领", text(dialog, R.id.tvMake));
    assertEquals("8.8元", text(dialog, R.id.ivMoney));
    dialog.findViewById(R.id.ivReceive).performClick();
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertTrue(prompt != dialog && prompt.isShowing());
    // Tapping receive here opens a different dialog and sends no claim.
    assertEquals(null, backend.last(RECEIVE));
  }
}
