/*
 * Checks the address book screen, built straight from an intent with a "type" extra. With type "0"
 * a tapped row opens the editor; with type "1" a tapped row closes the screen. An empty reply
 * shows the empty view. Each test destroys its controller at the end.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyAddressActivityTest extends AppTestBase {
  /**
   * One address; row text joins name and sex, and province, city, area, addrAddress and
   * houseNumber.
   */
  static final String ADDRESSES = "{\"list\":[{\"id\":\"3\",\"addrRealname\":\"张三\",\"sex\":\"1\","
      + "\"addrMobile\":\"13800000000\",\"addrProvinceName\":\"广东省\",\"addrCityName\":\"广州市\","
      + "\"addrAreaName\":\"天河区\",\"addrAddress\":\"体育西路\",\"houseNumber\":\"1号\",\"addrCity\":\"440100\","
      + "\"addrArea\":\"440106\",\"latitude\":\"23.13\",\"longitude\":\"113.32\"}]}";
  private static final String LIST = "/bhshopUser/userAddress/selectUserAddressByUserId";

  /**
   * The type extra selects what a row tap does; tests use only "0" and "1".
   */
  private ActivityController<MyAddressActivity> open(String type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class);
    intent.putExtra("type", type);
    return Robolectric.buildActivity(MyAddressActivity.class, intent).setup();
  }

  @Test
  public void listsAddresses_andOpensOneToEdit() throws Exception {
    backend.put(LIST, ADDRESSES);
    // Type "0": the row opens EditAddressActivity.
    ActivityController<MyAddressActivity> controller = open("0");
    MyAddressActivity activity = controller.get();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    View row = list.getChildAt(0);
    // sex "1" is shown as (先生) after the name.
    assertEquals("张三(先生)", ((TextView) row.findViewById(R.id.tvAddressUserName)).getText().toString());
    // 广东省+广州市+天河区+体育西路+1号: the address and the house number run together without a separator.
    assertEquals("广东省广州市天河区体育西路1号", ((TextView) row.findViewById(R.id.tvAddressUserAddress)).getText().toString());
    row.performClick();
    assertEquals(EditAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    controller.destroy();
  }

  @Test
  public void pickMode_takesTheAddressAsLocationAndCloses() throws Exception {
    backend.put(LIST, ADDRESSES);
    // Type "1": the tap finishes the screen instead of starting the editor.
    ActivityController<MyAddressActivity> controller = open("1");
    MyAddressActivity activity = controller.get();
    RecyclerView list = activity.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    list.getChildAt(0).performClick();
    // Finishing happens right away in the click, with no wait needed.
    assertTrue(activity.isFinishing());
    controller.destroy();
  }

  @Test
  public void noAddresses_showsTheEmptyView() throws Exception {
    // An empty list hides publicRefresh and shows rlNoData.
    backend.put(LIST, "{\"list\":[]}");
    ActivityController<MyAddressActivity> controller = open("0");
    MyAddressActivity activity = controller.get();
    assertTrue(waitFor(() -> activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
    assertEquals(View.GONE, activity.findViewById(R.id.publicRefresh).getVisibility());
    controller.destroy();
  }
}
