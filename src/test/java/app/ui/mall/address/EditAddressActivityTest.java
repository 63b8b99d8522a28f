/*
 * Checks the address editor as the address list opens it for a row. The shared open helper stores
 * the load reply, starts the editor for address id "3", and waits until the name field shows the
 * loaded name. One test changes the house number and saves; the other deletes through the title
 * bar's right view and a confirmation dialog. Both wait for the screen to finish and then check
 * the backend fake recorded the call.
 */
package app.ui.mall.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.component.OkTitleBar;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Edit an address, opened as the address list opens it for a row. */
public class EditAddressActivityTest extends AppTestBase {
  private static final String LOAD = "/bhshopUser/userAddress/selectUserAddressById";
  /**
   * One saved address wrapped in an "address" object; label "2" is what selects tvAddressCompany
   * in the form.
   */
  static final String ADDRESS = "{\"address\":{\"id\":\"3\",\"addrRealname\":\"张三\",\"sex\":\"1\",\"label\":\"2\","
      + "\"addrMobile\":\"13800000000\",\"addrProvinceName\":\"广东省\",\"addrCityName\":\"广州市\",\"addrAreaName\":\"天河区\","
      + "\"addrAddress\":\"体育西路\",\"addrAddressDetail\":\"体育西路1号\",\"houseNumber\":\"1号\",\"latitude\":\"23.13\","
      + "\"longitude\":\"113.32\"}}";

  /**
   * Waits for the name to appear, so callers get a form that is already filled from the load
   * reply.
   */
  private ActivityController<EditAddressActivity> open() throws Exception {
    backend.put(LOAD, ADDRESS);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // Passes address id "3" and a second argument "0" as the list does.
    EditAddressActivity.startEditAddress(caller, "3", "0");
    ActivityController<EditAddressActivity> controller =
        Robolectric.buildActivity(EditAddressActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    EditText name = controller.get().findViewById(R.id.etAddressUserName);
    assertTrue(waitFor(() -> "张三".equals(name.getText().toString())));
    return controller;
  }

  @Test
  public void showsTheAddress_andSavesAChange() throws Exception {
    backend.put("/bhshopUser/userAddress/updateUserAddress", "{}");
    ActivityController<EditAddressActivity> controller = open();
    EditAddressActivity activity = controller.get();
    // The detail line joins province, city, area and addrAddress, not addrAddressDetail: 广东省广州市天河区
    // + 体育西路.
    assertEquals("广东省广州市天河区体育西路", ((TextView) activity.findViewById(R.id.etAddressUserAddressDetail)).getText().toString());
    // The label from the loaded address is shown as a selected option.
    assertTrue(activity.findViewById(R.id.tvAddressCompany).isSelected());
    ((EditText) activity.findViewById(R.id.etAddressUserOther)).setText("2号");
    // A changed field keeps tvSub selected, so the save click goes through.
    assertTrue(activity.findViewById(R.id.tvSub).isSelected());
    activity.findViewById(R.id.tvSub).performClick();
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last("/bhshopUser/userAddress/updateUserAddress"));
    controller.destroy();
  }

  @Test
  public void deletesAfterAsking() throws Exception {
    backend.put("/bhshopUser/userAddress/deleteUserAddress", "{}");
    ActivityController<EditAddressActivity> controller = open();
    EditAddressActivity activity = controller.get();
    ((OkTitleBar) activity.findViewById(R.id.okTitleBar)).getRightView().performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("删除地址后无法恢复，是否删除地址？", ((TextView) ask.findViewById(R.id.tvCouponContent)).getText().toString());
    // Confirming calls the delete endpoint and the screen finishes once the call returns.
    ask.findViewById(R.id.tvOpen).performClick();
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last("/bhshopUser/userAddress/deleteUserAddress"));
    controller.destroy();
  }
}
