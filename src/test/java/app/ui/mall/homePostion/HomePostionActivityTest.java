/*
 * Drives the delivery location screen with a stubbed saved-address list and the shared
 * LocationHelper singleton. A @Before step gives the helper the application context and registers
 * the test for MallLocationEvent. The tests check a saved address row and the event its click
 * posts, and the wording and dialog shown when location permission is not granted. They also check
 * the error text for a failed fix, produced by feeding a failing AMapLocation straight to the
 * helper's listener.
 */
package app.ui.mall.homePostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;

import app.AppTestBase;
import app.model2.Location;
import app.model2.event.oto.MallLocationEvent;
import app.util.LocationHelper;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing the delivery location, opened as the mall home's location label opens it. The places nearby come from
 * AMap's search, a third-party service that answers nothing here, so only the saved addresses are listed.
 */
public class HomePostionActivityTest extends AppTestBase {
  private static final String ADDRESSES = "/bhshopUser/userAddress/selectChangeListByUserId";
  /**
   * One saved address; the click test reads its city, detail line and coordinates back from the
   * posted event.
   */
  static final String LIST = "{\"list\":[{\"id\":\"3\",\"addrRealname\":\"张三\",\"sex\":\"1\",\"addrMobile\":\"13800000000\","
      + "\"addrProvinceName\":\"广东省\",\"addrCityName\":\"广州市\",\"addrAreaName\":\"天河区\",\"addrAddress\":\"体育西路\","
      + "\"addrAddressDetail\":\"体育西路1号\",\"houseNumber\":\"1号\",\"addrCity\":\"020\",\"latitude\":\"23.13\","
      + "\"longitude\":\"113.32\"}]}";
  private MallLocationEvent picked;

  @Subscribe
  public void onEvent(MallLocationEvent event) {
    picked = event;
  }

  @Before
  public void listen() {
    // the mall is reached from the home screen, which gives the location helper its context
    LocationHelper.getInstance().setContext(RuntimeEnvironment.getApplication());
    // Registered for the whole test and dropped in stopListening, so events posted during setup
    // are caught as well.
    EventBus.getDefault().register(this);
  }

  @After
  public void stopListening() {
    EventBus.getDefault().unregister(this);
  }

  private HomePostionActivity open() {
    // A named place whose city and coordinates match the saved address.
    Location here = new Location();
    here.name = "天河城";
    here.city = "广州市";
    here.latitude = 23.13;
    here.longitude = 113.32;
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    HomePostionActivity.start(caller, here, "广州市", "020");
    return Robolectric.buildActivity(HomePostionActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void listsTheSavedAddresses_andTakesOneAsTheLocation() throws Exception {
    // Granting fine location lets the screen go on to locate; the refusal test leaves it
    // ungranted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    backend.put(ADDRESSES, LIST);
    HomePostionActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.RecyclerViewLocation);
    // the list is bound once AMap's nearby search has answered (here: failed, with no network)
    assertTrue(waitFor(() -> list.getChildCount() == 1) || waitFor(() -> list.getChildCount() == 1));
    assertEquals("广州市", ((TextView) activity.findViewById(R.id.tvLocationName)).getText().toString());
    View row = list.getChildAt(0);
    // The row title is the contact name followed by "(先生)" for sex "1".
    assertEquals("张三(先生)", ((TextView) row.findViewById(R.id.tvLocationName)).getText().toString());
    row.performClick();
    assertTrue(activity.isFinishing());
    // The event's centre location takes the address detail line as its name, along with the saved
    // latitude.
    assertEquals("广州市", picked.chooseCity);
    assertEquals("体育西路1号", picked.mCenterLoc.name);
    assertEquals(23.13, picked.mCenterLoc.latitude, 0.0001);
  }

  @Test
  public void locationRefused_saysSoAndOffersTheSettings() throws Exception {
    // No permission is granted here, so the current-location line shows the not-enabled text and a
    // dialog asks for the permission.
    backend.put(ADDRESSES, LIST);
    HomePostionActivity activity = open();
    TextView current = activity.findViewById(R.id.tvCurrentLocation);
    assertTrue(waitFor(() -> "定位服务未开启".equals(current.getText().toString())));
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("请开启定位服务授权获取周边店铺信息", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
  }

  @Test
  public void openedWithACityButNoPlace_locatingFails_saysSo() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    backend.put(ADDRESSES, LIST);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // A null Location leaves only the city name and id, so the screen has no place and must locate
    // itself.
    HomePostionActivity.start(caller, null, "广州市", "020");
    HomePostionActivity activity = Robolectric.buildActivity(HomePostionActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    TextView current = activity.findViewById(R.id.tvCurrentLocation);
    AMapLocation fix = new AMapLocation("gps");
    // The error code is set so the fix counts as failed.
    fix.setErrorCode(12);
    // the screen asks for a fix once the saved addresses have come
    assertTrue(waitFor(() -> {
      // The fix is fed on every poll because the listener only acts once the screen has asked for
      // a location, which happens after the addresses arrive.
      LocationHelper.getInstance().locationListener.onLocationChanged(fix);
      return "定位失败,请稍后再试".equals(current.getText().toString());
    }));
  }
}
