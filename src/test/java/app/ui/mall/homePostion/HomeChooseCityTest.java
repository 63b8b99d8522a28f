/*
 * Opens the city picker as the delivery location's city label does, with a Location, a city name
 * and a city id. It checks that clicking a hot city posts an AddressEvent, finishes the screen and
 * records the choice on the backend.
 */
package app.ui.mall.homePostion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing the delivery city, opened as the delivery location's city label opens it. */
public class HomeChooseCityTest extends AppTestBase {
  /**
   * Set by onEvent; stays null if no event arrives during the click.
   */
  private AddressEvent picked;

  @Subscribe
  public void onEvent(AddressEvent event) {
    picked = event;
  }

  @Test
  public void aHotCityIsTaken() throws Exception {
    backend.put("/v2/china/hot-city", "[{\"id\":\"020\",\"name\":\"广州市\"},{\"id\":\"0755\",\"name\":\"深圳市\"}]");
    // An empty city list leaves the hot cities as the only rows to check.
    backend.put("/v2/china/city-list", "[]");
    Location here = new Location();
    here.city = "广州市";
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    HomeChooseCity.start(caller, here, "广州市", "020");
    HomeChooseCity activity = Robolectric.buildActivity(HomeChooseCity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView hot = activity.findViewById(R.id.recyclerViewNearbyHotCity);
    assertTrue(waitFor(() -> hot.getChildCount() == 2));
    // The second hot city is picked, so the result differs from the city the screen was opened
    // with.
    assertEquals("深圳市", ((TextView) hot.getChildAt(1).findViewById(R.id.tvNoChoose)).getText().toString());
    EventBus.getDefault().register(this);
    try {
      hot.getChildAt(1).performClick();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertTrue(activity.isFinishing());
    // The event carries the clicked entry's name and id from the served JSON: "深圳市" with "0755".
    assertEquals(AddressEvent.UPDATE_LOCATION_CITY, picked.code);
    assertEquals("深圳市", picked.chooseCity);
    assertEquals("0755", picked.chooseCode);
    // The access record may go out after the screen finishes, so it is awaited.
    assertTrue(waitFor(() -> backend.last("/v2/search-history/access-record") != null));
  }
}
