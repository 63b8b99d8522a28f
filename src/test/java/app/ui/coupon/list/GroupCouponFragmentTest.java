/*
 * Tests for the coupon tab of a group's profile. couponTab() connects and serves the group's data,
 * with the caller's leader value, and an empty member list. It then launches the profile for group
 * 81, jumps the pager to page 2, and polls until that page's list has items and laid-out rows. The
 * profile activity is handed back through page[0] because the starts the tests check are recorded
 * on it. One test opens a coupon's detail; the other shows that leader "1" gets an extra row for
 * publishing a coupon.
 */
package app.ui.coupon.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ChatTestBase;
import app.ui.chat.GroupProfileActivity;
import app.ui.coupon.AddCouponActivity;
import app.ui.coupon.CouponDetailActivity;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A group's coupons, the coupon tab of the group's profile. */
public class GroupCouponFragmentTest extends ChatTestBase {
  /**
   * Path the group's coupons are served from; the reply carries the store name and the list.
   */
  private static final String COUPONS = "/v2/group-main/group-coupon";

  /** The group's profile, as the group chat's settings button opens it, on its coupon tab. */
  private RecyclerView couponTab(String leader, Activity[] page) throws Exception {
    connect();
    // Only the leader value differs between tests: "3" in the first, "1" in the second.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"面馆福利群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"is_applied\":\"0\"},\"my_data\":{\"leader\":\"" + leader + "\",\"is_top\":\"0\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-main/get-group-members", "[]");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(host, "81");
    GroupProfileActivity profile = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    page[0] = profile;
    ViewPager2 pager = profile.findViewById(R.id.viewPagerGroupProfileHeight);
    // At least three pages must exist, since the coupon tab is at index 2.
    assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() >= 3));
    // false jumps straight to the page without a smooth scroll.
    pager.setCurrentItem(2, false);
    RecyclerView[] list = new RecyclerView[1];
    assertTrue(waitFor(() -> {
      // ViewPager2's first child is its internal RecyclerView. The holder for page 2 is null until
      // that page is bound, so the poll returns false until then.
      RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2);
      if (holder == null) {
        return false;
      }
      list[0] = holder.itemView.findViewById(R.id.publicRecyclerView);
      // Keeps polling until the tab's list exists and its adapter holds at least one item.
      if (list[0] == null || list[0].getAdapter() == null || list[0].getAdapter().getItemCount() == 0) {
        return false;
      }
      // the profile's generated layout leaves its pager no height (chat's layout): the tab's list is
      // given a screen's room here so that its rows are laid out
      list[0].measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
      list[0].layout(0, 0, 320, 470);
      // Succeeds once the forced layout has produced rows.
      return list[0].getChildCount() > 0;
    }));
    return list[0];
  }

  @Test
  public void showsTheStoresCoupons_andOpensOne() throws Exception {
    // One coupon with use_status "0"; its tvItemGrap button opens the detail page.
    backend.put(COUPONS, "{\"store_name\":\"小面馆\",\"list\":[{\"id\":\"8\",\"coupon_title\":\"满100减10\",\"use_status\":\"0\"}]}");
    Activity[] page = new Activity[1];
    RecyclerView list = couponTab("3", page);
    View row = list.getChildAt(0);
    assertEquals("小面馆", ((TextView) row.findViewById(R.id.tvItemcouponName)).getText().toString());
    assertEquals("满100减10", ((TextView) row.findViewById(R.id.tvItemContent)).getText().toString());
    row.findViewById(R.id.tvItemGrap).performClick();
    Intent detail = shadowOf(page[0]).getNextStartedActivity();
    assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail intent carries the coupon id as "couponId".
    assertEquals("8", detail.getStringExtra("couponId"));
  }

  @Test
  public void theGroupOwner_getsARowToPublishOne() throws Exception {
    // use_status "1" shows the tvItemGrapHave label on the row.
    backend.put(COUPONS, "{\"store_name\":\"小面馆\",\"list\":[{\"id\":\"8\",\"coupon_title\":\"满100减10\",\"use_status\":\"1\"}]}");
    Activity[] page = new Activity[1];
    RecyclerView list = couponTab("1", page);
    // Two rows: the coupon, then the publish row.
    assertTrue(waitFor(() -> list.getChildCount() == 2));
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvItemGrapHave).getVisibility());
    View add = list.getChildAt(1).findViewById(R.id.rlAddCoupon);
    assertEquals(View.VISIBLE, add.getVisibility());
    add.performClick();
    // The publish row starts AddCouponActivity from the profile.
    assertEquals(AddCouponActivity.class.getName(), shadowOf(page[0]).getNextStartedActivity().getComponent().getClassName());
  }
}
