/*
 * Delivers Douyin SDK reply intents straight to DouYinEntryActivity and checks that it finishes in
 * both cases. A successful authorization, with the login screen open on its first step, leads to a
 * request to the Douyin login endpoint. An intent without reply extras shows 参数错误 as a toast.
 */
package cn.fenberel.app.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.ui.ActLogin;
import app.util.PrefManager;
import cn.fenberel.app.R;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Douyin app's reply reaches the callback screen through the SDK's handleIntent (its stand-in reads it from the extras). */
public class DouYinEntryActivityTest extends AppTestBase {
  /**
   * Targets the reply at the entry screen and runs its whole creation through setup() before
   * returning it.
   */
  private DouYinEntryActivity deliver(Intent reply) {
    reply.setClass(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class);
    return Robolectric.buildActivity(DouYinEntryActivity.class, reply).setup().get();
  }

  @Test
  public void authorised_theOpenLoginScreenLogsInWithTheCode() throws Exception {
    // the privacy consent ActLaunch stores (ActLaunch.KEY_AGREED)
    new PrefManager(RuntimeEnvironment.getApplication()).put("privacy_agreed", "1").apply();
    ActLogin login = Robolectric.buildActivity(ActLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActLogin.class))
        .setup().get();
    // Not asserted: it waits until the login container holds a fragment with a view, so the login
    // screen is ready when the code arrives.
    waitFor(() -> {
      Fragment step = login.getSupportFragmentManager().findFragmentById(R.id.login_container);
      return step != null && step.getView() != null;
    });

    DouYinEntryActivity entry = deliver(new Intent()
        .putExtra(DouYinOpenApiFactory.EXTRA_TYPE, Authorization.TYPE)
        .putExtra(DouYinOpenApiFactory.EXTRA_ERROR_CODE, 0)
        .putExtra(DouYinOpenApiFactory.EXTRA_AUTH_CODE, "dy-code")
        .putExtra(DouYinOpenApiFactory.EXTRA_STATE, "s1"));
    // The entry screen closes at once, while the login request follows later, hence the wait on
    // the stub.
    assertTrue(entry.isFinishing());
    assertTrue(waitFor(() -> backend.last("/v2/auth/douyin-login") != null));
  }

  @Test
  public void noReply_saysSo_andCloses() throws Exception {
    DouYinEntryActivity entry = deliver(new Intent());
    assertTrue(entry.isFinishing());
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }
}
