/*
 * Calls ShareHelper.showShareSheet on a host screen and works the grid sheet it shows. The sheet
 * lists four default targets ahead of the caller's extra targets. Picking a target closes the
 * sheet and hands the listener the Share and the chosen platform, and cancel closes it without a
 * call.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Share;
import app.model2.ShareDataModel;
import app.ui.ActFeedback;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The share sheet as ShareHelper opens it: the default targets first, then the caller's own. */
public class ShareDialogTest extends AppTestBase {

  /**
   * Asks the adapter for a fresh row view at the position and reads its label, so no layout pass
   * is needed.
   */
  private static String title(GridView grid, int position) {
    return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_share_tv)).getText().toString();
  }

  @Test
  public void sheetListsTargets_callerTargetGoesToItsListener() {
    Activity screen = Robolectric.buildActivity(ActFeedback.class).setup().get();
    Share share = new Share();
    share.title = "看看这个";
    share.url = "https://example.org/a";
    // One caller target of platform DOWNLOAD, which must appear after the defaults.
    List<ShareDataModel> own = Collections.singletonList(
        new ShareDataModel(share, new ShareAction(ShareAction.Platform.DOWNLOAD, "保存图片", R.mipmap.share_wx_friends)));
    List<Object[]> shared = new ArrayList<>();
    ShareHelper.showShareSheet(screen, share, own, (s, platform) -> shared.add(new Object[] {s, platform}));

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("分享到", ((TextView) dialog.findViewById(R.id.dialog_title_tv)).getText().toString());
    GridView grid = dialog.findViewById(R.id.dialog_gd);
    // Five rows: four defaults at positions 0 to 3, and the caller's single target at 4.
    assertEquals(5, grid.getAdapter().getCount());
    assertEquals("微信好友", title(grid, 0));
    assertEquals("QQ好友", title(grid, 3));
    assertEquals("保存图片", title(grid, 4));

    // Position 4 picks the caller's target; the listener receives the very same Share instance
    // together with DOWNLOAD.
    grid.performItemClick(null, 4, 4);
    assertFalse(dialog.isShowing());
    assertEquals(1, shared.size());
    assertSame(share, shared.get(0)[0]);
    assertEquals(ShareAction.Platform.DOWNLOAD, shared.get(0)[1]);
  }

  @Test
  public void cancel_closesWithoutSharing() {
    Activity screen = Robolectric.buildActivity(ActFeedback.class).setup().get();
    List<Object> shared = new ArrayList<>();
    // A null list of caller targets is accepted, which leaves only the defaults.
    ShareHelper.showShareSheet(screen, new Share(), null, (s, platform) -> shared.add(platform));
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_cancel_tv).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(shared.isEmpty());
  }
}
