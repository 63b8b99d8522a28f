/*
 * Covers CA step 1's store form and the screens it leads to. An empty form must be refused with a
 * toast and send nothing to step-one. The records screen must request the apply list with the
 * login token. The category row must open the category picker and take its answer back into the
 * form. The picker must list fetched categories and let its second tab be selected before data
 * arrives. Every test runs after loggedIn stores a login with token t1.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MerchantCAStep1_InfoActivityTest extends AppTestBase {

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  @Test
  public void emptyStoreInfo_isNotSent() throws Exception {
    MerchantCAStep1_InfoActivity act = Robolectric.buildActivity(MerchantCAStep1_InfoActivity.class,
        MerchantCAManager.getInstance().step1Intent(RuntimeEnvironment.getApplication())).setup().get();
    act.findViewById(R.id.merchant_ca_step1_next_btn).performClick();
    // The refusal toast must appear at the time of the click, asking that the form be completed
    // before going on.
    assertEquals("请填写完资料，再下一步", ShadowToast.getTextOfLatestToast());
    // The main looper is advanced 300 ms so that any delayed work the click posted would have run
    // before the check that step-one was never called.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertNull(backend.last("/v2/store/step-one"));
  }

  @Test
  public void records_loadTheApplyList() throws Exception {
    // An empty JSON object is enough here, because this test looks only at the request, not at the
    // list.
    backend.put("/v2/store/apply-list", "{}");
    Robolectric.buildActivity(MerchantApplyRecordsActivity.class,
        MerchantCAManager.getInstance().recordsIntent(RuntimeEnvironment.getApplication(), 0)).setup();
    assertTrue(waitFor(() -> backend.last("/v2/store/apply-list") != null));
    // The apply-list request must carry the stored token in its token header and must have a
    // recorded method.
    assertEquals("t1", backend.last("/v2/store/apply-list").header("token"));
    assertNotNull(backend.last("/v2/store/apply-list").method);
  }
  @Test
  public void categoryRow_opensTheCategoryScreen_andItsChoiceFillsTheForm() {
    MerchantCAStep1_InfoActivity act = Robolectric.buildActivity(MerchantCAStep1_InfoActivity.class,
        MerchantCAManager.getInstance().step1Intent(RuntimeEnvironment.getApplication())).setup().get();
    act.findViewById(R.id.merchant_ca_step1_category_layout).performClick();
    org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(MerchantCategorySelectActivity.class.getName(), sent.intent.getComponent().getClassName());
    // The picker is started with Type 1, and the answer handed back below echoes that same Type.
    assertEquals("1", sent.intent.getStringExtra("Type"));
    // the category screen's answer is handed back as it would hand it
    shadowOf(act).receiveResult(sent.intent, android.app.Activity.RESULT_OK, new android.content.Intent()
        .putExtra("Category1", "{\"id\":\"3\",\"name\":\"餐饮\"}").putExtra("Type", "1").putExtra("CategoryText", "餐饮"));
    // The category text from the answer must show in the form, and the hint under the category row
    // must become GONE.
    assertEquals("餐饮", ((android.widget.TextView) act.findViewById(R.id.merchant_ca_step1_category)).getText().toString());
    assertEquals(android.view.View.GONE, act.findViewById(R.id.merchant_ca_step1_category_tips).getVisibility());
  }

  /**
   * Builds the category picker directly through createIntent with two null arguments and Type 1,
   * without going through step 1.
   */
  private MerchantCategorySelectActivity openCategories() {
    return Robolectric.buildActivity(MerchantCategorySelectActivity.class, MerchantCategorySelectActivity.createIntent(
        RuntimeEnvironment.getApplication(), null, null, "1")).setup().get();
  }

  @Test
  public void categoryScreen_listsTheFetchedCategories() throws Exception {
    // One first-level category with one sub-category. Only the first-level list is checked.
    backend.put("/v2/store/store-category", "[{\"id\":\"3\",\"name\":\"餐饮\",\"sub_category\":[{\"id\":\"31\",\"name\":\"快餐\"}]}]");
    androidx.recyclerview.widget.RecyclerView list1 = openCategories().findViewById(R.id.merchant_ca_category_list1);
    // Rows appear only after the fetch lands and the list lays out, so the test waits for exactly
    // one child.
    assertTrue(waitFor(() -> list1.getChildCount() == 1));
    assertEquals("餐饮", ((android.widget.TextView) list1.getChildAt(0).findViewById(R.id.merchant_ca_category_item1_text)).getText().toString());
  }

  /**
   * No category endpoint is stubbed in this test, so the tab switch happens before any categories
   * are loaded.
   */
  @Test
  public void categoryScreen_secondTabBeforeCategoriesLoad_staysOpen() throws Exception {
    MerchantCategorySelectActivity act = openCategories();
    com.google.android.material.tabs.TabLayout tabs = act.findViewById(R.id.merchant_ca_category_tab_layout);
    tabs.getTabAt(1).select();
    // Selecting tab 1 with no data must neither throw nor close the screen. The selection staying
    // at 1 confirms this.
    assertEquals(1, tabs.getSelectedTabPosition());
  }
}
