/*
 * Checks the screen listing addresses for an order, started with address id "3" and store id "4".
 * The test class stays registered on the EventBus for each test, catching the SubCarEvent posted
 * when an address is chosen. Usable and out-of-range addresses share one list: only a usable one
 * is taken and closes the screen. AddressEvents from the address book make the screen reload its
 * list, checked for an edited and a deleted row.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.event.oto.AddressEvent;
import app.model2.event.oto.SubCarEvent;
import app.model2.oto.AddAddressForm;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The addresses usable for an order, opened as the order confirm page opens it (current address, store). */
public class SubSelectAddAddressActivityTest extends AppTestBase {
  private static final String LIST = "/bhshopUser/userAddress/orderSelectUserAddressList";
  /**
   * String.format fills id, name and addrAddress in that order; sex "1" gives the (先生) suffix.
   */
  static final String ADDRESS = "{\"id\":\"%s\",\"addrRealname\":\"%s\",\"sex\":\"1\",\"addrMobile\":\"13800000000\","
      + "\"addrProvinceName\":\"广东省\",\"addrCityName\":\"广州市\",\"addrAreaName\":\"天河区\",\"addrAddress\":\"%s\","
      + "\"houseNumber\":\"1号\"}";
  /**
   * Id from the last SubCarEvent; stays null if no usable address is tapped.
   */
  private String chosen;

  @Subscribe
  public void onEvent(SubCarEvent event) {
    chosen = event.content;
  }

  /**
   * Registered before and unregistered after every test, so the subscriber never outlives its
   * test.
   */
  @Before
  public void listen() {
    EventBus.getDefault().register(this);
  }

  @After
  public void stopListening() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * Opens the screen as the order confirm page does, with address id "3" and store id "4".
   */
  private SubSelectAddAddressActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    SubSelectAddAddressActivity.start(caller, "3", "4");
    return Robolectric.buildActivity(SubSelectAddAddressActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  @Test
  public void usableAddressIsTaken_outOfRangeOneIsNot() throws Exception {
    // One usable and one out-of-range address: the usable one is row 0 and the out-of-range one is
    // row 1.
    backend.put(LIST, "{\"canUseList\":[" + String.format(ADDRESS, "5", "张三", "体育西路") + "],\"outServiceList\":["
        + String.format(ADDRESS, "6", "李四", "远郊路") + "]}");
    SubSelectAddAddressActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 2));
    View far = list.getChildAt(1);
    assertEquals("李四(先生)", ((TextView) far.findViewById(R.id.tvAddressUserName)).getText().toString());
    // Tapping the out-of-range row neither closes the screen nor picks it.
    far.performClick();
    assertFalse(activity.isFinishing());

    list.getChildAt(0).performClick();
    assertTrue(activity.isFinishing());
    // Tapping the usable row closes the screen and posts its id "5".
    assertEquals("5", chosen);
  }

  @Test
  public void noAddresses_showsTheEmptyView() throws Exception {
    // A reply with neither list also shows the empty view.
    backend.put(LIST, "{}");
    SubSelectAddAddressActivity activity = open();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
  }

  @Test
  public void addressEditedInTheAddressBook_showsHere() throws Exception {
    backend.put(LIST, "{\"canUseList\":[" + String.format(ADDRESS, "5", "张三", "体育西路") + "]}");
    SubSelectAddAddressActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    // the address book's editor saves its row 0 under a new name
    backend.put(LIST, "{\"canUseList\":[" + String.format(ADDRESS, "5", "王五", "体育西路") + "]}");
    AddAddressForm form = new AddAddressForm();
    form.addrRealName = "王五";
    // The form and row index 0 refer to the address book's list; the row shown here comes from the
    // reloaded reply, not from the form.
    EventBus.getDefault().post(new AddressEvent(AddressEvent.UPDATE_MY_ADDRESS_POSTION, form, 0));
    assertTrue(waitFor(() -> list.getChildCount() == 1 && "王五(先生)".equals(
        ((TextView) list.getChildAt(0).findViewById(R.id.tvAddressUserName)).getText().toString())));
  }

  @Test
  public void addressDeletedInTheAddressBook_leavesTheOthersHere() throws Exception {
    backend.put(LIST, "{\"canUseList\":[" + String.format(ADDRESS, "5", "张三", "体育西路") + "],\"outServiceList\":["
        + String.format(ADDRESS, "6", "李四", "远郊路") + "]}");
    SubSelectAddAddressActivity activity = open();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 2));
    // the address book lists 李四 first and deletes its row 0
    backend.put(LIST, "{\"canUseList\":[" + String.format(ADDRESS, "5", "张三", "体育西路") + "]}");
    // Index 0 belongs to the address book's list, where 李四 comes first; 张三 remaining here shows
    // the screen reloads instead of removing its own row 0.
    EventBus.getDefault().post(new AddressEvent(AddressEvent.DELETE_MY_ADDRESS_POSTION, 0));
    assertTrue(waitFor(() -> list.getChildCount() == 1 && "张三(先生)".equals(
        ((TextView) list.getChildAt(0).findViewById(R.id.tvAddressUserName)).getText().toString())));
  }
}
