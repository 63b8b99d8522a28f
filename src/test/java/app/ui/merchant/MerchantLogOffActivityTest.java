/*
 * Exercises the store management list and its log-off flow on a stubbed backend. openFromList
 * loads one main and one branch store, checks that only the branch offers log-off, taps it and
 * builds MerchantLogOffActivity from the recorded intent, passing the manager and that intent back
 * through arrays. The first test sends an SMS code, confirms the log-off and returns the result to
 * the manager, whose list then holds one store. The second checks that nothing is sent without a
 * code and that a store without a mobile number is refused a code.
 */
package app.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store management: a branch store is logged off with an SMS code, and leaves the store list. */
public class MerchantLogOffActivityTest extends AppTestBase {
  /**
   * The list has main store 31 and branch 32; the branch's mobile is filled in through %s so each
   * test can give it a number or an empty string.
   */
  static final String STORES = "{\"deal_number\":0,\"list\":[{\"id\":\"31\",\"name\":\"小店\",\"main_store\":\"1\",\"mobile\":\"13800000000\"},"
      + "{\"id\":\"32\",\"name\":\"小店二店\",\"main_store\":\"0\",\"mobile\":\"%s\"}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Lays the list out at 1080x1920 so view holders are bound; findViewHolderForAdapterPosition
   * returns null for a position that is not laid out, and the itemView call would then throw.
   */
  private static View row(RecyclerView list, int pos) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  /** Opens the store list and the branch store's log-off screen from its row. */
  private MerchantLogOffActivity openFromList(String mobile, MerchantManagerActivity[] list, ShadowActivity.IntentForResult[] sent)
      throws Exception {
    backend.put("/v2/store/manage-list", String.format(STORES, mobile));
    MerchantManagerActivity manager = Robolectric.buildActivity(MerchantManagerActivity.class).setup().get();
    RecyclerView stores = manager.findViewById(R.id.mer_manager_list);
    assertTrue(waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2));
    // The main store (main_store "1") hides its log-off button, and the branch must show it.
    assertEquals(View.GONE, row(stores, 0).findViewById(R.id.merchant_manager_item_btn_logoff).getVisibility());
    View branch = row(stores, 1);
    assertEquals(View.VISIBLE, branch.findViewById(R.id.merchant_manager_item_btn_logoff).getVisibility());
    branch.findViewById(R.id.merchant_manager_item_btn_logoff).performClick();
    list[0] = manager;
    sent[0] = shadowOf(manager).getNextStartedActivityForResult();
    assertEquals(MerchantLogOffActivity.class.getName(), sent[0].intent.getComponent().getClassName());
    // Built from the recorded intent so the log-off screen gets the branch store's extras.
    return Robolectric.buildActivity(MerchantLogOffActivity.class, sent[0].intent).setup().get();
  }

  @Test
  public void smsCode_thenConfirm_logsTheStoreOff_andTheListDropsIt() throws Exception {
    MerchantManagerActivity[] manager = new MerchantManagerActivity[1];
    ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
    MerchantLogOffActivity act = openFromList("13900000000", manager, sent);
    assertEquals("小店二店", ((TextView) act.findViewById(R.id.merchant_log_off_name)).getText().toString());

    act.findViewById(R.id.merchant_log_off_get_code).performClick();
    TextView send = act.findViewById(R.id.merchant_log_off_get_code);
    // The button text switching to one starting with "重新获取" shows the code request went through.
    assertTrue(waitFor(() -> send.getText().toString().startsWith("重新获取")));

    ((EditText) act.findViewById(R.id.merchant_log_off_code)).setText("1234");
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.merchant_log_off_btn).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The log-off button only opens a confirm dialog; the cancel request is sent from its confirm
    // button.
    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(act::isFinishing));
    assertEquals("注销店铺成功", ShadowToast.getTextOfLatestToast());
    assertEquals("t1", backend.last("/v2/store/cancel").header("token"));

    // Hands the log-off screen's own result code to the manager with the original request intent,
    // as the system would on return.
    shadowOf(manager[0]).receiveResult(sent[0].intent, shadowOf(act).getResultCode(), null);
    assertEquals(1, ((RecyclerView) manager[0].findViewById(R.id.mer_manager_list)).getAdapter().getItemCount());
  }

  @Test
  public void withoutACode_nothingIsSent_andAStoreWithoutMobileGetsNoCode() throws Exception {
    // An empty mobile for the branch store drives the "no code" check below.
    MerchantLogOffActivity act = openFromList("", new MerchantManagerActivity[1], new ShadowActivity.IntentForResult[1]);
    act.findViewById(R.id.merchant_log_off_btn).performClick();
    // no code typed: the confirm dialog does not open
    assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_alert_confirm_confirm) != null));
    // Runs pending main-thread work before the next tap so it is handled.
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.merchant_log_off_get_code).performClick();
    // With no mobile number, asking for a code only shows "手机号错误".
    assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
    // Across both taps no cancel request was sent.
    assertNull(backend.last("/v2/store/cancel"));
  }
}
