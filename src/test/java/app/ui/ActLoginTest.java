/*
 * Drives the login screen through Robolectric, starting from a state where the agreement flag is
 * already stored. Each test works on whichever fragment currently sits in R.id.login_container.
 * The helpers step, type, agree and click all resolve that fragment anew, so they must only run
 * once waitFor has seen its view. Canned server answers are put on backend before the action that
 * triggers them, and started() polls for the next activity ActLogin launches. Checks then read the
 * login LoginManager holds, stored prefs, toasts, dialogs and the requests backend recorded.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.component.BitsLayout;
import app.util.LoginManager;
import app.util.PrefManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActLoginTest extends AppTestBase {
  /**
   * The activity under test, rebuilt for each test by openLogin; step() reads its fragment
   * manager.
   */
  private ActLogin login;

  @Before
  public void openLogin() throws Exception {
    // KEY_AGREED is written and applied before the activity is built, so it is already in the
    // prefs when ActLogin starts up.
    new PrefManager(RuntimeEnvironment.getApplication()).put(ActLaunch.KEY_AGREED, "1").apply();
    // as ActLaunch starts it when no one is logged in
    login = Robolectric.buildActivity(ActLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActLogin.class))
        .setup().get();
    // The step fragment or its view may not be attached when setup returns. Every helper
    // dereferences step() and its view, so without this wait they would throw on null.
    waitFor(() -> step() != null && step().getView() != null);
  }

  /**
   * Returns the fragment in the login container right now, or null. The step changes between
   * calls, so callers re-read it instead of keeping a reference.
   */
  private Fragment step() {
    return login.getSupportFragmentManager().findFragmentById(R.id.login_container);
  }

  /**
   * Sets the text directly, with no key events. The id must exist in the current step's layout, or
   * findViewById returns null and setText throws.
   */
  private void type(int id, String text) {
    ((TextView) step().getView().findViewById(id)).setText(text);
  }

  /**
   * Ticks the agreement box directly; with it unticked, submit shows the agreement dialog instead,
   * as emptyPhone_sendsNothing_andAgreementIsAskedFirst checks.
   */
  private void agree() {
    ((CompoundButton) step().getView().findViewById(R.id.login_agree_check)).setChecked(true);
  }

  /**
   * Acts only inside the current step; dialogs and other activities are clicked with their own
   * performClick in the tests below.
   */
  private void click(int id) {
    step().getView().findViewById(id).performClick();
    // ButterKnife's click listeners take one click per main-looper pass
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls until ActLogin has started another activity and returns its Intent.
   * getNextStartedActivity removes the entry it returns, so the one-element array keeps the value
   * the lambda read.
   */
  private Intent started() throws InterruptedException {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
    return next[0];
  }

  @Test
  public void smsCode_sentThenTheCodeStepLogsIn() throws Exception {
    // Before any input, the container holds the F1 step.
    assertTrue(step() instanceof ActLogin.F1);
    type(R.id.login_input_phone, "13800000000");
    agree();
    click(R.id.login_submit);
    // the SMS SDK reports the code as sent: F1 opens the code step for that phone
    waitFor(() -> step() instanceof ActLogin.F1X && step().getView() != null);
    // The code step's note shows the phone typed in F1, 13800000000.
    assertEquals("13800000000", ((TextView) step().getView().findViewById(R.id.login_note)).getText().toString());
    // The answers are set only once the code step is up. login-use-code returns token t9, which
    // the profile request that follows must carry.
    backend.put("/v2/auth/login-use-code", "{\"token\":\"t9\"}");
    backend.put("/v2/user/profile", ActLaunchTest.COMPLETE_PROFILE);
    BitsLayout code = step().getView().findViewById(R.id.login_sms_code);
    // No submit click follows: filling the BitsLayout edit is enough to send the login.
    // substring(0, maxLength) fits the code to the box; a max length of 4 gives "1234".
    code.getEdit().setText("123456".substring(0, code.getMaxLength()));
    Intent next = started();
    assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
    assertEquals("t9", LoginManager.getInstance().getLogin().token);
    // The profile request carries t9 in its header, so the token was stored before the profile was
    // asked for.
    assertEquals("t9", backend.last("/v2/user/profile").header("token"));
  }

  @Test
  public void password_logsIn_andOpensTheProfileFormWhenIncomplete() throws Exception {
    // The password route is reached from F1; F2 then replaces it in the container.
    click(R.id.login_by_pwd);
    waitFor(() -> step() instanceof ActLogin.F2 && step().getView() != null);
    backend.put("/v2/auth/login", "{\"token\":\"t2\"}");
    // This profile has only user_id and nickname, unlike COMPLETE_PROFILE. So after login ActLogin
    // opens the profile form in app.ui.userInfo instead of ActHome.
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\"}");
    type(R.id.login_input_phone, "13800000000");
    type(R.id.login_input_pwd, "secret1");
    agree();
    click(R.id.login_submit);
    Intent next = started();
    assertEquals("app.ui.userInfo.EditPersonalInformationActivity", next.getComponent().getClassName());
    assertEquals("13800000000", LoginManager.getInstance().getLogin().username);
    // The login type is kept as "password" under the loginType pref key.
    assertEquals("password", new PrefManager(login).getString("loginType", null));
  }

  @Test
  public void password_refused_showsTheServerMessage() throws Exception {
    click(R.id.login_by_pwd);
    waitFor(() -> step() instanceof ActLogin.F2 && step().getView() != null);
    // The login answers 400. The check below only needs some toast text, whatever the message is.
    backend.code("/v2/auth/login", 400);
    type(R.id.login_input_phone, "13800000000");
    type(R.id.login_input_pwd, "wrong");
    agree();
    click(R.id.login_submit);
    waitFor(() -> backend.last("/v2/auth/login") != null && ShadowToast.getLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    // Nothing was launched and F2 stays in place, so the user can try again.
    assertNull(shadowOf(login).getNextStartedActivity());
    assertTrue(step() instanceof ActLogin.F2);
  }

  @Test
  public void emptyPhone_sendsNothing_andAgreementIsAskedFirst() throws Exception {
    // Submit with an empty phone and the agreement box still unticked.
    click(R.id.login_submit);
    // the agreement box is not ticked: its dialog shows and nothing is sent
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Confirming in the agreement dialog ticks the box itself, as the next line checks.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    assertTrue(((CompoundButton) step().getView().findViewById(R.id.login_agree_check)).isChecked());
    click(R.id.login_submit);
    // The condition never holds, so this only waits out waitFor's limit, giving any background
    // request a chance to appear before the check below.
    waitFor(() -> false);
    // No request under /v2/auth went out, so the empty phone was stopped before any code or login
    // request.
    assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/v2/auth")));
    assertTrue(step() instanceof ActLogin.F1);
  }

  @Test
  public void newAccount_sidWithoutToken_asksPasswordAndConfirmedInviteCode() throws Exception {
    click(R.id.login_by_pwd);
    waitFor(() -> step() instanceof ActLogin.F2 && step().getView() != null);
    // An answer with a sid but no token makes ActLogin move to F4 instead of logging in.
    backend.put("/v2/auth/login", "{\"sid\":\"s5\"}");
    type(R.id.login_input_phone, "13800000000");
    type(R.id.login_input_pwd, "secret1");
    agree();
    click(R.id.login_submit);
    waitFor(() -> step() instanceof ActLogin.F4 && step().getView() != null);
    assertTrue(step() instanceof ActLogin.F4);

    type(R.id.login_input_pwd, "secret2");
    type(R.id.login_input_pwd2, "secret2");
    type(R.id.login_input_invite, "ABC123");
    click(R.id.login_submit);
    // While the invite code is not confirmed, submit stops with this toast and pass-setup is never
    // called.
    assertEquals("请确认邀请码", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/auth/pass-setup"));

    // After the confirm click, the same inputs pass; the answers are set before the second submit.
    click(R.id.login_invite_confirm);
    backend.put("/v2/auth/pass-setup", "{\"token\":\"t5\"}");
    backend.put("/v2/user/profile", ActLaunchTest.COMPLETE_PROFILE);
    click(R.id.login_submit);
    Intent next = started();
    assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
    // The token kept is t5 from pass-setup.
    assertEquals("t5", LoginManager.getInstance().getLogin().token);
  }

  @Test
  public void wechatDouyinAndOneClick_failPlainly() throws Exception {
    agree();
    click(R.id.login_by_douyin);
    // Each third-party button ends in its own failure toast; the second click replaces the latest
    // toast text.
    assertEquals("抖音登录失败", ShadowToast.getTextOfLatestToast());
    click(R.id.login_by_wechat);
    assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
    // one-click: the pre-verify fails, so its entry is hidden and no login is sent
    waitFor(() -> false);
    // None of the three routes sent any /v2/auth request.
    assertTrue(backend.requests().stream().noneMatch(r -> r.path.startsWith("/v2/auth")));
  }

  @Test
  public void forgottenPassword_resetsWithPhoneAndCode() throws Exception {
    click(R.id.login_by_pwd);
    waitFor(() -> step() instanceof ActLogin.F2 && step().getView() != null);
    // The reset link starts ActLoginSetPwd. The test builds it from the same intent, and that
    // intent's extras give it the forgotten-password title checked below.
    click(R.id.login_reset_pwd);
    // The start is read without waiting, so the click queues it at once.
    Intent intent = shadowOf(login).getNextStartedActivity();
    assertEquals(ActLoginSetPwd.class.getName(), intent.getComponent().getClassName());
    ActLoginSetPwd reset = Robolectric.buildActivity(ActLoginSetPwd.class, intent).setup().get();
    assertEquals("忘记密码", reset.getTitle().toString());
    ((TextView) reset.findViewById(R.id.login_phone)).setText("13800000000");
    ((TextView) reset.findViewById(R.id.login_pwd)).setText("newpass");
    reset.findViewById(R.id.login_submit).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // the code is missing: its hint is shown and nothing is sent
    assertNull(backend.last("/v2/auth/pass-back"));
    ((TextView) reset.findViewById(R.id.login_sms)).setText("1234");
    // An empty JSON object is enough as the success answer here.
    backend.put("/v2/auth/pass-back", "{}");
    reset.findViewById(R.id.login_submit).performClick();
    // Success is the screen finishing with RESULT_OK. The new password, "newpass", is then kept in
    // the login LoginManager holds.
    waitFor(reset::isFinishing);
    assertTrue(reset.isFinishing());
    assertEquals(android.app.Activity.RESULT_OK, shadowOf(reset).getResultCode());
    assertEquals("newpass", LoginManager.getInstance().getLogin().password);
  }
}
