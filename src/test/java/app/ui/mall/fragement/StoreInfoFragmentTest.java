/*
 * Opens the store page, moves its ViewPager2 to the third page, and checks the info fields built
 * from a stubbed shopInfo response. It also checks that the more link opens
 * StoreQualificationActivity.
 */
package app.ui.mall.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.mall.store.StoreQualificationActivity;
import app.ui.mall.util.dialog.StorePageTestBase;
import cn.fenberel.app.R;

import org.junit.Test;

/** The store page's "商家" tab: address, hours, licences. */
public class StoreInfoFragmentTest extends StorePageTestBase {
  private static final String INFO = "/business/app/shop/shopInfo";

  @Test
  public void showsTheStoresInfo_andOpensItsLicences() throws Exception {
    backend.put(INFO, "{\"shopInfo\":{\"id\":4,\"name\":\"小面馆\",\"address\":\"体育西路1号\",\"mainCategory\":\"美食\","
        + "\"assistantCategory\":\"面馆\",\"distance\":\"1.2km\",\"shopOpenStartTime\":\"09:00\",\"shopOpenEndTime\":\"21:00\","
        + "\"shopNotice\":\"欢迎\",\"businessLicense\":\"b.png\",\"licence\":\"l.png\",\"shopImages\":[]}}");
    // openMenu only brings the store page up; the info tab then lives in the base class's store
    // activity.
    openMenu("牛肉面");
    ((ViewPager2) store.findViewById(R.id.viewPager)).setCurrentItem(2, false);
    // The view is looked up inside the wait because the tab's layout does not exist until its page
    // is shown and bound.
    assertTrue(waitFor(() -> store.findViewById(R.id.tvStoreInfoNameAddress) != null
        && "体育西路1号".equals(((TextView) store.findViewById(R.id.tvStoreInfoNameAddress)).getText().toString())));
    // The category line joins mainCategory and assistantCategory with "/" after a label, and the
    // hours line joins start and end with "-".
    assertEquals("商家营业品类：美食/面馆", ((TextView) store.findViewById(R.id.tvStoreInfoCategory)).getText().toString());
    assertEquals("营业时间：09:00-21:00", ((TextView) store.findViewById(R.id.tvStoreInfoTime)).getText().toString());
    store.findViewById(R.id.tvStoreInfoMore).performClick();
    // The licence screen is started from the store activity itself, so that activity's shadow
    // holds the intent.
    Intent next = shadowOf(store).getNextStartedActivity();
    assertEquals(StoreQualificationActivity.class.getName(), next.getComponent().getClassName());
  }
}
