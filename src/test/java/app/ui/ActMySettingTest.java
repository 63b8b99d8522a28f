/*
 * Covers the settings screen for a user whose profile has a uid, a phone number, auto-play off and
 * two binding entries. Rows that open other screens are checked by the class name next() reads off
 * the started-activity queue. Actions that talk to the server are checked through backend's
 * recorded requests and toasts. click() idles the main looper after each click, so posted work
 * runs before the checks.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActMySettingTest extends AppTestBase {
  /**
   * Binding order matters below: position 0 is the bound wechat entry (state 1), position 1 the
   * unbound douyin entry (state 0).
   */
  static final String PROFILE = "{\"user_id\":\"7\",\"uid\":\"fb007\",\"mobile\":\"13812345678\",\"is_auto_play\":false,"
      + "\"binding\":[{\"state\":1,\"type\":\"wechat\",\"name\":\"微信\",\"state_name\":\"已绑定\"},"
      + "{\"state\":0,\"type\":\"douyin\",\"name\":\"抖音\",\"state_name\":\"未绑定\"}]}";
  private ActMySetting setting;

  @Before
  public void openSettings() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson(PROFILE, UserProfile.class));
    // as MyUserInfoFragment and FriendHeadView start it
    setting = Robolectric.buildActivity(ActMySetting.class,
        new Intent(RuntimeEnvironment.getApplication(), ActMySetting.class)).setup().get();
  }

  private void click(int id) {
    setting.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Returns null when nothing was started, so a missing start fails the assertEquals instead of
   * throwing.
   */
  private String next() {
    Intent intent = shadowOf(setting).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void showsTheAccount_andOpensAboutPayPasswordAndLogsOut() {
    assertEquals("fb007", ((TextView) setting.findViewById(R.id.setting_uid)).getText().toString());
    // 13812345678 is shown as 138****5678: the first three and last four digits are kept.
    assertEquals("138****5678", ((TextView) setting.findViewById(R.id.setting_phone)).getText().toString());
    click(R.id.setting_item_about);
    assertEquals(ActAboutUs.class.getName(), next());
    click(R.id.setting_item_pay_pwd);
    assertEquals(ActPayPwd.class.getName(), next());
    click(R.id.setting_item_logout);
    // Logout is checked only through the app.action.LOGOUT broadcast the application recorded.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "app.action.LOGOUT".equals(i.getAction())));
  }

  @Test
  public void autoPlay_sentToTheServer_andTurnedBackWhenRefused() throws Exception {
    CompoundButton box = setting.findViewById(R.id.setting_auto_play);
    assertFalse(box.isChecked());
    // The server is set to refuse auto-play with 500 before the click.
    backend.code("/v2/user-config/auto-play", 500);
    click(R.id.setting_auto_play);
    // The box turns on at once, before any answer. After the refusal it is turned back off, which
    // the wait below watches for.
    assertTrue(box.isChecked());
    waitFor(() -> backend.last("/v2/user-config/auto-play") != null && !box.isChecked());
    assertFalse(box.isChecked());
    assertEquals("t1", backend.last("/v2/user-config/auto-play").header("token"));
  }

  @Test
  public void changePassword_needsTheOldOne() throws Exception {
    click(R.id.setting_item_login_pwd);
    Intent intent = shadowOf(setting).getNextStartedActivity();
    ActLoginSetPwd change = Robolectric.buildActivity(ActLoginSetPwd.class, intent).setup().get();
    // Opened from settings, ActLoginSetPwd shows the change-password title and needs the old
    // password in login_pwd0.
    assertEquals("修改密码", change.getTitle().toString());
    ((TextView) change.findViewById(R.id.login_pwd)).setText("newpass");
    change.findViewById(R.id.login_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // the old password is empty: nothing is sent
    assertNull(backend.last("/v2/user/pass-change"));
    ((TextView) change.findViewById(R.id.login_pwd0)).setText("oldpass");
    // With the old password filled in, an empty JSON answer lets the change succeed.
    backend.put("/v2/user/pass-change", "{}");
    change.findViewById(R.id.login_submit).performClick();
    waitFor(change::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
    assertEquals("t1", backend.last("/v2/user/pass-change").header("token"));
  }

  @Test
  public void changePhone_startsWithTheCurrentPhoneCheck() {
    click(R.id.setting_item_phone);
    // Changing the phone first opens ActLoginTestPhone.
    assertEquals(ActLoginTestPhone.class.getName(), next());
  }

  @Test
  public void unbind_afterConfirming_andBindFailsWithoutTheApp() throws Exception {
    RecyclerView list = setting.findViewById(R.id.setting_binding_list);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    assertEquals(2, list.getAdapter().getItemCount());
    // Position 1 is the unbound douyin entry; clicking it only shows the not-supported toast.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("暂不支持绑定", ShadowToast.getTextOfLatestToast());

    // Position 0 is bound, so it asks for confirmation, and unbundling is sent only after confirm.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(confirm.isShowing());
    backend.put("/v2/user/unbundling", "{}");
    confirm.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    waitFor(() -> backend.last("/v2/user/unbundling") != null);
    // The success toast comes after the request's answer, so it is waited for separately.
    waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void clearCache_afterConfirming_showsZero() {
    click(R.id.setting_item_cache);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertNotNull(confirm);
    // After confirming, the cache size label reads 0K.
    confirm.findViewById(R.id.btTostSure).performClick();
    assertEquals("0K", ((TextView) setting.findViewById(R.id.setting_cache)).getText().toString());
  }
}
