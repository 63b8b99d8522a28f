/*
 * Opens a merchant group's goods detail page and checks the comment rows under it: names, the
 * owner's mark, picture grids, likes and deleting through a long-press menu. openComments signs
 * in, serves the goods detail, goods list and comment replies, then replays the intent that
 * createIntent started from a host activity. row scrolls before fetching a holder so off-screen
 * positions get bound, and chooseFromMenu finds the ListView inside the latest popup to pick an
 * item by title. The delete test makes the server refuse and then accept, so both paths run on one
 * list.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.chat.merchant.GroupGoodsDetailActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The comments under a merchant group's goods: who wrote them, their pictures, likes and deleting one's own. */
public class CommentListAdapterTest extends ChatTestBase {

  /**
   * comments is the raw JSON array served for the comment index; the goods reply names user 21601
   * as owner.
   */
  private RecyclerView openComments(String comments) throws Exception {
    signIn();
    backend.put("/v2/group-goods/detail", "{\"id\":\"g5\",\"user_id\":21601,\"title\":\"全麦吐司\",\"price\":\"20\","
        + "\"discount_price\":\"15\",\"comment_number\":2}");
    backend.put("/v2/group-goods/list", "{\"number\":\"1\",\"list\":[{\"id\":\"g5\",\"title\":\"全麦吐司\",\"cover\":\"\"}]}");
    backend.put("/v2/comment/index", comments);
    Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
    GroupGoodsDetailActivity.createIntent(tab, "103", "3", "g5").start();
    GroupGoodsDetailActivity page = Robolectric.buildActivity(GroupGoodsDetailActivity.class,
        shadowOf(tab).getNextStartedActivity()).setup().get();
    RecyclerView list = page.findViewById(R.id.chat_group_goods_detail_comments_list);
    // Waits for at least one row, so callers can ask for positions right away.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    return list;
  }

  /**
   * A RecyclerView only holds view holders for laid-out positions, so it scrolls first; the
   * assertion fails the test if the row never binds.
   */
  private static View row(RecyclerView list, int position) throws Exception {
    list.scrollToPosition(position);
    assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void theGoodsComments_markThePostersOwn_showTheirPictures_andALikeIsCounted() throws Exception {
    RecyclerView list = openComments("[{\"id\":50,\"content\":\"很好吃\",\"time_create_format\":\"刚刚\",\"count_good\":2,"
        + "\"if_good\":0,\"pics\":[\"https://img.example/p1.jpg\",\"https://img.example/p2.jpg\"],"
        + "\"user\":{\"user_id\":\"21601\",\"nickname\":\"店长\"}},"
        + "{\"id\":49,\"content\":\"一般\",\"user\":{\"user_id\":\"20071\",\"nickname\":\"Eve\"}}]");
    // Row 0 is by 21601, the goods' own user_id, so its owner mark must show; row 1 by 20071 must
    // hide it.
    View shop = row(list, 0);
    assertEquals("店长", text(shop, R.id.comment_list_new_item_name));
    // Content and time_create_format are joined by one space.
    assertEquals("很好吃 刚刚", text(shop, R.id.comment_list_new_item_content));
    assertEquals(View.VISIBLE, shop.findViewById(R.id.comment_list_new_item_author).getVisibility());
    RecyclerView pictures = shop.findViewById(R.id.comment_list_new_item_image_list);
    assertEquals(View.VISIBLE, pictures.getVisibility());
    // Two pics URLs give a nested picture list of two items.
    assertEquals(2, pictures.getAdapter().getItemCount());
    assertEquals(View.GONE, row(list, 1).findViewById(R.id.comment_list_new_item_author).getVisibility());

    TextView like = row(list, 0).findViewById(R.id.comment_list_new_item_like_click);
    assertEquals("2", like.getText().toString());
    like.performClick();
    // count_good 2 plus one tap gives 3; the view is then selected and a like request has been
    // recorded.
    assertTrue(waitFor(() -> "3".equals(like.getText().toString())));
    assertTrue(like.isSelected());
    assertNotNull(backend.last("/v2/good/api"));
  }

  /**
   * Depth-first search for the first ListView in a view tree, or null when there is none.
   */
  private static ListView listIn(View v) {
    if (v instanceof ListView) {
      return (ListView) v;
    }
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void chooseFromMenu(String title) {
    // The menu shows as a popup window, so its content is read from the application's latest popup
    // rather than from the page.
    ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    for (int i = 0; i < menu.getAdapter().getCount(); i++) {
      if (title.equals(((android.view.MenuItem) menu.getAdapter().getItem(i)).getTitle().toString())) {
        menu.performItemClick(null, i, i);
        return;
      }
    }
    throw new AssertionError("no menu item " + title);
  }

  @Test
  public void myOwnComment_isDeletedFromItsMenu_butStaysWhenTheServerRefuses() throws Exception {
    // Row 0 is written by ME, the signed-in user, which gives its menu a delete item; row 1 is
    // someone else's.
    RecyclerView list = openComments("[{\"id\":51,\"content\":\"还会再买\",\"user\":{\"user_id\":\"" + ME
        + "\",\"nickname\":\"Me\"}},{\"id\":49,\"content\":\"一般\",\"user\":{\"user_id\":\"20071\",\"nickname\":\"Eve\"}}]");
    // With a 500 reply both rows must stay and the success toast must not appear.
    backend.code("/v2/comment/del", 500);
    row(list, 0).findViewById(R.id.comment_list_new_item_content_layout).performLongClick();
    chooseFromMenu("删除");
    // Waits for both the request and a toast, so the checks below see the failed delete's outcome.
    assertTrue(waitFor(() -> backend.last("/v2/comment/del") != null && ShadowToast.getLatestToast() != null));
    assertNotEquals("删除成功", ShadowToast.getTextOfLatestToast());
    assertEquals(2, list.getAdapter().getItemCount());

    // With 200 the same steps succeed: the row is dropped and Eve's comment moves up to position
    // 0.
    backend.code("/v2/comment/del", 200);
    row(list, 0).findViewById(R.id.comment_list_new_item_content_layout).performLongClick();
    chooseFromMenu("删除");
    assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals("Eve", text(row(list, 0), R.id.comment_list_new_item_name));
  }
}
