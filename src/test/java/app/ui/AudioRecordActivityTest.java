/*
 * Exercises AudioRecordActivity's press-and-hold recording with synthetic touch events. The
 * activity is launched with a RecordLauncher intent that carries the target file path and a
 * maximum length. A press marks the start button pressed and creates the file's parent directory.
 * A release after a short wait finishes with RESULT_OK, returning the same path and a positive
 * recorded length under the same typed keys. The close button instead finishes with
 * RESULT_CANCELED.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.AppTestBase;
import app.util.RecordLauncher;
import cn.fenberel.app.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Robolectric's MediaRecorder records nothing; what runs is the hold-to-record gesture and the result. */
public class AudioRecordActivityTest extends AppTestBase {
  private AudioRecordActivity open(String file) {
    // as EditPersonalityDisplayActivity starts it: the file to record into and a 5-minute cap
    RecordLauncher intent = new RecordLauncher(RuntimeEnvironment.getApplication());
    intent.putTyped(RecordLauncher.RecordKeys.recordFile, file);
    // 5 * 60 * 1000L = 300000 ms. The L suffix keeps the value a long, matching how recordTime is
    // read back with getLong.
    intent.putTyped(RecordLauncher.RecordKeys.recordTime, 5 * 60 * 1000L);
    return Robolectric.buildActivity(AudioRecordActivity.class, intent).setup().get();
  }

  private static void touch(View v, int action) {
    long now = SystemClock.uptimeMillis();
    // The event uses the same time for down and event time and a point (10,10) inside the view.
    // Recycling returns it to the pool once it has been dispatched.
    MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  @Test
  public void holdThenRelease_returnsTheFileAndItsLength() throws Exception {
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice");
    String path = new File(dir, "v1.3gp").getPath();
    AudioRecordActivity page = open(path);
    View start = page.findViewById(R.id.audio_start);
    touch(start, MotionEvent.ACTION_DOWN);
    assertTrue(start.isPressed());
    assertTrue(dir.isDirectory());
    // The 30 ms between press and release gives the recorded length, and so the returned
    // recordTime, room to be above zero.
    Thread.sleep(30);
    touch(start, MotionEvent.ACTION_UP);
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals(path, RecordLauncher.RecordKeys.recordFile.getString(shadowOf(page).getResultIntent(), null));
    assertTrue(RecordLauncher.RecordKeys.recordTime.getLong(shadowOf(page).getResultIntent(), 0L) > 0);
  }

  @Test
  public void close_returnsNothing() throws Exception {
    AudioRecordActivity page = open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "v2.3gp").getPath());
    page.findViewById(R.id.audio_close).performClick();
    assertTrue(page.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
  }
}
