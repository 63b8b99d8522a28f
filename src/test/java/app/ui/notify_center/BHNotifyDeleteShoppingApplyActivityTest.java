/*
 * Tests the screen for a notice asking to delete shop goods. It is opened through newIntent from a
 * bare caller activity, with a notice built by BHNotifyApplyActivityTest.notice. The two goods in
 * the application must give two rows. A click on btn2 must show "操作成功" and send a request to the
 * agree-delete path.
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
import app.util.ClickThrottle;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A notice asking to delete shop goods: the goods listed, and agreeing. */
public class BHNotifyDeleteShoppingApplyActivityTest extends AppTestBase {
  /**
   * goods_list has two entries, which is the row count the test expects.
   */
  static final String APPLY = "{\"id\":\"43\",\"type\":\"删除商品\",\"applier\":\"小红\",\"statement\":\"下架\","
      + "\"goods_list\":[{\"id\":\"12\",\"name\":\"茶杯\"},{\"id\":\"5\",\"name\":\"茶壶\"}]}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // lastClickTime is static, so a click from an earlier test would otherwise still count for the
    // throttle here.
    ClickThrottle.lastClickTime = 0;
  }

  @Test
  public void listsTheGoods_andAgreeingSendsTheAudit() throws Exception {
    // The application JSON doubles as the agree-delete response.
    backend.put("/product/product/agreeDelProductAud", APPLY);
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    BHNotifyDeleteShoppingApplyActivity.newIntent(list, BHNotifyApplyActivityTest.notice(APPLY)).start();
    Intent intent = shadowOf(list).getNextStartedActivity();
    BHNotifyDeleteShoppingApplyActivity activity = Robolectric.buildActivity(BHNotifyDeleteShoppingApplyActivity.class, intent).setup().get();
    RecyclerView goods = activity.findViewById(R.id.bh_notify_apply_delete_list);
    assertEquals(2, goods.getAdapter().getItemCount());
    activity.findViewById(R.id.bh_notify_apply_bottom_btn2).performClick();
    assertTrue(waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
    // Only the request's presence is checked here, not its token header.
    assertTrue(backend.last("/product/product/agreeDelProductAud") != null);
  }
}
