/*
 * Tests the world feed tab on the home screen, opened through openTab with the feed path, so each
 * test starts once the first feed request has been made. Feed replies are built from the POST
 * template. The tests check the adapter count, the page field, the bound text of the first row
 * after a forced layout, the coupon sub-list of a coupon post, and the placeholder and loading
 * flag for empty and failing replies. One test clears the cached first page so it does not carry
 * into the tests after it.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.base.ApplicationCacheManager;
import app.model2.Login;
import app.model2.UserProfile;
import app.model2.event.SkipUtilEvent;
import app.ui.ActHome;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WorldFragmentTest extends HomeTabsTestBase {
  /**
   * Template for one feed entry: the outer type, then id and detail_id from the same number, the
   * content text, and time_create.
   */
  static final String POST = "{\"type\":\"%s\",\"data\":{\"id\":%d,\"detail_id\":\"%d\",\"type\":\"1\",\"content\":\"%s\","
      + "\"time_create\":\"%d\",\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\",\"pic\":\"h.png\"}}}";
  /**
   * post(1, "第一条") gives an entry of outer type "3", id 1, detail_id "1" and time_create "1001".
   */
  static String post(int id, String content) {
    return String.format(POST, "3", id, id, content, 1000 + id);
  }

  private WorldFragment openWorld() throws Exception {
    return openTab(SkipUtilEvent.GOTO_WORLD, WorldFragment.class, "/v3/xiaoshijie/index");
  }

  private RecyclerView list(WorldFragment world) {
    return world.getView().findViewById(R.id.discover_world_list);
  }

  @Test
  public void worldTab_showsPosts_andPagesOnLoadMore() throws Exception {
    backend.put("/v3/xiaoshijie/index", "[" + post(1, "第一条") + "," + post(2, "第二条") + "]");
    WorldFragment world = openWorld();
    RecyclerView list = list(world);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    assertEquals("t1", backend.last("/v3/xiaoshijie/index").header("token"));
    // The fragment's own page field reads 0 after the first load.
    assertEquals(0, world.page);
    // Measuring and laying out the list at 1080 by 1920 makes it create and bind its child rows,
    // so getChildAt(0) has a view to read.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    TextView text = list.getChildAt(0).findViewById(R.id.itemWordText);
    assertEquals("第一条", text.getText().toString());
    assertEquals(View.GONE, world.getView().findViewById(R.id.discover_world_no_data).getVisibility());

    // The stub is replaced before requestWorlds(false) is called, so the next request gets one
    // more post; the count of 3 shows the new page was appended to the first two, and page moves
    // to 1.
    backend.put("/v3/xiaoshijie/index", "[" + post(3, "第三条") + "]");
    world.requestWorlds(false);
    assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    assertEquals(1, world.page);
  }

  @Test
  public void couponPost_showsItsCoupons() throws Exception {
    // One post of type 5 carries two coupons, c1 with coupon_status "0" and c2 with coupon_status
    // "1".
    backend.put("/v3/xiaoshijie/index", "[{\"type\":\"5\",\"data\":{\"id\":7,\"detail_id\":\"7\",\"type\":\"5\","
        + "\"time_create\":\"1007\",\"user\":{\"user_id\":\"9\",\"nickname\":\"阿花\"},\"coupons\":["
        + "{\"coupon_id\":\"c1\",\"store_name\":\"花店\",\"coupon_title\":\"满50减10\",\"coupon_status\":\"0\"},"
        + "{\"coupon_id\":\"c2\",\"store_name\":\"面馆\",\"coupon_title\":\"8折\",\"coupon_status\":\"1\"}]}}]");
    WorldFragment world = openWorld();
    RecyclerView list = list(world);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    RecyclerView coupons = list.getChildAt(0).findViewById(R.id.world_item_coupon_list);
    assertEquals(2, coupons.getChildCount());
    View first = coupons.getChildAt(0);
    assertEquals("花店", ((TextView) first.findViewById(R.id.world_item_coupon_item_store_name)).getText().toString());
    assertEquals("满50减10", ((TextView) first.findViewById(R.id.world_item_coupon_item_title)).getText().toString());
    // The first coupon, status "0", is expected with a visible receive button; the second, status
    // "1", with a hidden receive button and a visible ok button.
    assertEquals(View.VISIBLE, first.findViewById(R.id.world_item_coupon_item_receive_btn).getVisibility());
    View second = coupons.getChildAt(1);
    assertEquals("8折", ((TextView) second.findViewById(R.id.world_item_coupon_item_title)).getText().toString());
    assertEquals(View.GONE, second.findViewById(R.id.world_item_coupon_item_receive_btn).getVisibility());
    assertEquals(View.VISIBLE, second.findViewById(R.id.world_item_coupon_item_ok_btn).getVisibility());
    // the feed's first page is kept for the next start: leave none behind for the other tests
    ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_WORLD_NEW, null);
  }

  @Test
  public void emptyFeed_showsThePlaceholder() throws Exception {
    backend.put("/v3/xiaoshijie/index", "[]");
    WorldFragment world = openWorld();
    // loading is the fragment's own flag; waiting for it to clear means the empty reply has been
    // handled before the placeholder is checked.
    assertTrue(waitFor(() -> !world.loading));
    assertEquals(View.VISIBLE, world.getView().findViewById(R.id.discover_world_no_data).getVisibility());
  }

  @Test
  public void refusedFeed_keepsTheListAndStopsLoading() throws Exception {
    // The feed answers with HTTP 500; the request is expected to end with loading cleared, the
    // list view still present and worlds left empty.
    backend.code("/v3/xiaoshijie/index", 500);
    WorldFragment world = openWorld();
    assertTrue(waitFor(() -> !world.loading));
    assertNotNull(list(world));
    assertEquals(0, world.worlds.size());
  }
}
