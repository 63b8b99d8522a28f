/*
 * Tests the licence and permit forms that CA step 2 starts. formFrom clicks a step 2 row, checks
 * the started form's class and builds that form from the same intent. The first test picks a
 * picture through the popup menu and image grid while the upload credential endpoint answers 500.
 * It expects the form to show its retry state and an upload-failure toast. The second test feeds
 * one OCR reply to LicenseOcrCallback for each form. The licence form must show its error for that
 * reply, while the permit form fills its fields from it.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ui.ImageGridActivity;
import cn.fenberel.library.merchant_ca.model.ApplyForm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The licence and permit forms of CA step 2: a picked picture is uploaded and read by OCR, which fills the form. */
public class MerchantCaActivityTest extends AppTestBase {
  private MerchantCAStep2_QAActivity step2;

  @Before
  public void openStep2() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    ApplyForm form = new ApplyForm();
    // Only the apply id is set; neither picture is present yet.
    form.licenceInfo.applyId = "7";
    step2 = Robolectric.buildActivity(MerchantCAStep2_QAActivity.class,
        MerchantCAStep2_QAActivity.newIntent(RuntimeEnvironment.getApplication(), form, true)).setup().get();
  }

  /**
   * Returns the started form already built and set up, so each test works on the form exactly as
   * step 2 launched it.
   */
  private <T extends Activity> T formFrom(int row, Class<T> type) {
    step2.findViewById(row).performClick();
    Intent sent = shadowOf(step2).getNextStartedActivityForResult().intent;
    assertEquals(type.getName(), sent.getComponent().getClassName());
    return Robolectric.buildActivity(type, sent).setup().get();
  }

  private static boolean shown(Activity page, int id) {
    return page.findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void aPickedLicence_refusedUploadAndUnreadPicture_askForAnother() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The upload credential request fails with HTTP 500, so the picture can never be uploaded.
    backend.code("/v2/aliyun-oss/sts", 500);
    MerchantCAStep2_QACer1Activity licence = formFrom(R.id.merchant_ca_step2_upload1, MerchantCAStep2_QACer1Activity.class);
    licence.findViewById(R.id.merchant_ca_step2_cer1_upload_btn).performClick();
    // The upload button opens a popup menu. Item 0, the album choice, must start the image grid.
    ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pull_up_menu_dialog_list);
    items.performItemClick(null, 0, 0);
    ShadowActivity.IntentForResult pick = shadowOf(licence).getNextStartedActivityForResult();
    assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());

    // A real 40 by 30 PNG is written to disk so that the picked path points to a readable image.
    File picture = File.createTempFile("licence", ".png");
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The grid's answer is a one-element selectItems list holding that file path.
    shadowOf(licence).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    // OCR's keys are placeholders: it cannot read the picture, the form shows the retry state
    assertTrue(shown(licence, R.id.merchant_ca_step2_cer1_upload_error));
    // Alongside the error mark, the retry button must show.
    assertTrue(shown(licence, R.id.merchant_ca_step2_cer1_upload_btn_r));
    // The failed upload's toast arrives asynchronously, after the credential request has failed.
    assertTrue(waitFor(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast())));
    // The failing credential request must still have carried the token.
    assertEquals("t1", backend.last("/v2/aliyun-oss/sts").header("token"));
    // The regular upload button stays visible as well.
    assertTrue(shown(licence, R.id.merchant_ca_step2_cer1_upload_btn));
  }

  @Test
  public void ocrReplies_aLicenceWithoutCreditCodeIsRetried_aPermitNeedsNone() throws Exception {
    // Baidu OCR cannot be reached here: its reply is handed to the forms' OCR callback as the SDK would hand it
    String reply = "{\"words_result_num\":3,\"words_result\":{\"法人\":{\"words\":\"张三\"},"
        + "\"经营场所\":{\"words\":\"人民路1号 \"},\"有效期\":{\"words\":\"无\"}}}";
    // The reply has a legal person, a business place with a trailing space and a validity entry,
    // and nothing else.
    MerchantCAStep2_QACer1Activity licence = formFrom(R.id.merchant_ca_step2_upload1, MerchantCAStep2_QACer1Activity.class);
    // The callback is built around the form and is called directly with the raw JSON text.
    new LicenseOcrCallback(licence).onResult(reply);
    assertTrue(shown(licence, R.id.merchant_ca_step2_cer1_upload_error));
    // For the licence, the reply is refused as a whole, so the legal person field stays empty.
    assertEquals("", ((TextView) licence.findViewById(R.id.merchant_ca_step2_cer1_fr)).getText().toString());

    MerchantCAStep2_QACer2Activity permit = formFrom(R.id.merchant_ca_step2_upload2, MerchantCAStep2_QACer2Activity.class);
    // The same reply is handed to the permit form, which does not need the entry the licence
    // lacked.
    new LicenseOcrCallback(permit).onResult(reply);
    assertTrue(shown(permit, R.id.merchant_ca_step2_cer2_upload_success));
    assertEquals("张三", ((TextView) permit.findViewById(R.id.merchant_ca_step2_cer2_fr)).getText().toString());
    // The business place arrives as 人民路1号 followed by a space and is shown trimmed to 人民路1号.
    assertEquals("人民路1号", ((TextView) permit.findViewById(R.id.merchant_ca_step2_cer2_jy_cs)).getText().toString());
    // The same trimmed business place also fills the permit's address field.
    assertEquals("人民路1号", ((TextView) permit.findViewById(R.id.merchant_ca_step2_cer2_jy_address)).getText().toString());
  }
}
