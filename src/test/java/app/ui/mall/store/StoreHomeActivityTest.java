/*
 * Opens store 4's home page as a logged-in user and checks the header, the closed-shop notice and
 * the cart bar against stubbed shopIndex replies. It also covers collecting the store, and
 * teardown after a refused load. loggedIn() runs before every test so the signed-in actions have a
 * token. open() waits for the store name so later checks see a filled header. The controller field
 * lets each test destroy the page.
 */
package app.ui.mall.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StoreHomeActivityTest extends AppTestBase {
  /**
   * The store is open and in service, with deliverTime 30 and shopPepareTime 10, no collection
   * yet, and a notice. categoryList is empty, so the menu has nothing in it.
   */
  static final String STORE = "{\"shopInfo\":{\"name\":\"小面馆\",\"shopIsOpen\":\"1\",\"shopOpenStatus\":\"1\","
      + "\"isOutOfService\":\"0\",\"userCollected\":\"0\",\"deliverTime\":\"30\",\"shopPepareTime\":\"10\","
      + "\"shopNotice\":\"欢迎光临\"},\"categoryList\":[]}";
  private static final String INDEX = "/business/app/shop/shopIndex";

  private ActivityController<StoreHomeActivity> controller;

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  private StoreHomeActivity open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class);
    intent.putExtra("storeId", "4");
    // shoppingId is passed empty here. The refused-store test leaves it out altogether.
    intent.putExtra("shoppingId", "");
    controller = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup();
    StoreHomeActivity activity = controller.get();
    // The result is ignored, so a test whose stub never yields this name still gets the page back
    // and makes its own checks.
    waitFor(() -> "小面馆".equals(text(activity, R.id.tvStoreName)));
    return activity;
  }

  private static String text(StoreHomeActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void openStore_showsItsHeaderAndCartBar_andCollects() throws Exception {
    backend.put(INDEX, STORE);
    StoreHomeActivity activity = open();
    // deliverTime 30 and shopPepareTime 10 are both put into this delivery line.
    assertEquals("配送约30分钟(商家在10分钟内出餐)", text(activity, R.id.tvStoreContent));
    assertEquals("公告: 欢迎光临", text(activity, R.id.tvStoreNotice));
    // For an open store the reason block stays hidden and the cart bar shows.
    assertEquals(View.GONE, activity.findViewById(R.id.lyReson).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lyCar).getVisibility());

    // Stubbed before the click, because the collect request is sent as soon as the icon is
    // pressed.
    backend.put("/bhshopUser/o2oUserCollect/o2oUserCollect", "{\"collected\":\"1\"}");
    activity.findViewById(R.id.ivStoreCollect).performClick();
    assertTrue(waitFor(() -> backend.last("/bhshopUser/o2oUserCollect/o2oUserCollect") != null
        && "ok".equals(ShadowToast.getTextOfLatestToast())));
    controller.destroy();
  }

  @Test
  public void closedStore_saysSoAndHidesTheCart() throws Exception {
    // Changing shopOpenStatus from 1 to 2 is the only difference, and it switches the page into
    // its closed state.
    backend.put(INDEX, STORE.replace("\"shopOpenStatus\":\"1\"", "\"shopOpenStatus\":\"2\""));
    StoreHomeActivity activity = open();
    assertTrue(waitFor(() -> "本店打烊了".equals(text(activity, R.id.tvReson))));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.lyReson).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.lyCar).getVisibility());
    controller.destroy();
  }

  @Test
  public void storeRefused_contactDoesNothing_andClosingUnregisters() throws Exception {
    backend.code(INDEX, 500);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class);
    intent.putExtra("storeId", "4");
    controller = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup();
    StoreHomeActivity activity = controller.get();
    assertTrue(waitFor(() -> backend.last(INDEX) != null));
    // This wait can never succeed and its result is ignored. It gives the failed load's handling
    // time to run before the click.
    waitFor(() -> false);
    // No store was loaded, so the message icon is clicked only to show that pressing it does not
    // throw.
    activity.findViewById(R.id.ivStoreMessage).performClick();
    controller.destroy();
    // After destroy the page must no longer be an EventBus subscriber.
    assertFalse(EventBus.getDefault().isRegistered(activity));
  }
}
