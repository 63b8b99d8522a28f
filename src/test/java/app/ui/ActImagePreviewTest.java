/*
 * Opens the image preview through createIntent from a plain host activity. The tests check that
 * the pager holds every given image, starts on the tapped index, and shows a dialog on long press.
 * With no images, the screen shows a toast and finishes.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.AppTestBase;
import app.model2.ImagePreview;
import cn.fenberel.app.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActImagePreviewTest extends AppTestBase {
  private ActImagePreview open(ImagePreview preview) {
    // as the profile head, posts and chats open it
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ActImagePreview.createIntent(host, preview).start();
    // The start may go through the host or the application context, so both shadows are tried.
    Intent intent = shadowOf(host).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return Robolectric.buildActivity(ActImagePreview.class, intent).setup().get();
  }

  @Test
  public void opensOnTheTappedImage_andALongPressOffersToSave() throws Exception {
    // Index 1 of three URLs, so the pager should open on the second image.
    ActImagePreview page = open(new ImagePreview(1, Arrays.asList("http://img/1.png", "http://img/2.png", "http://img/3.png")));
    ViewPager pager = page.findViewById(R.id.img_preview_pager);
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    // Measuring and laying out the pager creates its child views, so getChildAt(0) has a page to
    // long-press.
    pager.measure(0, 0);
    pager.layout(0, 0, 500, 500);
    pager.getChildAt(0).performLongClick();
    // The dialog offers saving the long-pressed image.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void noImages_saysSo_andCloses() throws Exception {
    // An ImagePreview built without arguments leads to the no-data toast and closing during setup.
    ActImagePreview page = open(new ImagePreview());
    assertTrue(page.isFinishing());
    assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
  }
}
