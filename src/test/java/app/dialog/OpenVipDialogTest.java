/*
 * Drives AppUtil.jumpToPage from a host screen as a non-VIP and then as a VIP user, and checks
 * what follows. asUser stores a profile with the given vip flag and returns a host whose own
 * pending starts are already drained, so each test sees only the starts and dialogs that
 * jumpToPage causes. A non-VIP gets a prompt: its open button leads to the member centre and its
 * close button leads nowhere. A VIP gets no prompt and goes straight to the publisher.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.AppTestBase;
import app.model2.UserProfile;
import app.ui.ActFeedback;
import app.ui.mine.MemberCenterActivity;
import app.util.AppUtil;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The VIP prompt that AppUtil.jumpToPage shows a non-VIP user for the VIP-only publishing pages. */
public class OpenVipDialogTest extends AppTestBase {

  /**
   * The vip flag is 0 for the non-member and 1 for the member in these tests.
   */
  private Activity asUser(int vip) {
    UserProfile profile = new UserProfile();
    profile.vip = vip;
    UserProfileManager.setProfile(profile);
    Activity screen = Robolectric.buildActivity(ActFeedback.class).setup().get();
    // Empties the queue of started intents, so a later null from getNextStartedActivity proves
    // that jumpToPage started nothing.
    while (shadowOf(screen).getNextStartedActivity() != null) {
      // the host's own start (ActFeedback hands over to ActFeedback2)
    }
    return screen;
  }

  @Test
  public void nonVip_publish_promptsAndOpensTheMemberCentre() {
    Activity screen = asUser(0);
    AppUtil.jumpToPage(screen, "publish");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNull(shadowOf(screen).getNextStartedActivity());

    dialog.findViewById(R.id.dialog_open_vip_btn_open).performClick();
    assertFalse(dialog.isShowing());
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void close_opensNothing_andVipGoesStraightToPublishing() {
    Activity screen = asUser(0);
    AppUtil.jumpToPage(screen, "information");
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_open_vip_close).performClick();
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(screen).getNextStartedActivity());

    Activity vipScreen = asUser(1);
    AppUtil.jumpToPage(vipScreen, "publish");
    // The latest dialog is still the non-VIP prompt from above, so the VIP call showed no dialog
    // of its own.
    assertEquals(dialog, ShadowDialog.getLatestDialog());
    assertTrue(shadowOf(vipScreen).getNextStartedActivity().getComponent().getClassName().endsWith("ActPublishTask"));
  }
}
