/*
 * Opens the store detail screen as a certified-store status opens it, waiting in setup until the
 * stubbed detail is shown. The first test checks how fields from that response map to views. The
 * others drive the description dialog (empty input refused, then trimmed text saved), the logo
 * picker's camera path into cropping, and the store switcher with no other stores. The activity
 * built in setup is shared through the act field.
 */
package app.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.OpenMerchantStatus;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ui.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store detail: opened for a certified store (deal_type 4), its description edited, its store switcher. */
public class MerchantDetailsActivityTest extends AppTestBase {
  /**
   * Built anew for each test by open, already showing the stubbed store.
   */
  private MerchantDetailsActivity act;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The description is empty, a group is present, there are 2 coupons and 0 store reds, and the
    // checks below depend on these values.
    backend.put("/v2/store/detail", "{\"id\":\"31\",\"name\":\"小店\",\"description\":\"\",\"group_id\":\"8\","
        + "\"group_name\":\"小店福利群\",\"join_group\":\"0\",\"red_coupon_number\":2,\"red_store_number\":0}");
    OpenMerchantStatus status = new OpenMerchantStatus();
    status.deal_type = "4";
    status.store_id = "31";
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // gotoActivity must accept deal_type 4 and start the detail screen; that recorded intent is
    // what builds act.
    assertTrue(status.gotoActivity(caller));
    Intent intent = shadowOf(caller).getNextStartedActivity();
    act = Robolectric.buildActivity(MerchantDetailsActivity.class, intent).setup().get();
    TextView name = act.findViewById(R.id.mer_my_merchant_detail_name);
    // A filled-in name shows the detail response has been applied before any test runs.
    assertTrue(waitFor(() -> "小店".equals(name.getText().toString())));
  }

  /**
   * Reads the text of a TextView in act; the cast fails if the id belongs to another kind of view.
   */
  private String text(int id) {
    return ((TextView) act.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheStore_withItsGroupAndBadges() {
    assertEquals("t1", backend.last("/v2/store/detail").header("token"));
    // An empty description is displayed as "无".
    assertEquals("无", text(R.id.mer_my_merchant_detail_desc));
    assertEquals(View.VISIBLE, act.findViewById(R.id.mer_my_merchant_detail_group_layout).getVisibility());
    assertEquals(View.VISIBLE, act.findViewById(R.id.mer_my_merchant_detail_coupon_badge).getVisibility());
    assertEquals("2", text(R.id.mer_my_merchant_detail_coupon_badge));
    // red_store_number 0 hides the manage badge, while red_coupon_number 2 shows the coupon badge
    // with "2".
    assertEquals(View.GONE, act.findViewById(R.id.mer_my_merchant_detail_manage_badge).getVisibility());
  }

  @Test
  public void description_isRequired_thenSaved() throws Exception {
    // The first attempt confirms with the edit field untouched, so the description is empty.
    act.findViewById(R.id.mer_my_merchant_detail_desc).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());
    // The refused input sends nothing to the update endpoint.
    assertNull(backend.last("/v2/store/update-image"));

    // Runs pending main-thread work so the second tap on the description is handled.
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.mer_my_merchant_detail_desc).performClick();
    dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.merchant_edit_introduction_edit_view)).setText(" 本地好店 ");
    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("本地好店", text(R.id.mer_my_merchant_detail_desc));
  }

  @Test
  public void logoFromTheCamera_goesToTheCrop() throws Exception {
    // Granting these permissions up front lets the camera entry start capture directly.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    act.findViewById(R.id.mer_my_merchant_detail_logo).performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView items = popup.getContentView().findViewById(R.id.pull_up_menu_dialog_list);
    // Position 1 is the second entry of the pull-up menu, the one that leads to camera capture
    // here.
    items.performItemClick(null, 1, 1);
    ShadowActivity.IntentForResult capture = shadowOf(act).getNextStartedActivityForResult();
    // The capture is expected to use request code 12.
    assertEquals(12, capture.requestCode);
    // The capture intent names its output file in the "file" extra, and a real 40x30 JPEG is
    // written there so the crop step has an image to read.
    File photo = new File(capture.intent.getStringExtra("file"));
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
          .compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // the camera writes to the path it was given and returns no Intent
    shadowOf(act).receiveResult(capture.intent, Activity.RESULT_OK, null);
    // After a successful capture result the screen must go on to the crop activity.
    ShadowActivity.IntentForResult crop = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(ImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
  }

  @Test
  public void storeSwitcher_withNoOtherStores_saysSo() throws Exception {
    // An empty array stands for "no other stores".
    backend.put("/v2/store/change-list", "[]");
    // android.R.id.button1 is the control that opens the store switcher on this screen.
    act.findViewById(android.R.id.button1).performClick();
    assertTrue(waitFor(() -> "无店铺数据".equals(ShadowToast.getTextOfLatestToast())));
    // The change-list request must also carry the token.
    assertEquals("t1", backend.last("/v2/store/change-list").header("token"));
  }
}
