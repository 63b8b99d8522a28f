/*
 * Follows the "authMerchant" page key from a plain host activity to MerchantACActivity. It then
 * builds that screen from the recorded intent and taps its certification button, which must start
 * step 1 of CA for a result.
 */
package app.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestBase;
import app.util.AppUtil;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.activity.MerchantCAStep1_InfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** "我要做老板": the not-yet-certified screen leads to CA step 1. */
public class MerchantACActivityTest extends AppTestBase {

  @Test
  public void authMerchant_leadsToCertificationStep1() {
    // A bare Activity gives jumpToPage a context whose shadow records the intent it starts.
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "authMerchant");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    assertEquals(MerchantACActivity.class.getName(), intent.getComponent().getClassName());
    // Building from the recorded intent keeps whatever extras jumpToPage set.
    MerchantACActivity act = Robolectric.buildActivity(MerchantACActivity.class, intent).setup().get();
    act.findViewById(R.id.mer_my_merchant_goto_ca_btn).performClick();
    // The step is started for a result, so it is read with getNextStartedActivityForResult rather
    // than getNextStartedActivity.
    ShadowActivity.IntentForResult next = shadowOf(act).getNextStartedActivityForResult();
    assertEquals(MerchantCAStep1_InfoActivity.class.getName(), next.intent.getComponent().getClassName());
  }
}
