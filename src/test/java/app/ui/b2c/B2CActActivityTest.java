/*
 * Covers the topic page opened by topic id. It loads the topic from the index endpoint, shows its
 * title and one row per product, and opens the product detail screen when a row is tapped. When
 * the answer holds no topic, it closes with a toast. When the id is empty, it closes without
 * making any request.
 */
package app.ui.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import cn.fenberel.app.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class B2CActActivityTest extends AppTestBase {
  /**
   * One topic with one product and nextPage 0, so the list must settle at exactly one row.
   */
  static final String TOPIC = "{\"nextPage\":0,\"topicInfo\":{\"id\":\"7\",\"title\":\"夏日好物\",\"imgUrl\":\"t.png\","
      + "\"productList\":[{\"id\":11,\"prodName\":\"保温杯\",\"prodImg\":\"a.png\",\"originalPrice\":\"59.00\","
      + "\"sellingPrice\":\"39.00\",\"vipSellingPrice\":\"0.00\"}]}}";

  /**
   * Runs tasks each test left on the main looper before teardown, so none of them leaks into the
   * next test.
   */
  @After
  public void runPostedTasks() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static B2CActActivity open(String actId) {
    return Robolectric.buildActivity(B2CActActivity.class,
        B2CActActivity.createIntent(RuntimeEnvironment.getApplication(), actId)).setup().get();
  }

  @Test
  public void showsTheTopicAndItsProducts_andOpensOne() throws Exception {
    backend.put("/base/app/index/indexTopicindex", TOPIC);
    B2CActActivity activity = open("7");
    RecyclerView list = activity.findViewById(R.id.b2c_act_list_view);
    // Rows appear only after the topic answer is parsed, so the child count is polled.
    assertTrue(waitFor(() -> list.getChildCount() == 1));
    assertEquals("夏日好物", ((TextView) activity.findViewById(R.id.b2c_act_title)).getText().toString());
    assertEquals("保温杯", ((TextView) list.getChildAt(0).findViewById(R.id.b2c_item_product2_title)).getText().toString());
    // Tapping the single product row must start the detail screen, checked by the started intent's
    // class name.
    list.getChildAt(0).performClick();
    assertEquals(B2CShoppingDetailActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void noTopicInTheAnswer_closesThePage() throws Exception {
    // An answer with only nextPage and no topicInfo counts as no data.
    backend.put("/base/app/index/indexTopicindex", "{\"nextPage\":0}");
    B2CActActivity activity = open("7");
    assertTrue(waitFor(activity::isFinishing));
    assertEquals("无相关数据", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void noTopicId_closesWithoutLoading() {
    B2CActActivity activity = open("");
    // With an empty id the page finishes during setup itself, so no polling is needed and the
    // index endpoint is never requested.
    assertTrue(activity.isFinishing());
    assertNull(backend.last("/base/app/index/indexTopicindex"));
  }
}
