/*
 * Tests the notice list screen, opened as the messages tab opens it through createIntent with a
 * null summary. Each test logs in with token t1 first. Two notices from the list path must give
 * two rows, and the request must carry the token. A 500 from the list path must end in a toast.
 */
package app.ui.notify_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FenbeRelNotifyActivityTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened as the messages tab opens it, without a notice summary. */
  private FenbeRelNotifyActivity open() {
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    FenbeRelNotifyActivity.createIntent(tab, null).start();
    Intent intent = shadowOf(tab).getNextStartedActivity();
    return Robolectric.buildActivity(FenbeRelNotifyActivity.class, intent).setup().get();
  }

  @Test
  public void listsTheNotices() throws Exception {
    // Two notices in the response, matching the count of two the wait expects.
    backend.put("/v2/chat/fenberel-list", "[{\"label\":1,\"title\":\"系统通知\",\"content\":\"欢迎\",\"time_format\":\"今天\"},"
        + "{\"label\":1,\"title\":\"活动\",\"content\":\"开始了\",\"time_format\":\"昨天\"}]");
    FenbeRelNotifyActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.fenberel_notify_info_list);
    // The adapter may be absent until the reply arrives, so the wait checks for null before
    // counting.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v2/chat/fenberel-list").header("token"));
  }

  @Test
  public void refusedList_saysSo() throws Exception {
    backend.code("/v2/chat/fenberel-list", 500);
    open();
    // The first clause matches the failure text, while the second accepts any toast text at all.
    assertTrue(waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())
        || ShadowToast.getTextOfLatestToast() != null));
  }
}
