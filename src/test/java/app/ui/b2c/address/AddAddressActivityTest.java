/*
 * Robolectric tests for AddAddressActivity in edit mode and new mode. Edit mode is reached through
 * AddressListActivity's edit button, and the intent that button sends is fed into a new activity;
 * new mode uses AddAddressActivity.buildIntent. Tests fill fields, pick a region through the
 * ActRegion result, press save through save(), and check toasts, the result intent and which of
 * the add, update and delete requests were made. ClickThrottle.lastClickTime is zeroed before each
 * test and before each save, so the click time stored by an earlier click is not carried into the
 * next one.
 */
package app.ui.b2c.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.ui.ActRegion;
import app.util.ClickThrottle;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAddressActivityTest extends AppTestBase {
  /**
   * Record loaded for editing. Its province, city and area names are expected joined without
   * spaces in the region text, addrDefault 1 turns the default switch on, and houseNumber fills
   * the detail field.
   */
  static final String RECORD = "{\"address\":{\"id\":\"3\",\"addrRealName\":\"张三\",\"addrMobile\":\"13800000000\","
      + "\"addrProvince\":\"11\",\"addrProvinceName\":\"北京市\",\"addrCity\":\"1101\",\"addrCityName\":\"市辖区\","
      + "\"addrArea\":\"110105\",\"addrAreaName\":\"朝阳区\",\"houseNumber\":\"1号\",\"addrDefault\":1}}";

  @Before
  public void allowClicks() {
    ClickThrottle.lastClickTime = 0;
  }

  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opened from the address list's edit button, as the list does. */
  private AddAddressActivity openEdit() throws Exception {
    // The list needs one row to click, so it gets the shared list answer from
    // AddressListActivityTest.
    backend.put("/bhb2cUser/app/userAddress/userAddressOrderlist", AddressListActivityTest.ADDRESSES);
    backend.put("/bhb2cUser/app/userAddress/userAddressGet", RECORD);
    AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
        AddressListActivity.buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
    RecyclerView rows = list.findViewById(R.id.publicRecyclerView);
    assertTrue(waitFor(() -> rows.getChildCount() == 1));
    rows.getChildAt(0).findViewById(R.id.ivEditAddress).performClick();
    // The list starts the edit page for a result; taking that intent keeps the test on the same
    // extras the list really sends.
    Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
    AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    // The detail field showing houseNumber proves that the record fetch finished and filled the
    // form.
    assertTrue(waitFor(() -> "1号".equals(text(activity, R.id.b2c_address_add_detail))));
    return activity;
  }

  private static AddAddressActivity openNew() {
    return Robolectric.buildActivity(AddAddressActivity.class,
        AddAddressActivity.buildIntent(RuntimeEnvironment.getApplication())).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static void save(Activity activity) {
    // The first idle runs work queued by the text edits before the click; the second runs what the
    // click posted.
    shadowOf(Looper.getMainLooper()).idle();
    ClickThrottle.lastClickTime = 0;
    activity.findViewById(R.id.b2c_address_add_save_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void editsAnAddress_andSavesIt() throws Exception {
    backend.put("/bhb2cUser/app/userAddress/userAddressUpdate", "{\"id\":3}");
    AddAddressActivity activity = openEdit();
    assertEquals("张三", text(activity, R.id.b2c_address_add_name));
    assertEquals("北京市市辖区朝阳区", text(activity, R.id.b2c_address_add_region_text));
    assertTrue(((Switch) activity.findViewById(R.id.b2c_address_add_default)).isChecked());

    ((EditText) activity.findViewById(R.id.b2c_address_add_detail)).setText("2号");
    save(activity);
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The id 3 comes from the update answer above and is passed back in the result intent.
    assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
    assertNotNull(backend.last("/bhb2cUser/app/userAddress/userAddressUpdate"));
    // An edit goes through update only, and no add request is recorded.
    assertNull(backend.last("/bhb2cUser/app/userAddress/userAddressAdd"));
  }

  @Test
  public void deletesAnAddress_afterAsking() throws Exception {
    // The body is a JSON empty string.
    backend.put("/bhb2cUser/app/userAddress/userAddressDelete", "\"\"");
    AddAddressActivity activity = openEdit();
    // button1 starts the delete, and the address is removed only after the confirm dialog is
    // accepted.
    activity.findViewById(android.R.id.button1).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("删除地址后无法恢复，是否删除地址？",
        ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    ask.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertNotNull(backend.last("/bhb2cUser/app/userAddress/userAddressDelete"));
  }

  @Test
  public void newAddress_withARegionFromThePicker_isAdded() throws Exception {
    backend.put("/bhb2cUser/app/userAddress/userAddressAdd", "{\"id\":4}");
    AddAddressActivity activity = openNew();
    ((EditText) activity.findViewById(R.id.b2c_address_add_name)).setText("李四");
    ((EditText) activity.findViewById(R.id.b2c_address_add_tel)).setText("13900000000");
    ((EditText) activity.findViewById(R.id.b2c_address_add_detail)).setText("3号");
    activity.findViewById(R.id.b2c_address_add_region).performClick();
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(ActRegion.class.getName(), picker.getComponent().getClassName());
    // A district whose parent chain runs to the city and then the province; it arrives as the
    // picker's "data" extra.
    String district = "{\"id\":\"110105\",\"name\":\"朝阳区\",\"level\":\"district\",\"parent\":{\"id\":\"1101\","
        + "\"name\":\"市辖区\",\"level\":\"city\",\"parent\":{\"id\":\"11\",\"name\":\"北京市\",\"level\":\"province\"}}}";
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", district));
    // Names from the picker are joined with single spaces, unlike the unspaced text of a loaded
    // record.
    assertEquals("北京市 市辖区 朝阳区", text(activity, R.id.b2c_address_add_region_text));
    save(activity);
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last("/bhb2cUser/app/userAddress/userAddressAdd"));
    // The id 4 from the add answer is returned in the result intent.
    assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
  }

  @Test
  public void newAddress_withoutARegion_isRefused() {
    AddAddressActivity activity = openNew();
    ((EditText) activity.findViewById(R.id.b2c_address_add_name)).setText("李四");
    ((EditText) activity.findViewById(R.id.b2c_address_add_tel)).setText("13900000000");
    ((EditText) activity.findViewById(R.id.b2c_address_add_detail)).setText("3号");
    // Name, phone and detail are filled, so the missing region is the only gap, and no add request
    // is sent.
    save(activity);
    assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/bhb2cUser/app/userAddress/userAddressAdd"));
  }

  @Test
  public void badPhoneNumber_isRefused() {
    AddAddressActivity activity = openNew();
    ((EditText) activity.findViewById(R.id.b2c_address_add_name)).setText("李四");
    ((EditText) activity.findViewById(R.id.b2c_address_add_tel)).setText("123");
    // A three-digit number is refused with the phone toast.
    save(activity);
    assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backWithTypedText_asksFirst() {
    AddAddressActivity activity = openNew();
    ((EditText) activity.findViewById(R.id.b2c_address_add_name)).setText("李四");
    // With typed text, back shows a confirm dialog and the page stays open until the dialog is
    // answered.
    activity.onBackPressed();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    assertEquals("修改的信息还未保存，确认现在返回吗？",
        ((TextView) ask.findViewById(R.id.dialog_alert_confirm_content)).getText().toString());
    assertTrue(!activity.isFinishing());
  }
}
