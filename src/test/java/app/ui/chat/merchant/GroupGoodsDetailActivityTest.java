/*
 * Robolectric tests for a merchant group's goods page, reached from the group profile's goods tab
 * or opened directly. The first test loads the profile, switches to its goods tab, waits for the
 * single stubbed goods row, and follows it to the goods page. From there, buying sends a buy
 * request, opens the product page, and raises the shown buy count. The second test opens the page
 * directly, deletes the goods through the overflow menu and a confirm dialog, and checks that the
 * delete request was sent.
 */
package app.ui.chat.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.chat.GroupProfileActivity;
import cn.fenberel.app.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A merchant group's goods tab: the goods listed there open their page, where "buy" leads to the linked product. */
public class GroupGoodsDetailActivityTest extends ChatTestBase {

  @Test
  public void goodsFromTheGroupsTab_openTheirPage_andBuyingOpensTheLinkedProduct() throws Exception {
    connect();
    // The stubbed group reports one goods item, which is the row the goods tab is expected to
    // list.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"面包店群\",\"member_count\":\"9\","
        + "\"type\":\"2\",\"is_applied\":\"1\",\"store_name\":\"麦香面包\","
        + "\"item_count\":{\"video_count\":\"0\",\"goods_count\":\"1\",\"coupon_count\":\"0\",\"task_count\":\"0\"}},"
        + "\"my_data\":{\"leader\":\"3\",\"is_top\":\"0\"},\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-goods/list", "{\"number\":\"1\",\"list\":[{\"id\":\"g5\",\"title\":\"全麦吐司\","
        + "\"price\":\"20\",\"discount_price\":\"15\",\"cover\":\"\"}]}");
    backend.put("/v2/group-goods/detail", "{\"id\":\"g5\",\"title\":\"全麦吐司\",\"price\":\"20\",\"discount_price\":\"15\","
        + "\"buy_number\":3,\"url\":\"88\"}");
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(chat, "103");
    GroupProfileActivity settings = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(chat).getNextStartedActivity()).setup().get();
    TabLayout tabs = settings.findViewById(R.id.tabLayoutGroupProfileHeight);
    assertTrue(waitFor(() -> tabs.getTabCount() == 3));
    // Selecting tab index 1 is what makes the goods tab request its list.
    tabs.getTabAt(1).select();
    assertTrue(waitFor(() -> backend.last("/v2/group-goods/list") != null));
    RecyclerView[] goods = {null};
    androidx.viewpager2.widget.ViewPager2 pager = settings.findViewById(R.id.viewPagerGroupProfileHeight);
    // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so tab pages are
    // looked up there by adapter position.
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    // Polls until the goods page is bound, its list has exactly one row, and that row has a view
    // holder; none of this is ready right after the tab switch.
    assertTrue(waitFor(() -> {
      RecyclerView.ViewHolder goodsPage = pages.findViewHolderForAdapterPosition(1);
      goods[0] = goodsPage == null ? null : goodsPage.itemView.findViewById(R.id.publicRecyclerView);
      return goods[0] != null && goods[0].getAdapter() != null && goods[0].getAdapter().getItemCount() == 1
          && goods[0].findViewHolderForAdapterPosition(0) != null;
    }));
    RecyclerView.ViewHolder row = goods[0].findViewHolderForAdapterPosition(0);
    assertEquals("全麦吐司", ((TextView) row.itemView.findViewById(R.id.tvGroupShoppingName)).getText().toString());
    // Tapping the row must start the goods page with an intent the test can capture and build
    // next.
    row.itemView.performClick();
    Intent open = shadowOf(settings).getNextStartedActivity();
    assertEquals(GroupGoodsDetailActivity.class.getName(), open.getComponent().getClassName());

    GroupGoodsDetailActivity page = Robolectric.buildActivity(GroupGoodsDetailActivity.class, open).setup().get();
    TextView title = page.findViewById(R.id.chat_group_goods_detail_title);
    assertTrue(waitFor(() -> "全麦吐司".equals(title.getText().toString())));
    // The discount price, not the list price of 20, is what the page shows in this field.
    assertEquals("15", ((TextView) page.findViewById(R.id.chat_group_goods_detail_discount_price)).getText().toString());
    page.findViewById(R.id.chat_group_goods_detail_buy_btn).performClick();
    Intent[] next = {null};
    // The product page starts only after the buy request, so the intent is captured inside the
    // polled lambda through the array.
    assertTrue(waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null));
    assertEquals(B2CShoppingDetailActivity.class.getName(), next[0].getComponent().getClassName());
    assertNotNull(backend.last("/v2/group-goods/buy"));
    // The stubbed buy_number is 3; after a purchase the page shows 4, one more than the reply.
    assertEquals("4", ((TextView) page.findViewById(R.id.chat_group_goods_detail_buy_count)).getText().toString());
  }

  @Test
  public void deleteConfirmed_deletesTheGoods() throws Exception {
    signIn();
    backend.put("/v2/group-goods/list", "{\"number\":\"2\",\"list\":[{\"id\":\"g5\",\"title\":\"全麦吐司\"},"
        + "{\"id\":\"g6\",\"title\":\"黑麦面包\"}]}");
    backend.put("/v2/group-goods/detail", "{\"id\":\"g5\",\"title\":\"全麦吐司\",\"price\":\"20\",\"discount_price\":\"15\"}");
    GroupGoodsDetailActivity page = Robolectric.buildActivity(GroupGoodsDetailActivity.class,
        GroupGoodsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "103", "1", "g5")).setup().get();
    TextView title = page.findViewById(R.id.chat_group_goods_detail_title);
    TextView count = page.findViewById(R.id.chat_group_goods_detail_all_count);
    // Waits for both the detail reply (title) and the list reply (number "2") before opening the
    // menu.
    assertTrue(waitFor(() -> "全麦吐司".equals(title.getText().toString()) && "2".equals(count.getText().toString())));
    // This button opens the popup menu whose list holds the page's actions.
    page.findViewById(android.R.id.button1).performClick();
    ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.pull_up_menu_dialog_list);
    // Row 1 of the menu starts the delete; row 0 is the edit action used in the publishing tests.
    items.performItemClick(null, 1, 1);
    // Deleting waits for a confirm dialog; only its confirm button sends the request.
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_confirm_confirm).performClick();
    assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/group-goods/delete-goods"));
  }
}
