/*
 * Checks LocationHelper as it stands once ActHome is set up, feeding location fixes straight into
 * the helper's listener. A successful fix must reach the callback with status 1 and fill the
 * cached location and model. It must also be posted with the token to the near-location path. A
 * failed fix reports status 0 and posts nothing, and five seconds later the helper holds a new
 * client.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.AppTestBase;
import app.model2.LocalLocation;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActHome;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * AMap gives no fix here (no positioning service, no AMap key or network), so the fix is handed to the listener
 * that LocationHelper gives the AMap client, as the client would deliver it.
 */
public class LocationHelperTest extends AppTestBase {
  static final String NEAR = "/v2/near/location";

  private ActivityController<ActHome> controller;

  @Before
  public void openHome() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    // The home screen's index paths are stubbed below before ActHome is built.
    profile.toolbar_show_redbag = "0";
    UserProfileManager.setProfile(profile);
    backend.put("/base/app/index/indexIndex", "{}");
    backend.put("/base/app/index/indexRecommentgoodslist", "{}");
    // Clears the singleton so no helper from an earlier test is reused.
    LocationHelper.instance = null;
    controller = Robolectric.buildActivity(ActHome.class).setup();
  }

  @After
  public void closeHome() {
    controller.destroy();
  }

  /**
   * Builds a fix with the given error code, fixed coordinates 39.9 and 116.4, and filled-in
   * address fields.
   */
  private static AMapLocation fix(int errorCode) {
    AMapLocation fix = new AMapLocation("lbs");
    fix.setErrorCode(errorCode);
    fix.setLatitude(39.9);
    fix.setLongitude(116.4);
    fix.setProvince("北京市");
    fix.setCity("北京市");
    fix.setCityCode("010");
    fix.setDistrict("东城区");
    fix.setAddress("东长安街1号");
    return fix;
  }

  @Test
  public void homeStartsLocating_andAFixIsReported() throws Exception {
    LocationHelper helper = LocationHelper.getInstance();
    assertTrue(helper.client != null);
    int[] status = {-1};
    LocalLocation[] got = new LocalLocation[1];
    helper.setCallback((s, loc) -> {
      status[0] = s;
      got[0] = loc;
    });

    helper.locationListener.onLocationChanged(fix(0));

    assertTrue(waitFor(() -> backend.last(NEAR) != null));
    assertEquals("POST", backend.last(NEAR).method);
    assertEquals("t1", backend.last(NEAR).header("token"));
    // Status 1 for the successful fix; latitude and longitude come back as the strings 39.9 and
    // 116.4.
    assertEquals(1, status[0]);
    assertEquals("010", got[0].getCityCode());
    assertEquals("北京市", helper.getLocalLocation().getCity());
    assertEquals("东长安街1号", helper.getLocalLocation().getDdress());
    assertEquals("39.9", helper.getLocationModel().getLatitude());
    assertEquals("116.4", helper.getLocationModel().getLongitude());
  }

  @Test
  public void failedFix_reportsNothing_andTriesAgainFiveSecondsLater() throws Exception {
    LocationHelper helper = LocationHelper.getInstance();
    int[] status = {-1};
    helper.setCallback((s, loc) -> status[0] = s);
    AMapLocationClient first = helper.client;

    helper.locationListener.onLocationChanged(fix(12)); // 12: no location permission

    assertEquals(0, status[0]);
    assertNull(helper.getLocationModel().getLatitude());
    // Advancing the main looper by five seconds runs the retry, which replaces the client.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertNotSame(first, helper.client);
    // A short real sleep gives any stray near-location post time to arrive before asserting there
    // was none.
    Thread.sleep(200);
    assertNull(backend.last(NEAR));
  }
}
