/*
 * Robolectric tests that drive a merchant group's goods page into its comment box and check how
 * the box submits. The helper signs in, stubs the goods detail and list on the fake backend, and
 * opens the goods page through an empty launcher activity. It waits for the title to load, taps
 * comment, and builds the box from the captured started-for-result intent. The page is kept in a
 * field so a test can hand the box's result back to it. One test posts a liked comment and follows
 * it onto the page; the other shows an empty comment never reaches the server.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Commenting on a merchant group's goods from its page: the comment box and what the page does with the result. */
public class GroupGoodsCommentDialogActivityTest extends ChatTestBase {

  /**
   * Set by openCommentBox, so the helper must run before any test reads it; the posting test later
   * delivers the box's result to this page.
   */
  private GroupGoodsDetailActivity page;

  /**
   * The caller's one-element array receives the started-for-result record, so the caller can reply
   * to the page with the same request intent; a caller that passes a fresh array simply discards
   * it.
   */
  private GroupGoodsCommentDialogActivity openCommentBox(ShadowActivity.IntentForResult[] started) throws Exception {
    signIn();
    backend.put("/v2/group-goods/detail", "{\"id\":\"g5\",\"user_id\":21601,\"title\":\"全麦吐司\",\"price\":\"20\","
        + "\"discount_price\":\"15\",\"comment_number\":0}");
    backend.put("/v2/group-goods/list", "{\"number\":\"1\",\"list\":[{\"id\":\"g5\",\"title\":\"全麦吐司\",\"cover\":\"\"}]}");
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    GroupGoodsDetailActivity.createIntent(tab, "103", "3", "g5").start();
    page = Robolectric.buildActivity(GroupGoodsDetailActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    TextView title = page.findViewById(R.id.chat_group_goods_detail_title);
    // Comment is only tapped once the detail reply has filled the title, so the page has loaded
    // the goods being commented on.
    assertTrue(waitFor(() -> "全麦吐司".equals(title.getText().toString())));
    page.findViewById(R.id.chat_group_goods_detail_comment).performClick();
    started[0] = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(GroupGoodsCommentDialogActivity.class.getName(), started[0].intent.getComponent().getClassName());
    return Robolectric.buildActivity(GroupGoodsCommentDialogActivity.class, started[0].intent).setup().get();
  }

  @Test
  public void aLikedComment_isPosted_andShowsFirstOnTheGoodsPage() throws Exception {
    ShadowActivity.IntentForResult[] started = {null};
    GroupGoodsCommentDialogActivity box = openCommentBox(started);
    backend.put("/v2/comment/api", "{\"id\":60,\"content\":\"很好吃\",\"is_like\":1,"
        + "\"user\":{\"user_id\":\"" + ME + "\",\"nickname\":\"Me\"}}");
    ((EditText) box.findViewById(R.id.chat_group_goods_comment_content)).setText("很好吃");
    box.findViewById(R.id.chat_group_goods_comment_like).performClick();
    // The like toggle keeps its state as a string tag; "1" matches the is_like value in the
    // stubbed reply.
    assertEquals("1", box.findViewById(R.id.chat_group_goods_comment_like).getTag());
    // A condition that never holds lets waitFor run out, giving the main looper time so the submit
    // click that follows the like click is not swallowed.
    waitFor(() -> false);
    box.findViewById(R.id.chat_group_goods_comment_submit).performClick();
    assertTrue(waitFor(box::isFinishing));
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    // The comment request must carry the signed-in token in its header.
    assertEquals("t1", backend.last("/v2/comment/api").header("token"));
    assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());

    // The stub starts with comment_number 0, so the page must read this result to show a count of
    // 1 and put the new comment first.
    shadowOf(page).receiveResult(started[0].intent, Activity.RESULT_OK, shadowOf(box).getResultIntent());
    assertEquals("1", ((TextView) page.findViewById(R.id.chat_group_goods_detail_comment_count)).getText().toString());
    RecyclerView comments = page.findViewById(R.id.chat_group_goods_detail_comments_list);
    assertTrue(waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null));
    assertEquals("Me", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.comment_list_new_item_name)).getText().toString());
  }

  @Test
  public void anEmptyComment_isRefused() throws Exception {
    GroupGoodsCommentDialogActivity box = openCommentBox(new ShadowActivity.IntentForResult[1]);
    box.findViewById(R.id.chat_group_goods_comment_submit).performClick();
    assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    waitFor(() -> false);
    // No request reached the comment endpoint, so the refusal happens on the device.
    assertNull(backend.last("/v2/comment/api"));
    assertTrue(!box.isFinishing());
  }
}
