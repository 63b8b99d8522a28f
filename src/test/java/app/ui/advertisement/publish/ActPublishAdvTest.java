/*
 * Covers the ad publishing screen from filling it to paying. The @Before logs in with token t1 as
 * a VIP and registers the tier settings reply. It then opens the screen through
 * AppUtil.jumpToPage, as the app routes post_new_ads, and waits until the browse tier list holds
 * both tiers. Tests fill the screen by answering, in the order started, each child screen it opens
 * for a result: goods, targeting and topics. pay taps the pay button between two looper drains, so
 * the check toast or request it triggers has run before the asserts.
 */
package app.ui.advertisement.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.ActPay;
import app.ui.ActTopics;
import app.util.AppUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActPublishAdvTest extends AppTestBase {
  /**
   * Two tiers per list. The fixed one has money 10, which becomes the shown ￥10.0. The custom one
   * has unit_price 0.5, and custom amounts are checked against it.
   */
  static final String TIERS = "{\"value\":[{\"num\":\"100\",\"unit_price\":\"0.1\",\"money\":\"10\"},"
      + "{\"num\":\"0\",\"unit_price\":\"0.5\",\"custom_title\":\"自定义\"}]}";
  /**
   * The same tiers answer for browse, depth and download, so a row index means the same tier in
   * every list.
   */
  static final String SET = "{\"pro_browse\":" + TIERS + ",\"pro_depth\":" + TIERS + ",\"pro_download\":" + TIERS + "}";

  private ActPublishAdv act;

  @Before
  public void open() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.vip = 1;
    UserProfileManager.setProfile(profile);
    backend.put("/v2/ads/set-new", SET);
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "post_new_ads");
    // jumpToPage must have started the screen, and this intent is reused so the screen gets the
    // extras the routing put on it.
    Intent intent = shadowOf(caller).getNextStartedActivity();
    shadowOf(caller).getNextStartedActivityForResult(); // the instrumentation lists plain starts there too
    assertEquals(ActPublishAdv.class.getName(), intent.getComponent().getClassName());
    act = Robolectric.buildActivity(ActPublishAdv.class, intent).setup().get();
    RecyclerView browse = act.findViewById(R.id.id_publish_ad_browse_type_list);
    // The tier lists fill only once the set-new reply has been handled, so the tests wait for both
    // rows before tapping any.
    assertTrue(waitFor(() -> browse.getAdapter() != null && browse.getAdapter().getItemCount() == 2));
  }

  /** Taps a tier row as the list's own row click does. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void tapTier(int listId, int pos) {
    RecyclerView list = act.findViewById(listId);
    RecyclerView.Adapter adapter = list.getAdapter();
    // Creating and binding a holder by hand avoids a layout pass. The click listener that the
    // adapter binds is what the screen reacts to.
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
    adapter.bindViewHolder(holder, pos);
    holder.itemView.performClick();
  }

  /** Answers the screen the last started activity-for-result went to. */
  private void answer(Class<?> expected, Intent data) {
    // Each call consumes the next queued start, so answers must follow the order in which the
    // screen opened its children.
    org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(expected.getName(), sent.intent.getComponent().getClassName());
    // Delivers RESULT_OK and the data to the screen, as the child screen would when it finishes.
    shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK, data);
  }

  private void pay() {
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.id_publish_task_btn_pay).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void goodsTiersTargetAndTopic_releaseTheAd_thenOrderAndPay() throws Exception {
    backend.put("/v2/ads/release", "{\"ads_id\":\"31\",\"total\":{\"total_money\":\"10\"}}");
    backend.put("/v2/ads/order", "{\"payment\":{\"order_no\":\"A1\",\"money\":\"10\",\"pay_types\":\"balance\"}}");

    act.findViewById(R.id.id_publish_ad_product_layout).performClick();
    answer(ActPublishAdvGoods.class, new Intent().putExtra("DATA_JSON",
        "{\"content\":\"新店开业\",\"product_name\":\"餐饮\",\"product_price\":\"9.9\",\"location_name\":\"人民路1号\"}"));
    assertEquals("新店开业", ((TextView) act.findViewById(R.id.id_publish_ad_product_name)).getText().toString());

    tapTier(R.id.id_publish_ad_browse_type_list, 0);
    // Tier 0's money of 10 alone makes up the total, shown with one decimal.
    assertEquals("￥10.0", ((TextView) act.findViewById(R.id.id_publish_task_pay_amount)).getText().toString());

    // Drained before each row click, for the same one-click-per-frame reason as in pay.
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.id_publish_ad_precise_layout).performClick();
    answer(ActPublishAdvPreciseDelivery.class, new Intent().putExtra("geoType", "1").putExtra("showText", "5公里"));
    assertEquals("5公里", ((TextView) act.findViewById(R.id.id_publish_ad_topic_area)).getText().toString());

    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.id_publish_ad_topic_layout).performClick();
    answer(ActTopics.class, new Intent().putExtra("topics", "[{\"name\":\"美食\",\"topic_id\":\"4\"}]"));
    assertEquals("美食", ((TextView) act.findViewById(R.id.id_publish_ad_topic_text)).getText().toString());

    ((CheckBox) act.findViewById(R.id.publish_agree)).setChecked(true);
    pay();
    // Release and then order run asynchronously, and the payment screen's start comes last, so the
    // test waits on both together.
    assertTrue(waitFor(() -> backend.last("/v2/ads/order") != null
        && shadowOf(act).peekNextStartedActivityForResult() != null));
    // The release request must carry the login token as a header.
    assertEquals("t1", backend.last("/v2/ads/release").header("token"));
    Intent sent = shadowOf(act).getNextStartedActivityForResult().intent;
    assertEquals(ActPay.class.getName(), sent.getComponent().getClassName());
  }

  @Test
  public void checksRunInOrder_andNothingIsSentUntilTheyPass() throws Exception {
    // The checks run in this order: agreement, goods, a browse or depth tier, the download link
    // once a download tier is picked, then targeting. Each pay shows only the first check that
    // fails.
    pay();
    assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
    ((CheckBox) act.findViewById(R.id.publish_agree)).setChecked(true);
    pay();
    assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());

    act.findViewById(R.id.id_publish_ad_product_layout).performClick();
    answer(ActPublishAdvGoods.class, new Intent().putExtra("DATA_JSON", "{\"content\":\"新店\",\"product_name\":\"餐饮\"}"));
    pay();
    assertEquals("浏览奖赏和深度推广至少选择一项", ShadowToast.getTextOfLatestToast());

    // a download tier asks for the app's link
    tapTier(R.id.id_publish_ad_depth_extension_list, 0);
    tapTier(R.id.id_publish_ad_download_extension_list, 0);
    ((EditText) act.findViewById(R.id.adv_link)).setText("   ");
    pay();
    assertEquals("请填写您的APP下载链接", ShadowToast.getTextOfLatestToast());

    ((EditText) act.findViewById(R.id.adv_link)).setText("https://app.example/dl");
    pay();
    assertEquals("请设置广告的精准投放区域", ShadowToast.getTextOfLatestToast());
    // Every pay so far stopped at a failing check, so release was never called.
    assertNull(backend.last("/v2/ads/release"));
  }

  @Test
  public void customTier_refusesAPricePerItemBelowTheUnitPrice() throws Exception {
    // Row 1 is the custom tier, which opens an amount dialog.
    tapTier(R.id.id_publish_ad_depth_extension_list, 1);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_total)).setText("10");
    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_count)).setText("100");
    // 10 over 100 items is 0.1 each, below the tier's unit_price of 0.5, so a toast appears and
    // the dialog stays open.
    dialog.findViewById(R.id.id_publish_task_custom_ok).performClick();
    assertEquals("金额除以个数，不得小于0.5", ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());

    ((EditText) dialog.findViewById(R.id.id_publish_task_custom_count)).setText("20");
    // 10 over 20 items is exactly 0.5, which is not below the unit price, so the dialog closes and
    // the depth total shows ￥10.0.
    dialog.findViewById(R.id.id_publish_task_custom_ok).performClick();
    assertTrue(!dialog.isShowing());
    assertEquals("￥10.0", ((TextView) act.findViewById(R.id.publish_ad_pay_amount_total1)).getText().toString());
  }
  @Test
  public void goodsVideo_goesToVod_andAFailedUploadReleasesNothing() throws Exception {
    // The upload first asks create-upload-video for an address and auth. That reply is given here,
    // so the failure comes from the VOD upload step itself.
    backend.put("/v2/video/create-upload-video", "{\"VideoId\":\"v1\",\"UploadAddress\":\"addr\",\"UploadAuth\":\"auth\"}");
    java.io.File video = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.mp4");
    // A short file on disk gives the srcVideo path something to upload.
    java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
    act.findViewById(R.id.id_publish_ad_product_layout).performClick();
    answer(ActPublishAdvGoods.class, new Intent().putExtra("DATA_JSON", "{\"content\":\"新店开业\",\"product_name\":\"餐饮\"}")
        .putExtra("srcVideo", video.getPath()).putExtra("srcVideoCover", video.getPath() + ".jpg"));
    tapTier(R.id.id_publish_ad_browse_type_list, 0);
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.id_publish_ad_precise_layout).performClick();
    answer(ActPublishAdvPreciseDelivery.class, new Intent().putExtra("geoType", "3").putExtra("showText", "全国"));
    shadowOf(Looper.getMainLooper()).idle();
    act.findViewById(R.id.id_publish_ad_topic_layout).performClick();
    answer(ActTopics.class, new Intent().putExtra("topics", "[{\"name\":\"美食\",\"topic_id\":\"4\"}]"));
    ((CheckBox) act.findViewById(R.id.publish_agree)).setChecked(true);
    pay();
    // the VOD service is not reachable here: its failure is shown and nothing is released
    assertTrue(waitFor(() -> "视频上传服务不可用".equals(ShadowToast.getTextOfLatestToast())));
    // The upload request went out with the login token before the VOD step failed.
    assertEquals("t1", backend.last("/v2/video/create-upload-video").header("token"));
    assertNull(backend.last("/v2/ads/release"));
  }
}
