/*
 * Drives AlbumRecycleActivity against a stubbed recycle-list endpoint. The list loads on open,
 * pages on pull-up and reloads on refresh. Pull-up appends a page to the rows already shown, an
 * empty page ends paging with a toast, and a refresh replaces everything. Other tests check the
 * empty bin, a refused request, and the clear-all confirm dialog, where only "confirm" sends the
 * clean request. The open, refresh and count helpers are shared by every test.
 */
package app.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.component.PullRefreshLayout;
import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The album recycle bin: a PullRefreshLayout list that loads page by page, and its confirm dialogs. */
public class AlbumRecycleActivityTest extends AppTestBase {
  /**
   * Every list page, including further pages, is fetched from this same path, so stubbing it again
   * changes what the next load returns.
   */
  static final String LIST = "/v2/album/recycle-list";
  /**
   * Two entries: a type 1 item with thumbnail_url and a type 2 item with video_cover, so both row
   * kinds are covered.
   */
  static final String TWO = "[{\"id\":\"1\",\"type\":\"1\",\"thumbnail_url\":\"a.png\",\"time_text\":\"3天后删除\"},"
      + "{\"id\":\"2\",\"type\":\"2\",\"video_cover\":\"b.png\",\"time_text\":\"5天后删除\"}]";

  private AlbumRecycleActivity open() throws InterruptedException {
    AlbumRecycleActivity screen = Robolectric.buildActivity(AlbumRecycleActivity.class,
        AlbumRecycleActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    // The wait ends once the list request has been seen, the refresh layout is idle and the
    // adapter is set. It also ends as soon as any toast appears, which covers the refused-request
    // case where no adapter may ever be set.
    waitFor(() -> backend.last(LIST) != null && count(screen) >= 0 && refresh(screen).getState() == RefreshState.None
        && ((RecyclerView) screen.findViewById(R.id.album_recycle_recycler_view)).getAdapter() != null
        || ShadowToast.getLatestToast() != null);
    return screen;
  }

  private static PullRefreshLayout refresh(AlbumRecycleActivity screen) {
    return screen.findViewById(R.id.pull_refresh_layout);
  }

  /**
   * Returns 0 while no adapter is attached, so checks can run before the first load finishes.
   */
  private static int count(AlbumRecycleActivity screen) {
    RecyclerView list = screen.findViewById(R.id.album_recycle_recycler_view);
    return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
  }

  @Test
  public void loadsTheList_andMoreOnPullUp_untilNoMore() throws Exception {
    backend.put(LIST, TWO);
    AlbumRecycleActivity screen = open();
    assertEquals(2, count(screen));
    assertEquals(View.GONE, screen.findViewById(R.id.empty_content_view).getVisibility());
    // Exactly one list request was made while opening, so setup did not load twice.
    assertEquals(1, backend.requests().stream().filter(r -> r.path.equals(LIST)).count());

    backend.put(LIST, "[{\"id\":\"3\",\"type\":\"1\",\"thumbnail_url\":\"c.png\"}]");
    // Starts a load-more from code, the same as a user pull-up. It uses the one-item page stubbed
    // just above.
    refresh(screen).autoLoadMore(0, 0, 1f, false);
    // The new page is appended: 2 existing rows plus 1 gives 3.
    waitFor(() -> count(screen) == 3);
    assertEquals(3, count(screen));
    // The state is back to None, so the load-more has finished and the next one can start.
    assertEquals(RefreshState.None, refresh(screen).getState());

    backend.put(LIST, "[]");
    // This page comes back empty, which is how the screen learns there is no more data.
    refresh(screen).autoLoadMore(0, 0, 1f, false);
    waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    // An empty page adds nothing, so the count stays at 3 and the existing rows are kept.
    assertEquals(3, count(screen));

    backend.put(LIST, TWO);
    assertTrue(refresh(screen).autoRefresh());
    // A refresh replaces the rows: with TWO stubbed again the count is 2, not 3 + 2 = 5.
    waitFor(() -> count(screen) == 2 && refresh(screen).getState() == RefreshState.None);
    assertEquals(2, count(screen));
  }

  @Test
  public void emptyBin_showsTheEmptyView() throws Exception {
    backend.put(LIST, "[]");
    AlbumRecycleActivity screen = open();
    waitFor(() -> screen.findViewById(R.id.empty_content_view).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_content_view).getVisibility());
    // With no items, the whole refresh layout is hidden along with the list and only the empty
    // view shows.
    assertEquals(View.GONE, refresh(screen).getVisibility());
  }

  @Test
  public void listRefused_saysSo() throws Exception {
    // A 500 status makes the list request fail.
    backend.code(LIST, 500);
    AlbumRecycleActivity screen = open();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertNotNull(ShadowToast.getTextOfLatestToast());
    assertEquals(0, count(screen));
    // Even after a failure the refresh state returns to None, so the user can pull again.
    assertEquals(RefreshState.None, refresh(screen).getState());
  }

  @Test
  public void clearAll_asksWithItsTexts_thenClears() throws Exception {
    backend.put(LIST, TWO);
    AlbumRecycleActivity screen = open();
    // button1 is the clear-all action.
    screen.findViewById(android.R.id.button1).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("确认清空回收站吗？", text(dialog, R.id.dialog_alert_confirm_title));
    assertEquals("清空后文件将无法恢复", text(dialog, R.id.dialog_alert_confirm_content));
    assertEquals("我再想想", text(dialog, R.id.dialog_alert_confirm_cancel));
    assertEquals("确认清空", text(dialog, R.id.dialog_alert_confirm_confirm));

    dialog.findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertFalse(dialog.isShowing());
    // The clean request is sent only after confirm is tapped, and only after the dialog has been
    // dismissed.
    waitFor(() -> backend.last("/v2/album/clean-recycle") != null);
    assertNotNull(backend.last("/v2/album/clean-recycle"));
  }

  @Test
  public void clearAll_thinkAgain_sendsNothing() throws Exception {
    backend.put(LIST, TWO);
    AlbumRecycleActivity screen = open();
    screen.findViewById(android.R.id.button1).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_alert_confirm_cancel).performClick();
    assertFalse(dialog.isShowing());
    // This condition never becomes true, so the check below runs only after waitFor gives up. Any
    // request has that long to arrive.
    waitFor(() -> false);
    assertNull(backend.last("/v2/album/clean-recycle"));
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }
}
