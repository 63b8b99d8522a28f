/*
 * Checks the city picker the nearby coupon screens use: the current city label, the letter-headed
 * city list, the hot city grid, and what one tap on a hot city does. The test object itself
 * subscribes to the default EventBus before each test and unsubscribes after it, so chosen
 * collects every NearByCityEvent the picker posts. open() starts the picker through its own
 * start() with a place, the current city name and its code.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Location;
import app.model2.Login;
import app.model2.event.coupon.NearByCityEvent;
import app.util.LoginManager;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choosing the city whose coupons the nearby screens show. */
public class NearbyChooseCityActivityTest extends AppTestBase {
  /**
   * Filled by onEvent; one entry per NearByCityEvent posted while the test runs.
   */
  private final List<NearByCityEvent> chosen = new ArrayList<>();

  @Subscribe
  public void onEvent(NearByCityEvent event) {
    chosen.add(event);
  }

  @Before
  public void loggedInAndListening() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // Registering the test instance is what lets onEvent receive the picker's posts.
    EventBus.getDefault().register(this);
  }

  @After
  public void stopListening() {
    // Unregistering keeps this instance off the shared default bus once the test ends, so later
    // tests do not collect into it.
    EventBus.getDefault().unregister(this);
  }

  /** Started as the place screen's city label starts it. */
  private NearbyChooseCityActivity open() {
    Location place = new Gson().fromJson("{\"name\":\"体育西路\",\"city\":\"广州市\",\"latitude\":23.13,\"longitude\":113.32}",
        Location.class);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // The city name passed here is the one the header label shows.
    NearbyChooseCityActivity.start(caller, place, "广州市", "440100");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    return Robolectric.buildActivity(NearbyChooseCityActivity.class, intent).setup().get();
  }

  @Test
  public void hotCityTapped_becomesTheChosenCity() throws Exception {
    backend.put("/v2/china/hot-city", "[{\"id\":\"110100\",\"name\":\"北京\"},{\"id\":\"310100\",\"name\":\"上海\"}]");
    backend.put("/v2/china/city-list", "[{\"id\":\"340800\",\"name\":\"安庆\",\"first_letter\":\"A\"}]");
    NearbyChooseCityActivity activity = open();
    // The label adds its prefix to the current city name passed in open().
    assertEquals("当前：广州市", ((TextView) activity.findViewById(R.id.tvNearbyChooseCity)).getText().toString());
    RecyclerView others = activity.findViewById(R.id.recyclerViewNearbyOther);
    assertTrue(waitFor(() -> others.getChildCount() == 1));
    // Each city row carries its first_letter as a header.
    assertEquals("A", ((TextView) others.getChildAt(0).findViewById(R.id.tvCitiNameChar)).getText().toString());
    assertEquals("安庆", ((TextView) others.getChildAt(0).findViewById(R.id.tvCitiName)).getText().toString());
    RecyclerView hot = activity.findViewById(R.id.recyclerViewNearbyHotCity);
    assertTrue(waitFor(() -> hot.getChildCount() == 2));
    // Index 1 is the second hot city, the one with id "310100".
    View shanghai = hot.getChildAt(1);
    assertEquals("上海", ((TextView) shanghai.findViewById(R.id.tvNoChoose)).getText().toString());

    shanghai.performClick();
    // One tap both picks the city and finishes the picker.
    assertTrue(activity.isFinishing());
    // The event is already in chosen when the click returns, so it was delivered on the posting
    // thread.
    assertEquals(1, chosen.size());
    assertEquals(NearByCityEvent.REFRESH_NEARBY_CITY, chosen.get(0).code);
    assertEquals("310100", chosen.get(0).nearByCityModel.getId());
    // The tap also sends an access record, which arrives afterwards, so it is waited for.
    assertTrue(waitFor(() -> backend.last("/v2/search-history/access-record") != null));
  }

  @Test
  public void cityListRefused_saysWhy_andChoosesNothing() throws Exception {
    // The city list request is answered with status 500.
    backend.code("/v2/china/city-list", 500);
    NearbyChooseCityActivity activity = open();
    assertTrue(waitFor(() -> backend.last("/v2/china/city-list") != null
        && "ok".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    // Nothing is listed, and no city event is posted.
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewNearbyOther)).getChildCount());
    assertTrue(chosen.isEmpty());
  }
}
