/*
 * Checks the map address picker as the add-address form opens it, plus the search screen opened
 * with no place. The location helper gets its context and starts locating before each test, and a
 * fix is fed straight to its listener so the picker reads a known city. Clicks on the search field
 * and the city label are checked only by the activity they start.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import app.AppTestBase;
import app.util.LocationHelper;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Picking a new address on the map, opened as the add-address form's address row opens it. The places around the
 * pin come from AMap's search, a third-party service that answers nothing here; the picker's ways on are tested.
 */
public class ChooseMapAddressActivityTest extends AppTestBase {

  /**
   * Runs before each test, so every test starts with a helper that has the application context and
   * is locating.
   */
  @Before
  public void helperHasItsContext() {
    // the mall is reached from the home screen, which gives the location helper its context and starts locating
    LocationHelper.getInstance().setContext(RuntimeEnvironment.getApplication()).startLocating();
  }

  /**
   * Builds a real AddAddressForm and clicks its address row, so the picker's intent is the one the
   * form builds.
   */
  private ActivityController<ChooseMapAddressActivity> openFromTheAddForm() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
    form.findViewById(R.id.rlAddressUserAddress).performClick();
    Intent intent = shadowOf(form).getNextStartedActivity();
    // Fails early if the address row starts some screen other than the picker.
    assertEquals(ChooseMapAddressActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(ChooseMapAddressActivity.class, intent).setup();
  }

  @Test
  public void locatedDevice_showsItsCity_andSearchesAPlaceInIt() throws Exception {
    AMapLocation fix = new AMapLocation("gps");
    fix.setErrorCode(0);
    fix.setLatitude(23.13);
    fix.setLongitude(113.32);
    fix.setCity("广州市");
    fix.setCityCode("020");
    // Calls the helper's listener directly with error code 0, Guangzhou coordinates and city code
    // "020", as a successful fix would; it must run before the picker is opened, because the
    // picker reads the city when it is created.
    LocationHelper.getInstance().locationListener.onLocationChanged(fix);
    ActivityController<ChooseMapAddressActivity> controller = openFromTheAddForm();
    ChooseMapAddressActivity activity = controller.get();
    // The city label shows the city from the fix.
    assertEquals("广州市", ((TextView) activity.findViewById(R.id.tvLocationName)).getText().toString());
    // The search field opens SearchMapAddressActivity, and the city label opens
    // ChooseCityActivity.
    activity.findViewById(R.id.tvLocationNameContent).performClick();
    assertEquals(SearchMapAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.tvLocationName).performClick();
    assertEquals(ChooseCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    controller.destroy();
  }

  @Test
  public void searchOpenedWithoutAPlace_opensEmpty() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // A null place is passed on purpose, along with a city name and code.
    SearchMapAddressActivity.start(caller, null, "广州市", "020");
    ActivityController<SearchMapAddressActivity> controller =
        Robolectric.buildActivity(SearchMapAddressActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    // With no place, the location name shows the empty string.
    assertEquals("", ((TextView) controller.get().findViewById(R.id.tvLocationName)).getText().toString());
    controller.destroy();
  }
}
