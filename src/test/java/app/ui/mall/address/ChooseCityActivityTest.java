/*
 * Checks the city chooser, opened through ChooseCityActivity.start as the map picker's city label
 * opens it. Hot cities are empty and two cities share the letter Z, so only the first row of the
 * group shows the letter header. Tapping a city posts an AddressEvent, caught by this test while
 * it is registered, and closes the screen.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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

/** Choosing the city of a new address, opened as the map picker's city label opens it. */
public class ChooseCityActivityTest extends AppTestBase {
  /**
   * Holds the last AddressEvent received; read only after the click.
   */
  private AddressEvent picked;

  @Subscribe
  public void onEvent(AddressEvent event) {
    picked = event;
  }

  @Test
  public void citiesAreGroupedByLetter_andOneIsTaken() throws Exception {
    // An empty hot-city list leaves only the two cities in recyclerViewNearbyOther.
    backend.put("/v2/china/hot-city", "[]");
    backend.put("/v2/china/city-list", "[{\"id\":\"0760\",\"name\":\"中山市\",\"first_letter\":\"Z\"},"
        + "{\"id\":\"0756\",\"name\":\"珠海市\",\"first_letter\":\"Z\"}]");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // Starts with an empty Location plus the current city name and code.
    ChooseCityActivity.start(caller, new Location(), "广州市", "020");
    ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    RecyclerView cities = activity.findViewById(R.id.recyclerViewNearbyOther);
    assertTrue(waitFor(() -> cities.getChildCount() == 2));
    // Both cities have first_letter Z, so the header shows on the first row of the group and is
    // hidden on the second.
    assertEquals(View.VISIBLE, cities.getChildAt(0).findViewById(R.id.tvCitiNameChar).getVisibility());
    assertEquals(View.GONE, cities.getChildAt(1).findViewById(R.id.tvCitiNameChar).getVisibility());
    assertEquals("珠海市", ((TextView) cities.getChildAt(1).findViewById(R.id.tvCitiName)).getText().toString());
    // Registered just around the click; the event is posted as part of the click, so picked is set
    // before unregister.
    EventBus.getDefault().register(this);
    try {
      cities.getChildAt(1).performClick();
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertTrue(activity.isFinishing());
    // chooseCode carries the tapped city's id, "0756" for 珠海市.
    assertEquals("0756", picked.chooseCode);
  }
}
