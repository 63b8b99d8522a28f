package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import app.util.LoginManager;

import base.api.config.ApiConfig;

import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStandIn;

/** Runs the app against the back end's stand-in on loopback, ApiConfig's setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected BackendStandIn backend;

  @Before
  public void startBackend() throws Exception {
    // installed as a rebuilt app: signed with our own certificate, so AppUtil.checkSignatureOrExit shows its dialog
    PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
    try (InputStream cert = AppTestBase.class.getResourceAsStream("/rebuilt-app.cer")) {
      info.signatures = new Signature[] {new Signature(cert.readAllBytes())};
    }
    // ButterKnife lets one click through per main-looper pass (a static flag set back by a posted task);
    // a test that ends before that task runs would leave every later test's clicks dropped
    java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
    // app.util.ClickThrottle (1.5 s on the wall clock, shared by the whole app) starts each test open
    app.util.ClickThrottle.lastClickTime = 0;
    backend = new BackendStandIn();
    System.setProperty(ApiConfig.SERVER_PROPERTY, backend.start());
    ApiConfig.init();
  }

  @After
  public void stopBackend() throws InterruptedException {
    // answers still on their way belong to this test: let them land here, not in the next test's setup
    okhttp3.Dispatcher calls = app.api.ApiClient.getClient(false, false).dispatcher();
    for (long end = System.currentTimeMillis() + 10_000;
        calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
    }
    try {
      shadowOf(Looper.getMainLooper()).idle();
    } catch (RuntimeException late) {
      // a late answer reaching a screen the test has closed: nothing of the test's to check
    }
    LoginManager.getInstance().logout(false);
    backend.stop();
    System.clearProperty(ApiConfig.SERVER_PROPERTY);
  }

  /** Runs the main looper, with real time for the network thread, until the condition holds (10 s at most). */
  protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    // the looper's clock moves 5 s at most; real time (the stand-in's answers on a loaded machine) up to 10 s
    long end = System.currentTimeMillis() + 10_000;
    for (int i = 0; i < 250 || System.currentTimeMillis() < end; i++) {
      if (i < 250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      } else {
        shadowOf(Looper.getMainLooper()).idle();
      }
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(20);
    }
    return false;
  }
}
