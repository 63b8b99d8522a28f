/*
 * Walks CA step 2, which opens with an ApplyForm and a flag and refuses its next button until each
 * required upload has been reported back, then starts step 3. Each upload is simulated by clicking
 * a row, checking which form screen it starts for a result, and returning an ApplyForm with the
 * picture URL set under form_data. A screen opened without a form must toast and close. The last
 * test runs the licence form alone: it must refuse an incomplete form, require a validity choice,
 * then post step-two with the token and return the form with RESULT_OK.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.model.ApplyForm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** CA step 2: the business licence (required), the permit (required when the category needs one), then step 3. */
public class MerchantCAStep2_QAActivityTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Builds a fresh form with application 7 and store 31 on each call, so no test shares form state
   * with another.
   */
  private static ApplyForm form() {
    ApplyForm form = new ApplyForm();
    form.licenceInfo.applyId = "7";
    form.licenceInfo.storeId = "31";
    return form;
  }

  /**
   * Pops the next for-result start, checks its target class and returns its intent for use in
   * receiveResult. If nothing was started, the sent field access fails.
   */
  private static Intent answered(Activity act, Class<?> expected) {
    ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(expected.getName(), sent.intent.getComponent().getClassName());
    return sent.intent;
  }

  @Test
  public void licenceThenPermit_leadToStep3() throws Exception {
    // With true passed here, the next button also demands the permit, as the second refusal below
    // shows.
    MerchantCAStep2_QAActivity act = Robolectric.buildActivity(MerchantCAStep2_QAActivity.class,
        MerchantCAStep2_QAActivity.newIntent(RuntimeEnvironment.getApplication(), form(), true)).setup().get();
    // the OCR keys are placeholders: its start-up fails and says so
    assertTrue(waitFor(() -> "OCR初始化失败".equals(ShadowToast.getTextOfLatestToast())));

    // With nothing uploaded yet, the licence is the first thing asked for.
    act.findViewById(R.id.merchant_ca_step2_next_btn).performClick();
    assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

    act.findViewById(R.id.merchant_ca_step2_upload1).performClick();
    Intent cer1 = answered(act, MerchantCAStep2_QACer1Activity.class);
    // The answer is a separate form object, so step 2 must take the licence URL from the returned
    // form_data rather than from its own copy.
    ApplyForm saved = form();
    saved.licenceInfo.businessLicense = "https://img.example/licence.jpg";
    shadowOf(act).receiveResult(cer1, Activity.RESULT_OK, new Intent().putExtra("form_data", saved));
    // Once the returned form has a licence URL, the row's result label switches to the uploaded
    // text.
    assertEquals("已上传", ((TextView) act.findViewById(R.id.merchant_ca_step2_upload1_result)).getText().toString());

    act.findViewById(R.id.merchant_ca_step2_next_btn).performClick();
    // With the licence present, the refusal moves on to the permit.
    assertEquals("请上传许可证", ShadowToast.getTextOfLatestToast());

    act.findViewById(R.id.merchant_ca_step2_upload2).performClick();
    Intent cer2 = answered(act, MerchantCAStep2_QACer2Activity.class);
    // The same returned form is extended with the permit URL, so the second answer carries both
    // pictures.
    saved.licenceInfo.licence = "https://img.example/permit.jpg";
    shadowOf(act).receiveResult(cer2, Activity.RESULT_OK, new Intent().putExtra("form_data", saved));
    assertEquals("已上传", ((TextView) act.findViewById(R.id.merchant_ca_step2_upload2_result)).getText().toString());

    act.findViewById(R.id.merchant_ca_step2_next_btn).performClick();
    // With both pictures present, next must start step 3 for a result; answered fails otherwise.
    answered(act, MerchantCAStep3_SfzActivity.class);
  }

  @Test
  public void withoutForm_saysSoAndCloses() {
    // A bare intent that carries no form extra at all.
    MerchantCAStep2_QAActivity act = Robolectric.buildActivity(MerchantCAStep2_QAActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MerchantCAStep2_QAActivity.class)).setup().get();
    // A missing form gets the parameter-error toast during setup, and the screen must finish.
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    assertTrue(act.isFinishing());
  }

  @Test
  public void businessLicenceForm_checksItsFields_thenSavesStepTwo() throws Exception {
    // Stubbed ahead of time so the save request, once every check passes, gets an apply id and a
    // store id back.
    backend.put("/v2/store/step-two", "{\"apply_id\":\"7\",\"store_id\":\"31\"}");
    ApplyForm form = form();
    // A licence picture is already set, so the checks below are only about the typed fields.
    form.licenceInfo.businessLicense = "https://img.example/licence.jpg";
    MerchantCAStep2_QACer1Activity act = Robolectric.buildActivity(MerchantCAStep2_QACer1Activity.class,
        MerchantCAStep2_QACer1Activity.buildIntent(RuntimeEnvironment.getApplication(), form)).setup().get();
    // With only the picture, the save must refuse with the fill-in toast.
    act.findViewById(R.id.merchant_ca_step2_cer1_ok_btn).performClick();
    assertEquals("请填写完资料，再保存", ShadowToast.getTextOfLatestToast());

    ((EditText) act.findViewById(R.id.merchant_ca_step2_cer1_code)).setText("91350200MA0000000X");
    ((EditText) act.findViewById(R.id.merchant_ca_step2_cer1_name)).setText("小店餐饮有限公司");
    ((EditText) act.findViewById(R.id.merchant_ca_step2_cer1_fr)).setText("张三");
    ((EditText) act.findViewById(R.id.merchant_ca_step2_cer1_address)).setText("人民路1号");
    ((EditText) act.findViewById(R.id.merchant_ca_step2_cer1_djjg)).setText("市场监督管理局");
    // the dates come from the date picker, whose colours are blanked in the first commit: written as it writes them
    ((TextView) act.findViewById(R.id.merchant_ca_step2_cer1_reg_time)).setText("2020-01-02");
    ((TextView) act.findViewById(R.id.merchant_ca_step2_cer1_hz_time)).setText("2020-01-03");
    // Every text field is filled but no validity is chosen. The save must stop at the validity
    // toast and send no request.
    act.findViewById(R.id.merchant_ca_step2_cer1_ok_btn).performClick();
    assertEquals("请填写执照有效期", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/store/step-two"));

    ((android.widget.CheckBox) act.findViewById(R.id.merchant_ca_step2_cer1_checkbox1)).setChecked(true);
    // Ticking the first checkbox chooses the long-term validity, which comes back as the form's
    // expire value.
    act.findViewById(R.id.merchant_ca_step2_cer1_ok_btn).performClick();
    // The save is asynchronous, so the test waits for the success toast before reading the request
    // and the result.
    assertTrue(waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/store/step-two").header("token"));
    assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    // The returned form_data must carry both the typed legal person and the expire value set by
    // the checkbox.
    ApplyForm back = (ApplyForm) shadowOf(act).getResultIntent().getSerializableExtra("form_data");
    assertEquals("长期", back.licenceInfo.expire);
    assertEquals("张三", back.licenceInfo.legalPerson);
  }
}
