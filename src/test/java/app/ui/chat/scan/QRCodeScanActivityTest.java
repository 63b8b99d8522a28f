/*
 * Tests the scanner screen with codes picked from the album rather than the camera. Each test
 * renders a QR image to a PNG file, feeds its path back as the album picker's result, and stubs
 * the server lookup that maps a code to a user or a group. It then checks which screen starts or
 * which toast appears. User codes carry an expiry in epoch seconds. Own codes, expired codes and
 * images with no code are refused, and an image with no code never reaches the lookup. Group codes
 * lead to the join screen for outsiders and straight to the chat for members.
 */
package app.ui.chat.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.ChatTestBase;
import cn.fenberel.app.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Codes picked from the album (the camera preview needs a device): decoded, looked up, acted on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScanActivityTest extends ChatTestBase {

  /**
   * Draws a 240 by 240 white bitmap, paints each dark module of the encoded code black, saves it
   * as PNG and returns the file path. Null text leaves a blank white picture, which is used for
   * the not-recognised case.
   */
  private static String picture(String text) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    if (text != null) {
      // The matrix is requested at the bitmap's own size, so each matrix cell maps to exactly one
      // pixel in the loops below.
      BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
      for (int x = 0; x < 240; x++) {
        for (int y = 0; y < 240; y++) {
          if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
      }
    }
    // The file is created in the app's cache directory so that the activity, running in the same
    // Robolectric application, can open the path it is given.
    File file = File.createTempFile("qrcode", ".png", RuntimeEnvironment.getApplication().getCacheDir());
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsolutePath();
  }

  /** Opens the scanner as the contacts' "扫一扫" does and picks the picture from the album. */
  private QRCodeScanActivity scanFromAlbum(String path) {
    Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
    QRCodeScanActivity.newIntent(contacts).start();
    QRCodeScanActivity page = Robolectric.buildActivity(QRCodeScanActivity.class,
        shadowOf(contacts).getNextStartedActivity()).setup().get();
    // Tapping the album button starts a picker. Its intent is captured below, so the result can be
    // delivered against the same request.
    page.findViewById(R.id.chat_qr_code_scan_open_album).performClick();
    Intent picker = shadowOf(page).getNextStartedActivity();
    ArrayList<String> picked = new ArrayList<>();
    picked.add(path);
    // The result imitates the picker: RESULT_OK with a "selectItems" list that holds the single
    // picture path.
    shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
    return page;
  }

  /**
   * Stubs the code lookup to answer with a user code. The userId is spliced in without quotes, so
   * it must be numeric text, and expiresAt is in seconds.
   */
  private void userCode(String userId, long expiresAt) {
    backend.put("/v2/qrcode-log/index", "{\"type\":\"user\",\"data\":{\"user_id\":" + userId
        + ",\"time_expire\":" + expiresAt + "}}");
  }

  @Test
  public void aUsersCode_opensTheirAddFriendPage() throws Exception {
    signIn();
    // The current time in milliseconds divided by 1000, plus 3600, gives an expiry one hour ahead.
    userCode("20901", System.currentTimeMillis() / 1000 + 3600);
    backend.put("/v2/user-friend/get-friend-set", "{\"user_id\":\"20901\",\"nickname\":\"Ivy\"}");
    QRCodeScanActivity page = scanFromAlbum(picture("https://app.example/qr?key=k-20901"));
    // A one-element array lets the lambda keep the started intent it found for the assertions that
    // follow.
    Intent[] next = {null};
    assertTrue(waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
    assertEquals(AddFriendsDetailActivity.class.getName(), next[0].getComponent().getClassName());
    assertTrue(backend.last("/v2/qrcode-log/index") != null);
  }

  @Test
  public void anExpiredCode_andMyOwnCode_areRefused() throws Exception {
    signIn();
    // An expiry 60 seconds in the past must produce the expired toast.
    userCode("20902", System.currentTimeMillis() / 1000 - 60);
    QRCodeScanActivity page = scanFromAlbum(picture("https://app.example/qr?key=k-old"));
    assertTrue(waitFor(() -> "二维码已过期".equals(ShadowToast.getTextOfLatestToast())));

    // A valid code whose user id is the signed-in user's own is refused. No friend-profile request
    // is made for it, which the last assertion checks.
    userCode(ME, System.currentTimeMillis() / 1000 + 3600);
    scanFromAlbum(picture("https://app.example/qr?key=k-me"));
    assertTrue(waitFor(() -> "请扫其他用户/群聊二维码".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(null, backend.last("/v2/user-friend/get-friend-set"));
  }

  @Test
  public void aPictureWithoutACode_isNotRecognised() throws Exception {
    signIn();
    scanFromAlbum(picture(null));
    assertTrue(waitFor(() -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast())));
    // A picture that cannot be decoded must fail before any lookup request is sent.
    assertEquals(null, backend.last("/v2/qrcode-log/index"));
  }

  @Test
  public void aGroupsCode_asksAStrangerToJoin_andTakesAMemberIntoTheChat() throws Exception {
    signIn();
    long later = System.currentTimeMillis() / 1000 + 3600;
    // A group code answers with type "group" and group_id 102. Without "my_data" in the group
    // fetch, the scan leads to the join screen.
    backend.put("/v2/qrcode-log/index", "{\"type\":\"group\",\"data\":{\"group_id\":102,\"time_expire\":" + later + "}}");
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"8\",\"type\":\"1\"}}");
    QRCodeScanActivity page = scanFromAlbum(picture("https://app.example/qr?key=g-102"));
    Intent[] next = {null};
    assertTrue(waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
    assertEquals(JoinGroupChatActivity.class.getName(), next[0].getComponent().getClassName());

    // The same code is stubbed again, now with "my_data", so the second scan finds a member and
    // opens the chat with target "102".
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"8\",\"type\":\"1\"},"
        + "\"my_data\":{\"leader\":\"3\"}}");
    QRCodeScanActivity again = scanFromAlbum(picture("https://app.example/qr?key=g-102"));
    assertTrue(waitFor(() -> (next[0] = shadowOf(again).getNextStartedActivity()) != null));
    assertEquals(app.ui.chat.BHChatActivity.class.getName(), next[0].getComponent().getClassName());
    assertEquals("102", next[0].getData().getQueryParameter("targetId"));
    // By the time the chat starts, a join-group request is on record, and the scanner closes
    // itself.
    assertTrue(backend.last("/v2/group-main/join-group") != null);
    assertTrue(again.isFinishing());
  }
}
