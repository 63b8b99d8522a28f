/*
 * Robolectric tests for AddressListActivity. The flag given to buildIntent decides whether tapping
 * a row picks that address and returns it. An empty address list shows the no-data view. ADDRESSES
 * is shared with AddAddressActivityTest, which opens its edit page through this list.
 */
package app.ui.b2c.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.b2c.AddressList;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AddressListActivityTest extends AppTestBase {
  static final String ADDRESSES = "{\"addressList\":[{\"id\":3,\"addrRealName\":\"张三\",\"addrMobile\":\"13800000000\","
      + "\"address\":\"北京市朝阳区1号\"}]}";

  @After
  public void runPostedTasks() {
    // Runs work still queued on the main looper, so it does not leak into the next test.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private AddressListActivity open(boolean selectable) {
    Intent intent = AddressListActivity.buildIntent(RuntimeEnvironment.getApplication(), selectable);
    return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
  }

  @Test
  public void picksAnAddressForTheOrder() throws Exception {
    backend.put("/bhb2cUser/app/userAddress/userAddressOrderlist", ADDRESSES);
    AddressListActivity activity = open(true);
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tvAddressUserName)).getText().toString());
    // In picking mode, a tap on the row finishes the page at once with RESULT_OK and puts the
    // row's Address in a serializable extra.
    list.getChildAt(0).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    AddressList.Address picked = (AddressList.Address) shadowOf(activity).getResultIntent().getSerializableExtra("address");
    // The id 3 is the one in ADDRESSES.
    assertEquals(3, picked.id);
  }

  @Test
  public void noAddresses_showsTheEmptyView() throws Exception {
    backend.put("/bhb2cUser/app/userAddress/userAddressOrderlist", "{\"addressList\":[]}");
    AddressListActivity activity = open(false);
    // The null check keeps the wait polling instead of throwing while rlNoData is not yet in the
    // layout.
    assertTrue(waitFor(() -> backend.last("/bhb2cUser/app/userAddress/userAddressOrderlist") != null
        && activity.findViewById(R.id.rlNoData) != null
        && activity.findViewById(R.id.rlNoData).getVisibility() == android.view.View.VISIBLE));
  }
}
