/*
 * Drives the merchant sticker order screen under Robolectric. A plain host activity launches it
 * with group 107's info, parsed from JSON, and the intent it records is replayed to build the
 * screen. The test checks the price shown and that the poster was requested, then taps the pay
 * button twice. The first tap has the agreement box unchecked and the second has it checked but no
 * recipient set. Each tap ends in a toast, and no order request reaches the backend.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ChatTestBase;
import app.model2.GroupInfoModel;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Ordering the merchant group's sticker: the poster loads with its price; an order needs the agreement and an address. */
public class MerchantQRCodeActivityTest extends ChatTestBase {

  @Test
  public void theStickerAndItsPriceAreShown_andAnOrderWithoutAgreementOrAddressIsRefused() throws Exception {
    signIn();
    // The poster answer only has to exist: the assertion below checks that the request was made,
    // not the sticker picture.
    backend.put("/v2/group-main/qrcode-poster", "{\"store_stickers\":\"https://img.example/sticker.png\"}");
    GroupInfoModel group = new Gson().fromJson("{\"group_data\":{\"name\":\"面包店群\",\"type\":\"2\"},"
        + "\"products\":{\"group_store_stickers_price\":{\"original\":\"39.00\",\"present\":\"19.90\"}}}", GroupInfoModel.class);
    // the group QR code screen's "领取商家码" starts it this way
    Activity qr = Robolectric.buildActivity(Activity.class).setup().get();
    MerchantQRCodeActivity.launch(qr, "107", group);
    MerchantQRCodeActivity page = Robolectric.buildActivity(MerchantQRCodeActivity.class,
        shadowOf(qr).getNextStartedActivity()).setup().get();
    // The label holds the present price, 19.90, after a yuan sign, and not the original 39.00.
    assertEquals("￥19.90", ((TextView) page.findViewById(R.id.tvQRCodePayAmount)).getText().toString());
    assertTrue(waitFor(() -> backend.last("/v2/group-main/qrcode-poster") != null));

    page.findViewById(R.id.btQRCodePayAmount).performClick();
    assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
    ((CheckBox) page.findViewById(R.id.qrCodeAgree)).setChecked(true);
    page.findViewById(R.id.btQRCodePayAmount).performClick();
    assertEquals("请完善收件人资料", ShadowToast.getTextOfLatestToast());
    // Both refusals happen before any order call, so the order endpoint has no recorded request.
    assertNull(backend.last("/v2/group-order/order"));
  }
}
