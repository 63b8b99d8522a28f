/*
 * Robolectric test for the video page opened from a merchant group's video tab. It stubs three
 * group videos and one play-info reply, opens the page asking for video 62, and checks that the
 * pager holds all three and settles on the requested one.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.ChatTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A video tapped in a merchant group's video tab: the group's videos are paged, opening at the tapped one. */
public class GroupVideoDetailActivityTest extends ChatTestBase {

  /**
   * Builds one video record whose id and detail_id are both the given number.
   */
  private static String video(int id) {
    return "{\"id\":" + id + ",\"detail_id\":\"" + id + "\",\"type\":\"2\",\"link_video\":\"https://v.example/" + id
        + ".mp4\",\"user\":{\"user_id\":\"21601\",\"nickname\":\"店长\"}}";
  }

  @Test
  public void theGroupsVideosArePaged_startingAtTheTappedOne() throws Exception {
    signIn();
    backend.put("/v2/xiaoshijie/index", "[" + video(61) + "," + video(62) + "," + video(63) + "]");
    backend.put("/v2/video/get-play-info", "{\"PlayInfoList\":{\"PlayInfo\":[{\"PlayURL\":\"https://v.example/62.mp4\","
        + "\"Width\":720,\"Height\":1280}]}}");
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    // 62 is second of the three returned videos, so the pager should open at index 1.
    GroupVideoDetailActivity.createIntent(tab, "108", "3", "62").start();
    GroupVideoDetailActivity page = Robolectric.buildActivity(GroupVideoDetailActivity.class,
        shadowOf(tab).getNextStartedActivity()).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/xiaoshijie/index") != null && page.getPager().getAdapter() != null
        && page.getPager().getAdapter().getItemCount() == 3));
    // The jump to the requested video may come after the adapter fills, hence its own wait.
    assertTrue(waitFor(() -> page.getPager().getCurrentItem() == 1));
    assertEquals(1, page.getPager().getCurrentItem());
  }
}
