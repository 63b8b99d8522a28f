/*
 * Checks the add-address form, opened through AddAddressActivity.start as the order confirm page
 * does. A place arrives on the EventBus as the map picker would post it, filling the address views
 * and enabling the submit button. Saving calls the add endpoint, and the test class, registered as
 * an EventBus subscriber, catches the SubCarEvent carrying the new id. The second test checks that
 * back with unsaved input asks before closing.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Location;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.SubCarEvent;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Add an address, opened as the order confirm page opens it when the order has none. */
public class AddAddressActivityTest extends AppTestBase {
  private static final String ADD = "/bhshopUser/userAddress/addUserAddress";
  /**
   * Set from the SubCarEvent the activity posts after saving; stays null if nothing is posted.
   */
  private String newAddressId;

  /**
   * Only receives events while this test object is registered around the submit click.
   */
  @Subscribe
  public void onEvent(SubCarEvent event) {
    newAddressId = event.content;
  }

  private ActivityController<AddAddressActivity> open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AddAddressActivity.start(caller);
    // Returns the controller, not the activity, so each test can call destroy at the end.
    return Robolectric.buildActivity(AddAddressActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
  }

  /**
   * Fills name, phone and house number; the address itself still has to come from the map event
   * before submit is enabled.
   */
  private static void fillIn(AddAddressActivity activity) {
    ((EditText) activity.findViewById(R.id.etAddressUserName)).setText("张三");
    ((EditText) activity.findViewById(R.id.etAddressUserPhone)).setText("13800000000");
    ((EditText) activity.findViewById(R.id.etAddressUserOther)).setText("1号");
  }

  @Test
  public void placePickedOnTheMap_thenSaved() throws Exception {
    backend.put(ADD, "{\"id\":\"9\"}");
    ActivityController<AddAddressActivity> controller = open();
    AddAddressActivity activity = controller.get();
    fillIn(activity);
    // tvSub stays unselected until an address has been chosen, even with the text fields filled.
    assertFalse(activity.findViewById(R.id.tvSub).isSelected());

    // what the map picker sends back
    Location place = new Location();
    place.name = "天河城";
    place.province = "广东省";
    place.city = "广州市";
    place.area = "天河区";
    place.address = "天河路208号";
    place.latitude = 23.13;
    place.longitude = 113.32;
    // The poster passes the place with the city "广州市" and code "020"; the form takes the place
    // name into the address row.
    EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_LOCATION, place, "广州市", "020"));
    assertEquals("天河城", ((TextView) activity.findViewById(R.id.etAddressUserAddress)).getText().toString());
    // The detail line joins province, city, area and address with no separators:
    // 广东省+广州市+天河区+天河路208号.
    assertEquals("广东省广州市天河区天河路208号",
        ((TextView) activity.findViewById(R.id.etAddressUserAddressDetail)).getText().toString());
    assertTrue(activity.findViewById(R.id.tvSub).isSelected());

    // Registered only around the click so that only the event from saving is captured, and always
    // unregistered so it cannot leak into other tests.
    EventBus.getDefault().register(this);
    try {
      activity.findViewById(R.id.tvSub).performClick();
      assertTrue(waitFor(activity::isFinishing));
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertNotNull(backend.last(ADD));
    // "9" is the id in the canned add reply, carried back to subscribers as the event content.
    assertEquals("9", newAddressId);
    controller.destroy();
  }

  @Test
  public void backBeforeSaving_asksFirst() throws Exception {
    ActivityController<AddAddressActivity> controller = open();
    AddAddressActivity activity = controller.get();
    fillIn(activity);
    // Back is sent through onKeyDown, which is where the form checks for unsaved input.
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("新增信息还未保存,确定现在返回?", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    // The dialog holds the screen open until tvOpen is clicked, after which it finishes.
    assertFalse(activity.isFinishing());
    ask.findViewById(R.id.tvOpen).performClick();
    assertTrue(activity.isFinishing());
    controller.destroy();
  }
}
