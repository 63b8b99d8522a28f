/*
 * Walks coupon redemption end to end: a QR picture is drawn and saved, the scan screen receives it
 * as an album pick, and the screen it starts next depends on the canned scan-log reply. A coupon
 * reply leads to the scan detail screen, whose submit button calls the use path. Success finishes
 * that screen and opens the success page, while a refused call opens the failure page with the
 * reason and leaves the detail screen open. Requests are expected to carry the token "t1" set
 * before each test.
 */
package app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.AppTestBase;
import app.model2.Login;
import app.ui.chat.scan.QRCodeScanActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Redeeming a customer's coupon: its QR code read on the scan screen, the coupon shown, then used. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantCouponScanDetailActivityTest extends AppTestBase {
  private static final String QR_LOG = "/v2/qrcode-log/index";
  private static final String USE = "/v2/store/coupon-admin/use-coupon";
  /**
   * A coupon scan result: the type selects the coupon detail screen, and data holds the coupon and
   * its holder, which the detail and success pages display.
   */
  private static final String SCANNED = "{\"type\":\"coupon\",\"data\":{\"coupon_info\":{\"id\":\"77\",\"coupon_sn\":\"A001\","
      + "\"coupon_type\":\"满减券\",\"coupon_title\":\"满100减10\",\"coupon_use_stime\":\"2026-12-01\","
      + "\"coupon_use_etime\":\"2026-12-31\",\"user_get_time\":\"2026-12-10\"},"
      + "\"coupon_user\":{\"id\":\"9\",\"nickname\":\"小李\",\"pic\":\"\"}}}";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** A QR picture of the customer's coupon link, saved where the album picker would find it. */
  private static String qrPicture() throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode("https://h5.local/qrcode?key=k77", BarcodeFormat.QR_CODE, 300, 300);
    // Native graphics mode, set on the class, makes setPixel and PNG compression work on real
    // pixels, so the saved image can be decoded again as a QR code.
    Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 300; y++) {
        // Each module of the 300 by 300 matrix becomes exactly one black or white pixel, with no
        // scaling.
        bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
      }
    }
    // The picture goes into the app cache directory, and only its absolute path is passed on.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "coupon-qr.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsolutePath();
  }

  /** The scan screen reads the picture chosen from the album and opens what the code stands for. */
  private Intent scanFromAlbum() throws Exception {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    QRCodeScanActivity.newIntent(caller).start();
    QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class,
        shadowOf(caller).getNextStartedActivity()).setup().get();
    scan.findViewById(R.id.chat_qr_code_scan_open_album).performClick();
    // The album button starts a picker for a result, and that same intent is also queued as an
    // ordinary started activity.
    ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
    // Popping it here empties the queue, so the later poll sees only the screen chosen after
    // decoding.
    assertEquals(pick.intent, shadowOf(scan).getNextStartedActivity());
    ArrayList<String> chosen = new ArrayList<>();
    chosen.add(qrPicture());
    // The picker's reply carries the chosen path under selectItems, which the scan screen decodes.
    shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
    Intent[] next = new Intent[1];
    // Polls until a started intent appears that is not the picker's; that intent is returned.
    assertTrue(waitFor(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null && next[0] != pick.intent));
    // The scan-log request must carry the logged-in token.
    assertEquals("t1", backend.last(QR_LOG).header("token"));
    return next[0];
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void scannedCoupon_isShown_andRedeemed() throws Exception {
    backend.put(QR_LOG, SCANNED);
    Intent detail = scanFromAlbum();
    assertEquals(MerchantCouponScanDetailActivity.class.getName(), detail.getComponent().getClassName());
    MerchantCouponScanDetailActivity activity = Robolectric.buildActivity(MerchantCouponScanDetailActivity.class, detail).setup().get();
    assertEquals("小李", text(activity, R.id.tvScanDetailUserName));
    assertEquals("券号: A001", text(activity, R.id.tvScanDetailCouponSn));
    // Validity joins the start and end with a hyphen after the label.
    assertEquals("有效期: 2026-12-01-2026-12-31", text(activity, R.id.tvScanDetailCouponTime));

    activity.findViewById(R.id.tvScanDetailCouponSub).performClick();
    // A successful use finishes the detail screen before the success page is inspected.
    assertTrue(waitFor(activity::isFinishing));
    assertNotNull(backend.last(USE));
    Intent success = shadowOf(activity).getNextStartedActivity();
    assertEquals(MerchantCouponScanSuccessActivity.class.getName(), success.getComponent().getClassName());
    MerchantCouponScanSuccessActivity done = Robolectric.buildActivity(MerchantCouponScanSuccessActivity.class, success).setup().get();
    assertEquals("券号:A001", text(done, R.id.tvScanCouponSuccessSn));
    assertEquals("用户昵称:小李", text(done, R.id.tvScanCouponSuccessUserName));
    // The success page's "more" link opens the redemption history screen.
    done.findViewById(R.id.tvScanCouponSuccessMore).performClick();
    assertEquals(MerchantCouponUserRecoderActivity.class.getName(),
        shadowOf(done).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void redeemRefused_opensTheFailurePage_withTheReason() throws Exception {
    backend.put(QR_LOG, SCANNED);
    // Only the use call fails; the scan succeeds, so the detail screen opens as usual.
    backend.code(USE, 500);
    MerchantCouponScanDetailActivity activity = Robolectric.buildActivity(MerchantCouponScanDetailActivity.class,
        scanFromAlbum()).setup().get();
    activity.findViewById(R.id.tvScanDetailCouponSub).performClick();
    Intent[] next = new Intent[1];
    assertTrue(waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
    assertEquals(MerchantCouponScanFailActivity.class.getName(), next[0].getComponent().getClassName());
    // After a refused use, the detail screen stays open beneath the failure page.
    assertTrue(!activity.isFinishing());
    MerchantCouponScanFailActivity failed = Robolectric.buildActivity(MerchantCouponScanFailActivity.class, next[0]).setup().get();
    // The failure page shows the reason from its intent, here "ok".
    assertEquals("ok", text(failed, R.id.tvScanCouponFailReson));
    failed.findViewById(R.id.tvScanCouponFailBack).performClick();
    assertTrue(failed.isFinishing());
  }

  @Test
  public void scanRefused_opensTheFailurePage() throws Exception {
    backend.put(QR_LOG, "{\"type\":\"coupon\"}");
    // A 400 on the scan-log path sends the scan screen straight to the failure page, with the
    // reason in the failReson extra.
    backend.code(QR_LOG, 400);
    Intent next = scanFromAlbum();
    assertEquals(MerchantCouponScanFailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("ok", next.getStringExtra("failReson"));
  }
}
