/*
 * Tests the funding application notice screen, opened the way the notice list opens it: a notice
 * of label 4 whose content is the application JSON. Each test first sets a login with token t1.
 * Approving must send the audit with that token, hide the bottom buttons and list both approvals
 * from the response. A 500 from the audit path must still raise a toast and keep the buttons. A
 * notice with null content must toast "参数错误".
 */
package app.ui.notify_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.FenbeRelNotify;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A funding application notice: its details, its approvals, and approving it. */
public class BHNotifyApplyActivityTest extends AppTestBase {
  /**
   * The application carries one approval, under "fin"; the first test's response adds a second
   * one.
   */
  static final String APPLY = "{\"id\":\"41\",\"money\":\"100\",\"type\":\"虚拟资金\",\"applier\":\"小红\",\"statement\":\"活动经费\","
      + "\"fin\":{\"status\":\"已通过\",\"approver\":\"财务\"}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * The other notice tests reuse this to wrap their own JSON, so label 4 and the title are the
   * same for all of them.
   */
  static FenbeRelNotify notice(String content) {
    FenbeRelNotify notify = new FenbeRelNotify();
    notify.label = 4;
    notify.title = "资金申请";
    notify.content = content;
    return notify;
  }

  /** Opened as the notice list's application row opens it. */
  private BHNotifyApplyActivity open(String content) {
    // A bare Activity is the caller. newIntent(...).start() is only recorded on its shadow, and
    // the screen is then built from that recorded intent.
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    BHNotifyApplyActivity.newIntent(list, notice(content)).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    return Robolectric.buildActivity(BHNotifyApplyActivity.class, intent).setup().get();
  }

  @Test
  public void showsTheApplication_andApprovingItHidesTheButtons() throws Exception {
    // "}}" occurs only at the end of APPLY, where "fin" and the whole object close. So the
    // response becomes ...{"status":"已通过","approver":"财务"},"admin":{...}}, and that gives the two
    // history rows checked below.
    backend.put("/v2/virtual-funding-apply/audit", APPLY.replace("}}", "},\"admin\":{\"status\":\"已通过\",\"approver\":\"管理员\"}}"));
    BHNotifyApplyActivity activity = open(APPLY);
    assertEquals("资金申请", ((TextView) activity.findViewById(R.id.bh_notify_apply_title)).getText().toString());
    assertEquals("活动经费", ((TextView) activity.findViewById(R.id.bh_notify_apply_desc)).getText().toString());
    assertTrue(((TextView) activity.findViewById(R.id.bh_notify_apply_user)).getText().toString().contains("小红"));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.bh_notify_apply_bottom_layout).getVisibility());

    activity.findViewById(R.id.bh_notify_apply_bottom_btn2).performClick();
    // The toast is awaited rather than read at once because it follows the audit's reply.
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/virtual-funding-apply/audit").header("token"));
    assertEquals(View.GONE, activity.findViewById(R.id.bh_notify_apply_bottom_layout).getVisibility());
    RecyclerView history = activity.findViewById(R.id.bh_notify_apply_list);
    assertEquals(2, history.getAdapter().getItemCount());
  }

  @Test
  public void refusedAudit_saysSo_andKeepsTheButtons() throws Exception {
    // btn1 is clicked against a 500, and the test only waits for some toast.
    backend.code("/v2/virtual-funding-apply/audit", 500);
    BHNotifyApplyActivity activity = open(APPLY);
    activity.findViewById(R.id.bh_notify_apply_bottom_btn1).performClick();
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.bh_notify_apply_bottom_layout).getVisibility());
  }

  @Test
  public void aNoticeWithoutContent_saysTheParametersAreWrong() {
    // The "参数错误" toast is raised during setup, so it is read at once without waiting.
    open(null);
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }
}
