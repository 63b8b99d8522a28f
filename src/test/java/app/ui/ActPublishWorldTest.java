/*
 * Robolectric tests of the world-post publisher. Setup logs in and resets the click throttle. Each
 * test opens a fresh screen and ticks the agreement box where it exists. The tests cover text
 * posts, empty posts, recorded voice clips (delivered as a recorder result by `recordVoice`),
 * picked pictures whose upload token request fails, and the privacy picker. For activities started
 * for a result, the test builds or answers the started activity itself and hands its result back
 * through `receiveResult`.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.ClickThrottle;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class ActPublishWorldTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // the publish button takes one tap per 1.5 s of wall-clock time, app-wide
    ClickThrottle.lastClickTime = 0;
  }

  /** Opened as the world tab's publish button opens it. */
  private ActPublishWorld open() {
    // Built with a plain explicit intent and no extras, so no draft is loaded.
    return Robolectric.buildActivity(ActPublishWorld.class,
        new Intent(RuntimeEnvironment.getApplication(), ActPublishWorld.class)).setup().get();
  }

  /**
   * Ticks the agreement box only if the layout contains it.
   */
  private static void agree(ActPublishWorld activity) {
    CompoundButton agree = activity.findViewById(R.id.publish_agree);
    if (agree != null) {
      agree.setChecked(true);
    }
  }

  @Test
  public void textPost_isReleased() throws Exception {
    ActPublishWorld activity = open();
    agree(activity);
    ((TextView) activity.findViewById(R.id.publish_content)).setText("今天天气好");
    // With text present and the box ticked, the submit goes straight to the release request,
    // because there is nothing to upload.
    activity.findViewById(R.id.publish_submit).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/release") != null));
    assertEquals("t1", backend.last("/v2/xiaoshijie/release").header("token"));
    assertTrue(waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast())));
    // A successful release finishes the screen after the success toast.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void emptyText_isRefused() throws Exception {
    ActPublishWorld activity = open();
    agree(activity);
    // No text, voice or pictures, so the submit is refused before any request.
    activity.findViewById(R.id.publish_submit).performClick();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("说点什么吧！", ShadowToast.getTextOfLatestToast());
    assertNull(backend.last("/v2/xiaoshijie/release"));
    // Only checks that the picture area view still exists after the refusal.
    assertTrue(activity.findViewById(R.id.abs_base_publish_images) != null);
  }

  /** The voice button opens the recorder; its result becomes the post's clip. */
  private static void recordVoice(ActPublishWorld activity, long millis) {
    // The voice button starts the recorder for a result.
    activity.findViewById(R.id.publish_voice_add).performClick();
    // Throws `NullPointerException` if nothing was started for a result.
    Intent recorder = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(AudioRecordActivity.class.getName(), recorder.getComponent().getClassName());
    // Simulates the recorder's reply: the duration in milliseconds under "RECORD_TIME" and a file
    // path under "RECORD_FILE".
    Intent clip = new Intent().putExtra("RECORD_TIME", millis).putExtra("RECORD_FILE", "/sdcard/v.aac");
    shadowOf(activity).receiveResult(recorder, Activity.RESULT_OK, clip);
    // Idles the main looper so that handling of the result, such as the hint or a toast, has run
    // before the caller checks it.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void voicePost_needsNoText_andUploadsTheClipFirst() throws Exception {
    ActPublishWorld activity = open();
    agree(activity);
    recordVoice(activity, 3000L);
    // 3000 ms is shown as whole seconds: 3000 / 1000 gives "3s".
    assertEquals("3s", ((TextView) activity.findViewById(R.id.publish_voice_hint)).getText().toString());
    activity.findViewById(R.id.publish_submit).performClick();
    // the clip goes to the picture / voice store (Aliyun OSS) under a token the server hands out
    assertTrue(waitFor(() -> backend.last("/v2/aliyun-oss/sts") != null));
    assertNull(backend.last("/v2/xiaoshijie/release"));
  }

  @Test
  public void tooShortAClip_isDropped() throws Exception {
    ActPublishWorld activity = open();
    // 500 ms is rejected as too short, and the clip is not kept.
    recordVoice(activity, 500L);
    assertEquals("语音太短了", ShadowToast.getTextOfLatestToast());
    agree(activity);
    activity.findViewById(R.id.publish_submit).performClick();
    // Because the clip was dropped, this submit gets the same refusal as an empty post.
    assertEquals("说点什么吧！", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void picturePost_uploadsThePictures_andAFailedUploadKeepsTheScreen() throws Exception {
    // The credential endpoint answers 500, so the picture upload cannot start.
    backend.code("/v2/aliyun-oss/sts", 500);
    ActPublishWorld activity = open();
    agree(activity);
    // A real temporary file, so the picked path exists on disk.
    File picture = File.createTempFile("pic", ".jpg");
    // what the picture picker hands back
    ArrayList<String> picked = new ArrayList<>();
    picked.add(picture.getPath());
    // Calls `onActivityResult` directly with request code 11 and the "selectItems" list, as the
    // picker's reply.
    activity.onActivityResult(11, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
    ((TextView) activity.findViewById(R.id.publish_content)).setText("看海");
    activity.findViewById(R.id.publish_submit).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/aliyun-oss/sts") != null));
    // Waits for any toast other than the success text.
    assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && !"发布成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNull(backend.last("/v2/xiaoshijie/release"));
    // A failed upload leaves the screen open, and no release is sent.
    assertTrue(!activity.isFinishing());
  }

  @Test
  public void privacyPicker_setsThePostsPrivacy() throws Exception {
    ActPublishWorld activity = open();
    TextView privacy = activity.findViewById(R.id.publish_privacy);
    assertEquals("公开", privacy.getText().toString());
    privacy.performClick();
    // The privacy row starts `ActF` for a result, and the test builds that picker from the
    // captured intent.
    Intent pickerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(ActF.class.getName(), pickerIntent.getComponent().getClassName());
    ActF picker = Robolectric.buildActivity(ActF.class, pickerIntent).setup().get();
    androidx.recyclerview.widget.RecyclerView options = picker.findViewById(R.id.privacy_list);
    // The decor view is given an exact 1080×1920 layout so that the option list has child views
    // for `getChildAt`.
    android.view.View root = picker.getWindow().getDecorView();
    root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    // Three options; index 1 is the one selected below.
    assertEquals(3, options.getAdapter().getItemCount());
    assertEquals("私密", ((TextView) options.getChildAt(1).findViewById(R.id.item_privacy_name)).getText().toString());
    options.getChildAt(1).performClick();
    picker.findViewById(R.id.privacy_submit).performClick();
    assertTrue(picker.isFinishing());
    // Robolectric does not deliver the picker's result on its own, so the picker's result code and
    // intent are passed back by hand.
    shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    assertEquals("私密", privacy.getText().toString());
  }
}
