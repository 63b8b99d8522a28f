/*
 * Robolectric tests for publishing a video into a merchant group. The first reopens a group video
 * draft from the drafts list, checks it opens in the group publisher with its group id, releases
 * it, and returns to the caller instead of starting another page. The second opens the publisher
 * from a group's video tab and shows that text without a video is refused before any request.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.DraftsActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a video into a merchant group: from the video tab's add tile, or a group video draft reopened. */
public class PublishGroupVideoActivityTest extends ChatTestBase {

  /**
   * Ticks the agreement box if the layout has one; without it the step is skipped.
   */
  private static void agree(Activity publisher) {
    CompoundButton agree = publisher.findViewById(R.id.publish_agree);
    if (agree != null) {
      agree.setChecked(true);
    }
  }

  @Test
  public void aGroupVideoDraft_opensInTheGroupPublisher_isReleased_andReturnsToItsCaller() throws Exception {
    signIn();
    // The draft's group_id is what should route it to the group publisher and carry over as its
    // group.
    backend.put("/v2/drafts/index", "[{\"id\":7,\"type\":\"gxsp\",\"time_update_format\":\"昨天\",\"content\":"
        + "{\"content\":\"新品试吃\",\"link_video\":\"vid9\",\"pics\":\"https://example.invalid/c.jpg\",\"group_id\":\"87\"}}]");
    DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DraftsActivity.class)).setup().get();
    RecyclerView list = drafts.findViewById(R.id.drafts_recycler_view);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    // The list is measured and laid out at a fixed size so it creates the row view the click
    // needs.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    list.getChildAt(0).performClick();
    Intent open = shadowOf(drafts).getNextStartedActivity();
    assertEquals(PublishGroupVideoActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("87", open.getStringExtra("groupId"));
    // Opening a draft also closes the drafts list.
    assertTrue(drafts.isFinishing());

    PublishGroupVideoActivity publisher = Robolectric.buildActivity(PublishGroupVideoActivity.class, open).setup().get();
    agree(publisher);
    assertEquals("新品试吃", ((TextView) publisher.findViewById(R.id.publish_content)).getText().toString());
    publisher.findViewById(R.id.publish_submit).performClick();
    // the video and its cover are already online: nothing to upload first
    assertTrue(waitFor(publisher::isFinishing));
    // The draft's video and cover are already links, so release is sent straight away with the
    // session token.
    assertEquals("t1", backend.last("/v2/xiaoshijie/release").header("token"));
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    assertEquals(Activity.RESULT_OK, shadowOf(publisher).getResultCode());
    // unlike a world post, the group's video returns to the group instead of opening home
    assertNull(shadowOf(publisher).getNextStartedActivity());
  }

  @Test
  public void fromTheVideoTab_textWithoutAVideoIsRefused() throws Exception {
    signIn();
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    PublishGroupVideoActivity.createIntent(tab, "87").start();
    PublishGroupVideoActivity publisher = Robolectric.buildActivity(PublishGroupVideoActivity.class,
        shadowOf(tab).getNextStartedActivity()).setup().get();
    agree(publisher);
    ((TextView) publisher.findViewById(R.id.publish_content)).setText("新品试吃");
    publisher.findViewById(R.id.publish_submit).performClick();
    assertEquals("请添加视频", ShadowToast.getTextOfLatestToast());
    // Gives the looper time in which a stray request could appear before checking that none was
    // sent.
    waitFor(() -> false);
    assertNull(backend.last("/v2/xiaoshijie/release"));
    assertTrue(!publisher.isFinishing());
  }
}
