/*
 * Tests the proof screen ActBusyTaskReport, opened from ActBusyTaskReceiveDetail for a taken task.
 * The busy_receipt_report button opens it titled "上传凭证", and busy_receipt_alert opens it titled
 * "申请平台介入". In the first case a picture comes back from the album picker, and with the STS path
 * answering 500, sending shows "图片上传失败", skips /v2/task/upload and leaves the screen open. In the
 * second case sending with no pictures toasts "请上传凭证图片" and skips the admin upload.
 */
package app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import app.AppTestBase;
import app.model2.BusyTaskRecord;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Proof of a task I took: pictures picked from the album, uploaded to OSS, then sent with the text. */
public class ActBusyTaskReportTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** Opened from the taken task's detail ("上传凭证" or "申请平台介入"). */
  private ActBusyTaskReport openFromDetail(int button) throws Exception {
    // The same JSON is the detail response and, parsed, the record put into the detail screen's
    // intent.
    String json = "{\"id\":5,\"status\":0,\"task\":{\"id\":57,\"name\":\"关注公众号\",\"user\":{\"id\":\"9\"}}}";
    backend.put("/v2/task-receive/me-rceive-task-details", json);
    BusyTaskRecord.Detail record = GsonUtils.fromJson(json, BusyTaskRecord.Detail.class);
    ActBusyTaskReceiveDetail detail = Robolectric.buildActivity(ActBusyTaskReceiveDetail.class,
        ActBusyTaskReceiveDetail.createIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/task-receive/me-rceive-task-details") != null));
    // Idling before and after the click lets Butterknife accept the click and run the start it
    // posts.
    shadowOf(Looper.getMainLooper()).idle();
    detail.findViewById(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The detail screen starts the report for a result, so the intent is read from the for-result
    // queue.
    ShadowActivity.IntentForResult sent = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(ActBusyTaskReport.class.getName(), sent.intent.getComponent().getClassName());
    return Robolectric.buildActivity(ActBusyTaskReport.class, sent.intent).setup().get();
  }

  private static File picture() throws Exception {
    // Each call rewrites the same proof.jpg in the cache dir, so repeated calls return the same
    // path.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A 40x30 ARGB bitmap compressed as JPEG at quality 90, a small real image file.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  @Test
  public void picturesGoToOss_andAFailedUploadSendsNoProof() throws Exception {
    ActBusyTaskReport act = openFromDetail(R.id.busy_receipt_report);
    assertEquals("上传凭证", act.getTitle().toString());
    // The STS path fails only after the screen is open, so the failure comes at send time, not at
    // opening.
    backend.code("/v2/aliyun-oss/sts", 500);

    act.onMenuItemSelected("打开相册");
    ShadowActivity.IntentForResult picker = shadowOf(act).getNextStartedActivityForResult();
    // Hands the picker's request back with RESULT_OK and a "selectItems" list of one path, the
    // shape the screen reads picked images from.
    shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(picture().getPath()))));
    // selectedImages holds the picked paths followed by one "add" entry, so one picture gives two
    // entries.
    assertEquals(Arrays.asList(picture().getPath(), "add"), act.selectedImages);

    act.findViewById(android.R.id.button1).performClick();
    assertTrue(waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/aliyun-oss/sts"));
    assertNull(backend.last("/v2/task/upload"));
    // A failed upload must leave the screen open.
    assertTrue(!act.isFinishing());
  }

  @Test
  public void askThePlatform_withoutPictures_isRefused() throws Exception {
    ActBusyTaskReport act = openFromDetail(R.id.busy_receipt_alert);
    assertEquals("申请平台介入", act.getTitle().toString());
    act.findViewById(android.R.id.button1).performClick();
    assertEquals("请上传凭证图片", ShadowToast.getTextOfLatestToast());
    // Idling runs any posted work, so a late admin-upload request would be recorded before the
    // null check.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(backend.last("/v2/task/admin-upload"));
  }
}
