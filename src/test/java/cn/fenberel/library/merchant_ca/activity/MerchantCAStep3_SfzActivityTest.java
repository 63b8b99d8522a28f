/*
 * Exercises CA step 3, opened from an ApplyForm whose identity part holds application 7 and,
 * optionally, the three ID pictures. fill types a name, an ID number and a phone. The tests then
 * press submit and read the toast each check raises: missing fields first, then the portrait-side
 * picture, then the agreement. A complete form must post step-three with the token, must not post
 * step-one, must return RESULT_OK and must start the completion screen. The ID-front test follows
 * the confirm dialog to a scan with request code 110 and checks that the scan's name and number
 * fill the form.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CA step 3: the legal representative's ID, name, number, phone and the agreement, then /v2/store/step-three. */
public class MerchantCAStep3_SfzActivityTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /** A re-application: the ID pictures of the earlier one are already uploaded. */
  private MerchantCAStep3_SfzActivity open(boolean withPictures) {
    ApplyForm form = new ApplyForm();
    form.identityInfo.applyId = "7";
    // With false, all three picture URLs stay unset, which the missing-picture check below relies
    // on.
    if (withPictures) {
      form.identityInfo.identityCardFront = "https://img.example/front.jpg";
      form.identityInfo.identityCardBack = "https://img.example/back.jpg";
      form.identityInfo.idHoldPicture = "https://img.example/hold.jpg";
    }
    return Robolectric.buildActivity(MerchantCAStep3_SfzActivity.class,
        MerchantCAStep3_SfzActivity.createIntent(RuntimeEnvironment.getApplication(), form)).setup().get();
  }

  /**
   * Fills only the three typed fields; pictures and the agreement are left to each test.
   */
  private static void fill(MerchantCAStep3_SfzActivity act) {
    ((EditText) act.findViewById(R.id.merchant_ca_step3_cer_name)).setText("张三");
    ((EditText) act.findViewById(R.id.merchant_ca_step3_cer_code)).setText("11010119900307123x");
    ((EditText) act.findViewById(R.id.merchant_ca_step3_fr_phone)).setText("13800000000");
  }

  @Test
  public void filledForm_isSubmitted_andTheCompleteScreenOpens() throws Exception {
    // Stubbed so that the submission gets an answer and the screen can finish.
    backend.put("/v2/store/step-three", "{\"apply_id\":\"7\"}");
    MerchantCAStep3_SfzActivity act = open(true);
    fill(act);
    act.findViewById(R.id.merchant_ca_step3_submit_btn).performClick();
    // Fields and pictures are complete, so the agreement is the only thing left missing.
    assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());

    // The agreement text is clickable and toggles the checkbox, as the next line confirms.
    act.findViewById(R.id.merchant_ca_step3_check_box2).performClick();
    assertTrue(((CheckBox) act.findViewById(R.id.merchant_ca_step3_check_box)).isChecked());
    act.findViewById(R.id.merchant_ca_step3_submit_btn).performClick();
    // Submission is asynchronous, and the screen finishing marks it done.
    assertTrue(waitFor(act::isFinishing));
    assertEquals("t1", backend.last("/v2/store/step-three").header("token"));
    // Only step three is posted here; step one must not be sent again.
    assertNull(backend.last("/v2/store/step-one"));
    assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    // The completion screen is started plainly, not for a result.
    assertEquals(MerchantCACompleteActivity.class.getName(),
        shadowOf(act).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void missingFieldsAndPictures_areNamed() {
    MerchantCAStep3_SfzActivity act = open(false);
    // With nothing filled in, the missing fields are reported before any picture.
    act.findViewById(R.id.merchant_ca_step3_submit_btn).performClick();
    assertEquals("请填写完资料，再提交", ShadowToast.getTextOfLatestToast());
    fill(act);
    act.findViewById(R.id.merchant_ca_step3_submit_btn).performClick();
    // Once the fields are filled, the first missing picture reported is the portrait side of the
    // ID card.
    assertEquals("请上传身份证-人像面", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void idFront_opensTheScan_andItsNameAndNumberFillTheForm() {
    MerchantCAStep3_SfzActivity act = open(false);
    act.findViewById(R.id.merchant_ca_step3_sfz_upload1).performClick();
    // The slot first asks for confirmation in a dialog, and only its confirm button goes on to the
    // scan.
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    ShadowActivity.IntentForResult scan = shadowOf(act).getNextStartedActivityForResult();
    // The scan must be started with request code 110, because the result handed back below is
    // routed by that code.
    assertEquals(110, scan.requestCode);
    // the scan itself needs the camera; its answer is handed back as the scan screen hands it
    shadowOf(act).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
        .putExtra("scan_type", IdCardScanBuilder.ScanType.HEAD_INFO)
        .putExtra("id_card_name", "李四").putExtra("id_card_number", "110101199003071234"));
    // A HEAD_INFO answer must copy the scan's name and ID number extras into the two form fields.
    assertEquals("李四", ((EditText) act.findViewById(R.id.merchant_ca_step3_cer_name)).getText().toString());
    assertEquals("110101199003071234", ((EditText) act.findViewById(R.id.merchant_ca_step3_cer_code)).getText().toString());
  }
}
