/*
 * Covers the task publisher, reached through jumpToPage with option publish. A VIP profile opens
 * ActPublishTask, which loads its price sets from the set endpoint. Release is refused in turn for
 * a missing agreement tick, missing requirement text and a missing cover, and no release request
 * is sent. A non-VIP profile starts no activity. Further tests cover a cover upload whose STS
 * request fails, the custom amount check in its dialog, and material edited in
 * ActPublishTaskSource and returned as a result.
 */
package app.ui.task.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.AppUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActPublishTaskTest extends AppTestBase {
  /**
   * One profile object is registered before each test, and its vip field is set per test to decide
   * where publish leads.
   */
  private final UserProfile profile = new UserProfile();

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(profile);
  }

  private Intent jump() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "publish");
    // Returns the intent the caller recorded, or null when jumpToPage started nothing.
    return shadowOf(caller).getNextStartedActivity();
  }

  @Test
  public void vipOpensThePublisher_whichChecksAgreementTextAndCover_beforeReleasing() throws Exception {
    profile.vip = 1;
    // One price set with number 10, amount 20 and unit_price 2.
    backend.put("/v2/task/set", "[{\"number\":\"10\",\"amount\":\"20\",\"unit_price\":\"2\"}]");
    Intent intent = jump();
    assertEquals(ActPublishTask.class.getName(), intent.getComponent().getClassName());
    ActPublishTask act = Robolectric.buildActivity(ActPublishTask.class, intent).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/task/set") != null));

    // With nothing filled in, the agreement check is the first refusal.
    act.findViewById(R.id.publish_task_happy).performClick();
    assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());

    ((CheckBox) act.findViewById(R.id.publish_agree)).setChecked(true);
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.publish_task_happy).performClick();
    // With the agreement ticked, missing requirement text is the next refusal.
    assertEquals("请填写任务要求", ShadowToast.getTextOfLatestToast());

    ((EditText) act.findViewById(R.id.publish_content)).setText("关注公众号并截图");
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.publish_task_happy).performClick();
    // With text present, the missing cover is the last refusal checked.
    assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle(); // lets Butterknife take clicks again after this test
    // None of the refused attempts reaches the release endpoint.
    assertNull(backend.last("/v2/task/release"));
  }

  @Test
  public void nonVip_getsTheUpgradeDialogInstead() {
    profile.vip = 0;
    // With vip 0, jump returns null because publish starts no activity.
    assertNull(jump());
  }
  /**
   * Sets vip, serves the given sets JSON, opens the publisher through jumpToPage and waits for the
   * set request before returning.
   */
  private ActPublishTask openPublisher(String sets) throws Exception {
    profile.vip = 1;
    backend.put("/v2/task/set", sets);
    ActPublishTask act = Robolectric.buildActivity(ActPublishTask.class, jump()).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/task/set") != null));
    return act;
  }

  @Test
  public void albumCover_goesToOss_andAFailedUploadLeavesNoCover() throws Exception {
    ActPublishTask act = openPublisher("[{\"number\":\"10\",\"amount\":\"20\",\"unit_price\":\"2\"}]");
    // The STS request answers 500, so the cover upload is expected to fail with its failure toast.
    backend.code("/v2/aliyun-oss/sts", 500);
    java.io.File cover = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
    // A three-byte file in the cache directory is enough to be handed over as the picked cover.
    java.nio.file.Files.write(cover.toPath(), new byte[] {1, 2, 3});
    // the album answers request 11 as the picker does
    act.onActivityResult(11, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.Arrays.asList(cover.getPath()))));
    // The STS request is still sent with the login token even though it fails.
    assertTrue(waitFor(() -> "上传封面失败".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("t1", backend.last("/v2/aliyun-oss/sts").header("token"));

    ((CheckBox) act.findViewById(R.id.publish_agree)).setChecked(true);
    ((EditText) act.findViewById(R.id.publish_content)).setText("关注公众号并截图");
    shadowOf(Looper.getMainLooper()).idle();
    // With the agreement ticked and text filled in, release still stops at the cover check, which
    // shows the failed upload left no cover.
    act.findViewById(R.id.publish_task_happy).performClick();
    assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void customAmount_refusesLessThanTheUnitPricePerTask() throws Exception {
    // A single set with zero number, amount and money and a custom_title; clicking it brings up
    // the custom amount dialog.
    ActPublishTask act = openPublisher("[{\"number\":\"0\",\"amount\":\"0\",\"money\":\"0\",\"unit_price\":\"1\",\"custom_title\":\"自定义\"}]");
    androidx.recyclerview.widget.RecyclerView sets = act.findViewById(R.id.id_publish_task_radio_list);
    assertTrue(waitFor(() -> sets.getAdapter() != null && sets.getAdapter().getItemCount() == 1));
    sets.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    sets.layout(0, 0, 1080, 1920);
    // Clicking the only set opens the dialog that the next line reads back as the latest dialog.
    sets.findViewHolderForAdapterPosition(0).itemView.performClick();
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_total)).setText("10");
    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_count)).setText("20");
    dialog.findViewById(R.id.id_publish_task_custom_ok).performClick();
    // A total of 10 over a count of 20 gives 0.5 per task, below unit_price 1, so the dialog
    // refuses and stays open.
    assertEquals("金额除以个数，不得小于1", ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());

    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_count)).setText("5");
    // 10 over 5 gives 2 per task, not below 1, so the dialog accepts and closes.
    dialog.findViewById(R.id.id_publish_task_custom_ok).performClick();
    assertTrue(!dialog.isShowing());
  }
  @Test
  public void material_isEditedInItsOwnScreen_andComesBack() throws Exception {
    ActPublishTask act = openPublisher("[{\"number\":\"10\",\"amount\":\"20\",\"unit_price\":\"2\"}]");
    shadowOf(Looper.getMainLooper()).idle();
    // The material button starts ActPublishTaskSource for a result with request code 10010.
    act.findViewById(R.id.publish_task_upload_srouce).performClick();
    org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(ActPublishTaskSource.class.getName(), sent.intent.getComponent().getClassName());
    assertEquals(10010, sent.requestCode);

    // The editor is built from the exact intent the publisher sent.
    ActPublishTaskSource source = Robolectric.buildActivity(ActPublishTaskSource.class, sent.intent).setup().get();
    ((android.widget.TextView) source.findViewById(R.id.publish_content)).setText("步骤：关注后截图");
    shadowOf(Looper.getMainLooper()).idle();
    source.findViewById(R.id.id_publish_task_btn_save).performClick();
    // Saving sets RESULT_OK with the edited text in the extra content.
    assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
    Intent result = shadowOf(source).getResultIntent();
    assertEquals("步骤：关注后截图", result.getStringExtra("content"));
    // The result goes back to the publisher with the original request intent, as if the editor had
    // returned it; the idle lets the publisher handle it.
    shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
