/*
 * Opens a store page through StorePageTestBase and switches its ViewPager2 to the second page,
 * which holds the comment tab. It then checks what the comment list shows for a stubbed comment
 * response, including the case with no comments.
 */
package app.ui.mall.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.mall.util.dialog.StorePageTestBase;
import cn.fenberel.app.R;

import org.junit.Test;

/** The store page's "评价" tab. */
public class StoreCommentFragmentTest extends StorePageTestBase {
  private static final String COMMENTS = "/order/orderComment/selectOrderCommentList";

  private View openTab() throws Exception {
    openMenu("牛肉面");
    ((ViewPager2) store.findViewById(R.id.viewPager)).setCurrentItem(1, false);
    // A single-element array lets the lambda hand the found view out, since a lambda may only
    // capture effectively final locals.
    View[] page = new View[1];
    // Waits both for the tab's list to exist and for the comment request to go out. The result is
    // not asserted, so if the tab never appears, a null is returned.
    waitFor(() -> (page[0] = store.findViewById(R.id.commentRecyclerView)) != null && backend.last(COMMENTS) != null);
    return page[0];
  }

  @Test
  public void listsTheStoresComments() throws Exception {
    backend.put(COMMENTS, "{\"nextPage\":\"0\",\"filters\":[{\"id\":\"0\",\"name\":\"全部\",\"totalNum\":1}],"
        + "\"list\":[{\"userInfo\":{\"nickname\":\"小明\"},\"comment\":{\"commentTime\":\"2026-12-01\","
        + "\"commentShopContent\":\"面很筋道\",\"commentImgs\":[]}}]}");
    RecyclerView list = (RecyclerView) openTab();
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.itemCommintUserName)).getText().toString());
    assertEquals("面很筋道", ((TextView) list.getChildAt(0).findViewById(R.id.itemCommintUserNotice)).getText().toString());
  }

  @Test
  public void noComments_showsTheEmptyView() throws Exception {
    // Empty filters and list; rlNoData is then looked up from the whole store activity.
    backend.put(COMMENTS, "{\"nextPage\":\"0\",\"filters\":[],\"list\":[]}");
    openTab();
    assertTrue(waitFor(() -> store.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE));
  }
}
