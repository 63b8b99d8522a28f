/*
 * Opens the group QR code screen from the settings page's code row and checks what it shows and
 * the save action. The group is stubbed as type "2", and the qrcode response gives an expiry seven
 * days after the server time. The screen shows the name, a merchant mark and a validity line, and
 * its title bar's right button opens a bottom menu whose second item saves the code, confirmed by
 * a toast.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's native graphics mode, so drawing runs on real graphics code instead of shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupQRCodeActivityTest extends ChatTestBase {

  @Test
  public void theGroupsCodeIsShownWithItsValidity_andSavedToTheAlbum() throws Exception {
    connect();
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"2\",\"is_applied\":\"0\",\"item_count\":{\"video_count\":\"0\",\"goods_count\":\"0\","
        + "\"coupon_count\":\"0\",\"task_count\":\"0\"}},\"my_data\":{\"leader\":\"3\",\"is_top\":\"0\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    // Times are in whole seconds: the expiry is now + 7 * 86400, 604800 seconds later, and
    // time_server is now.
    long now = System.currentTimeMillis() / 1000;
    backend.put("/v2/group-main/qrcode", "{\"qr_code\":\"\",\"qr_code_time_expire\":\"" + (now + 7 * 86400)
        + "\",\"time_server\":\"" + now + "\"}");
    android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    GroupProfileActivity.launch(chat, "101");
    GroupProfileActivity settings = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(chat).getNextStartedActivity()).setup().get();
    TextView name = settings.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    settings.findViewById(R.id.rlGroupProfileCode).performClick();
    Intent started = shadowOf(settings).getNextStartedActivity();

    GroupQRCodeActivity page = Robolectric.buildActivity(GroupQRCodeActivity.class, started).setup().get();
    assertEquals("球友群", ((TextView) page.findViewById(R.id.tvGroupName)).getText().toString());
    // For this type "2" group the merchant mark is visible.
    assertEquals(View.VISIBLE, page.findViewById(R.id.tvCertificationMerchant).getVisibility());
    TextView validity = page.findViewById(R.id.tvQRCOdeIntrduce);
    // The validity text is filled in later, so the wait checks its fixed ending and then its
    // start.
    assertTrue(waitFor(() -> validity.getText().toString().endsWith(",重新进入将更新")));
    assertTrue(validity.getText().toString().startsWith("该二维码"));

    ((app.component.OkTitleBar) page.findViewById(R.id.okTitleBar)).getRightView().performClick();
    Dialog menu = ShadowDialog.getLatestDialog();
    android.widget.ListView items = menu.findViewById(R.id.dialog_gd);
    assertEquals("保存二维码", ((app.model2.PublicBottomDialogModel) items.getAdapter().getItem(1)).getName());
    // performItemClick with position 1 picks the save entry checked just above; the view argument
    // is null.
    items.performItemClick(null, 1, 1);
    assertTrue(waitFor(() -> "二维码已保存至相册".equals(ShadowToast.getTextOfLatestToast())));
  }
}
