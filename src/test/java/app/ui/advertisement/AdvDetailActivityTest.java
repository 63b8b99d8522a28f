/*
 * Opens AdvDetailActivity by ad id "88" and answers /v2/ads/view with ads carrying two rewards: a
 * read reward of 0.5 and a share reward of 1. The read reward is claimed through
 * /v2/ads-order/profit only after a five-second countdown, driven by advancing the main looper.
 * The share reward is claimed when an app.action.SHARE broadcast arrives, and a successful claim
 * hides its panel. An ad with is_permissions 1 shows a limit panel and claims nothing, a failed
 * claim leaves the share reward showing, and tapping the location of an ad without a place keeps
 * the page open.
 */
package app.ui.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;

import java.time.Duration;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdvDetailActivityTest extends AppTestBase {
  /**
   * Both rewards are not yet obtained (if_obtain 0); the fragment is spliced inside each ad's JSON
   * object.
   */
  static final String REWARDS = "\"rewards\":[{\"type\":\"read\",\"name\":\"浏览奖赏\",\"if_obtain\":0,\"money\":0.5},"
      + "{\"type\":\"share\",\"name\":\"深度推广\",\"if_obtain\":0,\"money\":1}]";

  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
  }

  /**
   * Returns once the no-browse hint has text, which shows that the ad reply has been applied.
   */
  private AdvDetailActivity open(String ad) throws Exception {
    backend.put("/v2/ads/view", ad);
    AdvDetailActivity act = Robolectric.buildActivity(AdvDetailActivity.class,
        AdvDetailActivity.createIntentFromId(RuntimeEnvironment.getApplication(), "88")).setup().get();
    TextView hint = act.findViewById(R.id.adv_detail_layout_no_browse_text);
    assertTrue(waitFor(() -> hint.getText().length() > 0));
    return act;
  }

  private static boolean shown(AdvDetailActivity act, int id) {
    return act.findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void opensById_andLoadsTheAd() throws Exception {
    backend.put("/v2/ads/view", "{}");
    AdvDetailActivity act = Robolectric.buildActivity(AdvDetailActivity.class,
        AdvDetailActivity.createIntentFromId(RuntimeEnvironment.getApplication(), "88")).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/ads/view") != null));
    assertEquals("t1", backend.last("/v2/ads/view").header("token"));
    // With a bare {} reply, 500 ms of looper time must pass without the page being destroyed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(!act.isDestroyed());
  }

  @Test
  public void readReward_isClaimedAfterTheFiveSecondCountdown() throws Exception {
    backend.put("/v2/ads-order/profit", "{}");
    AdvDetailActivity act = open("{\"detail_id\":\"88\",\"content\":\"新店开业\",\"user\":{\"id\":\"9\"}," + REWARDS + "}");
    // The two rewards in the reply give the count 2 in the hint.
    assertEquals("聪明的你 刚刚发现了2个红包！快去领取吧！",
        ((TextView) act.findViewById(R.id.adv_detail_layout_no_browse_text)).getText().toString());
    assertTrue(shown(act, R.id.adv_detail_layout_browse));
    // At 3 s into the 5 s countdown nothing is claimed yet; the next 3 s (6 s in all) pass the
    // mark and the claim is sent.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertNull(backend.last("/v2/ads-order/profit"));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(waitFor(() -> !shown(act, R.id.adv_detail_layout_browse)));
    assertEquals("t1", backend.last("/v2/ads-order/profit").header("token"));
    // the claimed 0.5 shows in the total panel, and the detail is loaded again for the counts
    assertTrue(shown(act, R.id.adv_detail_layout_receive_total));
    assertEquals("0.5", ((TextView) act.findViewById(R.id.adv_detail_layout_receive_total_text)).getText().toString());
  }

  @Test
  public void shareBroadcast_claimsTheShareReward() throws Exception {
    backend.put("/v2/ads-order/profit", "{}");
    AdvDetailActivity act = open("{\"detail_id\":\"88\",\"user\":{\"id\":\"9\"}," + REWARDS + "}");
    assertTrue(shown(act, R.id.adv_detail_receive_share));
    // The broadcast is sent from the activity itself, with the action the page listens for to
    // learn that a share happened.
    act.sendBroadcast(new Intent("app.action.SHARE"));
    assertTrue(waitFor(() -> !shown(act, R.id.adv_detail_receive_share)));
    assertNotNull(backend.last("/v2/ads-order/profit"));
  }

  @Test
  public void adWithoutPermission_showsTheLimitPanel_andClaimsNothing() throws Exception {
    AdvDetailActivity act = open("{\"detail_id\":\"88\",\"is_permissions\":1,\"user\":{\"id\":\"9\"}," + REWARDS + "}");
    assertTrue(shown(act, R.id.adv_detail_layout_receive_limit));
    assertTrue(!shown(act, R.id.adv_detail_layout_browse));
    // Seven seconds pass the five-second countdown with room to spare, yet no claim request is
    // made.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    assertNull(backend.last("/v2/ads-order/profit"));
  }

  @Test
  public void failedClaim_keepsTheRewardOpen() throws Exception {
    // The claim answers HTTP 500: the request is still sent, but the share reward panel must stay
    // visible.
    backend.code("/v2/ads-order/profit", 500);
    AdvDetailActivity act = open("{\"detail_id\":\"88\",\"user\":{\"id\":\"9\"}," + REWARDS + "}");
    act.sendBroadcast(new Intent("app.action.SHARE"));
    assertTrue(waitFor(() -> backend.last("/v2/ads-order/profit") != null));
    // 300 ms of looper time lets the failed reply be handled before visibility is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(shown(act, R.id.adv_detail_receive_share));
  }

  @Test
  public void adWithoutPlace_tappingTheLocation_keepsThePage() throws Exception {
    AdvDetailActivity act = open("{\"detail_id\":\"88\",\"user\":{\"id\":\"9\"}," + REWARDS + "}");
    shadowOf(Looper.getMainLooper()).idle(); // Butterknife takes one click per frame
    act.findViewById(R.id.adv_detail_goods_location).performClick();
    assertTrue(!act.isFinishing());
  }
}
