/*
 * Checks how ShareHelper routes a Share to each target. The sheet dialog appears, and the in-app
 * target starts PublicShareActivity only when the share carries in-app content. WeChat targets
 * return false without the WeChat app while QQ targets return true, other actions go to the
 * callback, and a null share fails. setUp gives every test a fresh activity and a share with
 * title, content and url but no in-app content.
 */
package app.util.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import app.AppTestBase;
import app.model2.Share;
import app.ui.coupon.PublicShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ShareHelperTest extends AppTestBase {
  private Activity activity;
  private Share share;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // A new Share per test, so in-app content set in one test never reaches another.
    share = new Share();
    share.title = "任务";
    share.content = "来领任务";
    share.url = "https://share.example/task/57";
  }

  @Test
  public void shareSheet_shows() {
    ShareHelper.showShareSheet(activity, share, null, null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertTrue(dialog.isShowing());
  }

  @Test
  public void inAppTarget_opensThePublicShareScreen() {
    // The in-app target needs this content; without it sharePlatform returns false, as the last
    // test shows.
    share.setBhShare(new TextShare("来领任务", "任务", share.url, null, null));
    assertTrue(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.FENBEREL));
    assertEquals(PublicShareActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void appTargets_withoutTheirApps_goNowhere() {
    // the WeChat SDK refuses without the WeChat app; the QQ call is made and its listener hears the error
    assertFalse(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.WE_CHAT));
    assertFalse(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.WE_TIMELINE));
    assertTrue(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.QQ_CHAT));
    assertTrue(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.QQ_ZONE));
    // None of the four app targets starts an activity in this app.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void otherActions_goToTheListener_andNothingToShare_fails() {
    ShareAction.Platform[] heard = new ShareAction.Platform[1];
    // DELETE is not a share target: sharePlatformWithCallback returns false and passes the
    // platform to the listener as its second argument.
    assertFalse(ShareHelper.sharePlatformWithCallback(activity, share, ShareAction.Platform.DELETE, (s, t) -> heard[0] = t));
    assertEquals(ShareAction.Platform.DELETE, heard[0]);
    // an in-app share with no in-app content, and no share at all
    assertFalse(ShareHelper.sharePlatform(activity, share, ShareAction.Platform.FENBEREL));
    assertFalse(ShareHelper.sharePlatform(activity, null, ShareAction.Platform.WE_CHAT));
    assertNotNull(share);
  }
}
