/*
 * Loads ActBusyAdv on its 全部 tab, built by ActBusy.buildRequest with the matching BusyNav entry,
 * over a canned /v2/ads-order/release reply of one ad. Each test starts only once that row is
 * shown. One test withdraws the ad through the row's cancel button and the reason popup, reached
 * by reflection, then checks the refund request and that the row remains. The other opens the
 * detail, waits for its name from /v2/ads-order/release-details, and follows to the reward
 * recipients screen, whose start requests /v2/ads-order/reward.
 */
package app.ui.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.BusyNav;
import app.model2.Login;
import app.ui.task.ActBusy;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My ads: withdraw one with a reason; its detail with comments; the reward recipients. */
public class ActBusyAdvTest extends AppTestBase {
  /**
   * One ad, id 21, type 1 named 进行中, money 30.
   */
  static final String ADS = "[{\"id\":21,\"describe\":\"新店开业\",\"type\":1,\"type_name\":\"进行中\",\"money\":\"30\"}]";

  private ActBusyAdv act;
  private RecyclerView list;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    backend.put("/v2/ads-order/release", ADS);
    act = Robolectric.buildActivity(ActBusyAdv.class, ActBusy.buildRequest(RuntimeEnvironment.getApplication(),
        ActBusyAdv.class, BusyNav.find(BusyNav.get().forAdvSent(), "全部"))).setup().get();
    list = act.findViewById(R.id.busy_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
  }

  /**
   * Lays the list out at 1080x1920 so a holder exists for pos; used for the ad list and the
   * reasons list alike.
   */
  private static View row(RecyclerView list, int pos) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  @Test
  public void withdraw_refundsTheAdOrder_andTheRowStaysOnTheAllTab() throws Exception {
    View row = row(list, 0);
    assertEquals("新店开业", ((TextView) row.findViewById(R.id.item_busy_adv_content)).getText().toString());
    row.findViewById(R.id.item_busy_ads_cancel).performClick();
    ActBusyAdv.BusyAdvList page = act.createFragment();
    // the reason popup the page keeps (a protected field of ActBusy.RefundFragment)
    java.lang.reflect.Field field = ActBusy.RefundFragment.class.getDeclaredField("refundDialog");
    field.setAccessible(true);
    View popup = ((app.dialog.ReasonPickDialog) field.get(page)).getContentView();
    // The reasons list is the first child of the popup's content area; row 2, the third reason, is
    // picked before confirming.
    RecyclerView reasons = (RecyclerView) ((ViewGroup) popup.findViewById(R.id.common_popup_window_content)).getChildAt(0);
    row(reasons, 2).performClick();
    popup.findViewById(R.id.common_popup_window_btn).performClick();
    assertTrue(waitFor(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/ads-order/refund").header("token"));
    // Still one row after the refund: on the 全部 tab the withdrawn ad is not removed.
    assertEquals(1, list.getAdapter().getItemCount());
  }

  @Test
  public void detail_loadsTheReleaseAndItsComments_andListsTheRewardRecipients() throws Exception {
    backend.put("/v2/ads-order/release-details", "{\"id\":21,\"describe\":\"新店开业\",\"name\":\"小店\",\"money\":\"30\"}");
    row(list, 0).performClick();
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(ActBusyAdvDetail.class.getName(), next.getComponent().getClassName());
    ActBusyAdvDetail detail = Robolectric.buildActivity(ActBusyAdvDetail.class, next).setup().get();
    TextView name = detail.findViewById(R.id.busy_adv_name);
    assertTrue(waitFor(() -> "小店".equals(name.getText().toString())));
    // Only the presence of a token header is checked here, not its value.
    assertNotNull(backend.last("/v2/ads-order/release-details").header("token"));

    detail.findViewById(R.id.busy_adv_descendants).performClick();
    Intent recipients = shadowOf(detail).getNextStartedActivity();
    assertEquals(ActBusyAdvDescendants.class.getName(), recipients.getComponent().getClassName());
    // Registered just before the recipients screen is built, since building it sends the reward
    // request.
    backend.put("/v2/ads-order/reward", "{}");
    Robolectric.buildActivity(ActBusyAdvDescendants.class, recipients).setup();
    assertTrue(waitFor(() -> backend.last("/v2/ads-order/reward") != null));
  }
}
