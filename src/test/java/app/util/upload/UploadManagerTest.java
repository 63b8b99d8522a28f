/*
 * Runs an UploadManager over two items, an already-online URL and then a local file that does not
 * exist. It checks that the listener's onFailed receives the image-processing message rather than
 * onSuccess running.
 */
package app.util.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.AppTestBase;
import app.base.BaseActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class UploadManagerTest extends AppTestBase {

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // a file that is gone decodes to nothing
  public void aLaterPictureThatCannotBeRead_failsTheRun() throws Exception {
    BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    // a picture already online, then one whose file is gone
    List<UploadItem> items = Arrays.asList(new UploadItem("http://img.example/a.jpg"),
        new UploadItem(new File(page.getCacheDir(), "gone.jpg").getPath()));
    // A one-element array, so the anonymous listener can hand its outcome back to the test.
    String[] outcome = new String[1];
    // setListener chains, and reset() is the call that starts the run here.
    new UploadManager(page, null, items).setListener(new BaseUploadListener(page) {
      @Override
      public void onStart() {
      }

      @Override
      public void onFailed(String message) {
        outcome[0] = message;
      }

      @Override
      public void onSuccess(UploadResult result) {
        outcome[0] = result.images.size() + " picture(s) uploaded";
      }
    }).reset();
    // Either callback fills outcome, so the wait ends on success or on failure.
    assertTrue(waitFor(() -> outcome[0] != null));
    assertEquals("图片处理失败", outcome[0]);
  }
}
