/*
 * Drives the merchant application records screen under Robolectric. Setup stores a login with
 * token t1, stubs the apply-list endpoint with three records, opens the screen and waits until its
 * list adapter holds all three. Each test lays out the list, takes one row by position and checks
 * which action buttons show and where a click leads. The first row reopens step 1, the second asks
 * the backend to copy the application before step 1 opens, and the third opens the store detail
 * with the record's store_id. The last test checks that the reject screen hands off to the records
 * screen and then finishes.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.ui.merchant.MerchantDetailsActivity;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The CA records: continue an application, re-apply after a rejection, open a certified store; the reject screen. */
public class MerchantApplyRecordsActivityTest extends AppTestBase {
  /**
   * Three records in list order, one per deal_type the tests cover: deal_type 1 at position 0,
   * deal_type 3 with copy_new 0 at position 1, and deal_type 4 at position 2 carrying store_id 31,
   * which the store-detail test expects back as an extra.
   */
  static final String RECORDS = "{\"list\":["
      + "{\"id\":\"7\",\"name\":\"小店\",\"title\":\"待完善\",\"deal_type\":\"1\"},"
      + "{\"id\":\"6\",\"name\":\"小店\",\"title\":\"被驳回\",\"deal_type\":\"3\",\"copy_new\":\"0\"},"
      + "{\"id\":\"5\",\"name\":\"小店\",\"title\":\"已开通\",\"deal_type\":\"4\",\"store_id\":\"31\"}]}";

  /**
   * The screen under test, built again by open() before each test.
   */
  private MerchantApplyRecordsActivity act;
  private RecyclerView list;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    // Tests check for this token in the token header of later backend requests.
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The stub is put in place before the activity is built, so its first list request already
    // gets the three records.
    backend.put("/v2/store/apply-list", RECORDS);
    act = Robolectric.buildActivity(MerchantApplyRecordsActivity.class,
        MerchantCAManager.getInstance().recordsIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    list = act.findViewById(R.id.merchant_ca_apply_list);
    // The list fills asynchronously. Waiting for exactly three items makes sure that positions 0,
    // 1 and 2 used below exist.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
  }

  private View row(int pos) {
    // Measuring and laying out the list at a fixed 1080 by 3000 pixels binds view holders, so
    // findViewHolderForAdapterPosition can find the row. If no holder is bound, the itemView
    // access throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 3000);
    return list.findViewHolderForAdapterPosition(pos).itemView;
  }

  /**
   * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden. It throws if the row has
   * no view with that id.
   */
  private static boolean shown(View row, int id) {
    return row.findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void continue_reopensStep1ForThatApplication() {
    // Position 0 is the deal_type 1 record, which must offer btn1 and must not offer btn3.
    View row = row(0);
    assertTrue(shown(row, R.id.merchant_ca_apply_records_item_btn1));
    assertTrue(!shown(row, R.id.merchant_ca_apply_records_item_btn3));
    row.findViewById(R.id.merchant_ca_apply_records_item_btn1).performClick();
    // Step 1 is started for a result, so it is read from the for-result queue rather than from
    // getNextStartedActivity.
    ShadowActivity.IntentForResult next = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(MerchantCAStep1_InfoActivity.class.getName(), next.intent.getComponent().getClassName());
  }

  @Test
  public void reapply_copiesTheApplication_thenOpensStep1() throws Exception {
    // The copy endpoint answers with a new apply_id 8 for store 31. The test checks only that step
    // 1 opens after the copy.
    backend.put("/v2/store/copy-new", "{\"apply_id\":\"8\",\"store_id\":\"31\"}");
    View row = row(1);
    assertTrue(shown(row, R.id.merchant_ca_apply_records_item_btn2));
    row.findViewById(R.id.merchant_ca_apply_records_item_btn2).performClick();
    // The copy call is asynchronous. peek waits for the start without removing it, which leaves it
    // for the get call below.
    assertTrue(waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null));
    // The copy request must carry the t1 token that open() stored.
    assertEquals("t1", backend.last("/v2/store/copy-new").header("token"));
    assertEquals(MerchantCAStep1_InfoActivity.class.getName(),
        shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
  }

  @Test
  public void certifiedStore_opensTheStoreDetail() {
    // Position 2 is the deal_type 4 record, whose store_id 31 must reach the detail screen.
    View row = row(2);
    assertTrue(shown(row, R.id.merchant_ca_apply_records_item_btn3));
    row.findViewById(R.id.merchant_ca_apply_records_item_btn3).performClick();
    Intent next = shadowOf(act).getNextStartedActivity();
    assertEquals(MerchantDetailsActivity.class.getName(), next.getComponent().getClassName());
    // The store id travels as a string extra, not as a number.
    assertEquals("31", next.getStringExtra("store_id"));
  }

  @Test
  public void rejectScreen_showsTheReason_andLeadsToTheRecords() {
    // The reject screen is built on its own from rejectIntent with a reason text, which must
    // appear unchanged in the error message view.
    MerchantCARejectActivity reject = Robolectric.buildActivity(MerchantCARejectActivity.class,
        MerchantCAManager.getInstance().rejectIntent(RuntimeEnvironment.getApplication(), "营业执照照片不清晰")).setup().get();
    assertEquals("营业执照照片不清晰", ((TextView) reject.findViewById(R.id.merchant_ca_reject_error_msg)).getText().toString());
    reject.findViewById(R.id.merchant_ca_reject_record_btn).performClick();
    // The test expects the start to be recorded on the application's shadow, not on the reject
    // activity's.
    assertEquals(MerchantApplyRecordsActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    // After handing off to the records screen, the reject screen must finish itself.
    assertTrue(reject.isFinishing());
  }
}
