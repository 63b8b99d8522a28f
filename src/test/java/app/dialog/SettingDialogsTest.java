/*
 * Logs in as user 1001, opens the settings screen and works its two dialogs. The server row opens
 * a bottom list with one entry per server_array item. Picking an entry stores its position as the
 * server choice, logs out and restarts at the login screen in a cleared task, while cancel keeps
 * the session. The account cancellation row opens a CouponOpenVipDialog filled with its own texts.
 * Its submit button replaces it with a second notice, and its cancel button shows nothing more.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.AppTestBase;
import app.base.ApplicationCacheManager;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActLogin;
import app.ui.ActMySetting;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bottom list (server choice) and the two-button prompt (account cancellation) of the settings screen. */
public class SettingDialogsTest extends AppTestBase {
  private ActMySetting setting;

  @Before
  public void openSettings() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.uid = "1001";
    UserProfileManager.setProfile(profile);
    // The session and profile are set before the screen is built, so settings start logged in,
    // which the cancel test relies on.
    setting = Robolectric.buildActivity(ActMySetting.class).setup().get();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void serverList_marksTheStoredChoice_pickingAnotherLogsOutToLogin() {
    // Position 0 is stored first, so the later value 1 can only come from the pick.
    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_SERVER_DATA, "0");
    setting.findViewById(R.id.setting_branch).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("取消", text(dialog, R.id.dialog_cancel_tv));
    ListView list = dialog.findViewById(R.id.dialog_gd);
    String[] servers = setting.getResources().getStringArray(R.array.server_array);
    assertEquals(servers.length, list.getAdapter().getCount());

    list.performItemClick(null, 1, 1);
    assertFalse(dialog.isShowing());
    assertEquals("1", ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_SERVER_DATA));
    Intent next = shadowOf(setting).getNextStartedActivity();
    assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
    // The flag is tested with a bit mask because other flags may be set on the same intent.
    assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(setting.isFinishing());
    assertFalse(LoginManager.getInstance().isLoggedIn());
  }

  @Test
  public void serverList_cancelKeepsTheSession() {
    setting.findViewById(R.id.setting_branch).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_cancel_tv).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(setting.isFinishing());
    assertTrue(LoginManager.getInstance().isLoggedIn());
  }

  @Test
  public void accountCancellation_promptsWithItsTexts_submitShowsTheNotice() {
    setting.findViewById(R.id.setting_item_login_cancellation).performClick();
    Dialog first = ShadowDialog.getLatestDialog();
    // The class check comes first because the texts below are read through this dialog's own view
    // ids.
    assertTrue(first instanceof CouponOpenVipDialog);
    assertEquals("重要提示", text(first, R.id.tvNotice));
    assertEquals("取消", text(first, R.id.tvCancer));
    assertEquals("提交审核", text(first, R.id.tvOpen));
    // Only the start of the long content text is compared.
    assertTrue(text(first, R.id.tvCouponContent).startsWith("注销账户将清除账户所有数据信息"));

    first.findViewById(R.id.tvOpen).performClick();
    assertFalse(first.isShowing());
    Dialog notice = ShadowDialog.getLatestDialog();
    // The notice must be a different dialog that is showing, so submit does not just relabel the
    // first one.
    assertTrue(notice != first && notice.isShowing());
    assertEquals("驳回请求", text(notice, R.id.tvOpen));
    assertEquals("确定", text(notice, R.id.tvCancer));
  }

  @Test
  public void accountCancellation_cancelOpensNothingMore() {
    setting.findViewById(R.id.setting_item_login_cancellation).performClick();
    Dialog first = ShadowDialog.getLatestDialog();
    first.findViewById(R.id.tvCancer).performClick();
    assertFalse(first.isShowing());
    // The latest dialog is still the first one, which proves cancel showed no further dialog.
    assertEquals(first, ShadowDialog.getLatestDialog());
  }
}
