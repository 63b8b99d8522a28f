/*
 * Reaches the merchant success screen through the group profile. openedFromTheSettings stubs group
 * 91's data with the caller's store_id fragment spliced in and opens the profile. It then waits
 * for the group name to load, taps the merchant row and replays the intent that tap starts. One
 * test serves a store id and expects step one of the merchant info flow to start with it while the
 * screen finishes. The other leaves the id out and expects a toast, no started activity and the
 * screen left open.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.activity.MerchantCAStep1_InfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A merchant group's owner opens the store's info submission from the group settings. */
public class OpenMerchantGroupSuccessActivityTest extends ChatTestBase {

  /**
   * storeIdField is pasted raw into the group_data object, so it must be either empty or start
   * with a comma, as in ,"store_id":"s9".
   */
  private OpenMerchantGroupSuccessActivity openedFromTheSettings(String storeIdField) throws Exception {
    // Type 2 with is_applied 1 and my_data leader 1 describe the owner of an applied merchant
    // group, the case in which the merchant row is asserted visible. group_task_android 0 leaves
    // the task tab switched off.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"面包店群\",\"member_count\":\"9\","
        + "\"type\":\"2\",\"is_applied\":\"1\",\"store_name\":\"麦香面包\"" + storeIdField + ","
        + "\"item_count\":{\"video_count\":\"0\",\"goods_count\":\"0\",\"coupon_count\":\"0\",\"task_count\":\"0\"}},"
        + "\"my_data\":{\"leader\":\"1\",\"is_top\":\"0\"},\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"1\",\"nickname\":\"Me\"}]");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(host, "91");
    GroupProfileActivity settings = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    TextView name = settings.findViewById(R.id.tvGroupProfileName);
    // The name filling in marks that the group data answer has been applied, so the row's
    // visibility already reflects it.
    assertTrue(waitFor(() -> name.getText().length() > 0));
    View row = settings.findViewById(R.id.rlGroupProfileMerchantAuth);
    assertEquals(View.VISIBLE, row.getVisibility());
    row.performClick();
    Intent started = shadowOf(settings).getNextStartedActivity();
    assertEquals(OpenMerchantGroupSuccessActivity.class.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(OpenMerchantGroupSuccessActivity.class, started).setup().get();
  }

  @Test
  public void theButton_opensStepOneForTheGroupsStore_andCloses() throws Exception {
    connect();
    OpenMerchantGroupSuccessActivity page = openedFromTheSettings(",\"store_id\":\"s9\"");
    page.findViewById(R.id.chat_merchant_open_group_update_ca_btn).performClick();
    Intent step1 = shadowOf(page).getNextStartedActivity();
    assertEquals(MerchantCAStep1_InfoActivity.class.getName(), step1.getComponent().getClassName());
    // The store id reaches step one as the string extra store_id, unchanged from the served value
    // s9.
    assertEquals("s9", step1.getStringExtra("store_id"));
    assertTrue(page.isFinishing());
  }

  @Test
  public void aGroupWithoutAStoreId_isRefused_andTheScreenStays() throws Exception {
    connect();
    // An empty fragment leaves store_id out of the group data altogether.
    OpenMerchantGroupSuccessActivity page = openedFromTheSettings("");
    page.findViewById(R.id.chat_merchant_open_group_update_ca_btn).performClick();
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page).getNextStartedActivity());
    assertFalse(page.isFinishing());
  }
}
