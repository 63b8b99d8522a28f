/*
 * Checks that a tap on CA step 1's facade or environment picture slot first starts
 * MerchantCAPullUpActivity for a result, with the hint layout passed as the layoutResId extra.
 * hintFor clicks a slot and verifies the started intent. Each test then builds the hint from that
 * same intent, closes it one way, and feeds its result code and data back into step 1 through
 * receiveResult. RESULT_OK must bring up a popup menu whose first item is the album choice;
 * RESULT_CANCELED must leave no popup.
 */
package cn.fenberel.library.merchant_ca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.util.LoginManager;
import cn.fenberel.app.R;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** CA step 1's facade and environment slots first show a pull-up hint; only its button goes on to the picture source. */
public class MerchantCAPullUpActivityTest extends AppTestBase {
  private MerchantCAStep1_InfoActivity step1;

  @Before
  public void openStep1() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The permissions are granted before step 1 is built, because no test answers a permission
    // request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    step1 = Robolectric.buildActivity(MerchantCAStep1_InfoActivity.class,
        MerchantCAManager.getInstance().step1Intent(RuntimeEnvironment.getApplication())).setup().get();
  }

  /**
   * Clicks the given slot and returns the for-result start it caused, after checking that it
   * targets the hint screen with that layout. The default of 0 in getIntExtra makes a missing
   * extra fail the layout check.
   */
  private ShadowActivity.IntentForResult hintFor(int slot, int layout) {
    step1.findViewById(slot).performClick();
    ShadowActivity.IntentForResult sent = shadowOf(step1).getNextStartedActivityForResult();
    assertEquals(MerchantCAPullUpActivity.class.getName(), sent.intent.getComponent().getClassName());
    assertEquals(layout, sent.intent.getIntExtra("layoutResId", 0));
    return sent;
  }

  @Test
  public void facadeHint_itsButtonAnswersOk_andStep1OffersAlbumOrCamera() {
    ShadowActivity.IntentForResult sent = hintFor(R.id.merchant_ca_step1_facade, R.layout.merchant_ca_pullup_activity);
    // The hint is built from the exact intent step 1 sent, so it receives the same layoutResId.
    MerchantCAPullUpActivity hint = Robolectric.buildActivity(MerchantCAPullUpActivity.class, sent.intent).setup().get();
    // Only the hint's own button answers RESULT_OK before finishing.
    hint.findViewById(R.id.merchant_ca_pull_up_btn).performClick();
    assertTrue(hint.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(hint).getResultCode());

    // Hands the hint's result back to step 1 as the system would, matched to the intent step 1
    // sent.
    shadowOf(step1).receiveResult(sent.intent, shadowOf(hint).getResultCode(), shadowOf(hint).getResultIntent());
    // The application's latest popup is taken to be the menu that step 1 opens in answer to an OK
    // result.
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(menu.isShowing());
    ListView items = menu.getContentView().findViewById(R.id.pull_up_menu_dialog_list);
    // Row 0 is built through the adapter directly rather than read from laid-out children, and its
    // text must be the choose-from-album entry.
    assertEquals("从相册选择", ((TextView) items.getAdapter().getView(0, null, items)
        .findViewById(R.id.pull_up_menu_dialog_item_text)).getText().toString());
  }

  @Test
  public void environmentHint_closedWithoutItsButton_pickNothing() {
    // The environment slot uses the second hint layout, merchant_ca_pullup_activity2.
    ShadowActivity.IntentForResult sent = hintFor(R.id.merchant_ca_step1_environment, R.layout.merchant_ca_pullup_activity2);
    MerchantCAPullUpActivity hint = Robolectric.buildActivity(MerchantCAPullUpActivity.class, sent.intent).setup().get();
    // The close control finishes the hint without an OK. RESULT_CANCELED is also Android's default
    // when no result is set.
    hint.findViewById(R.id.merchant_ca_pull_up_close).performClick();
    assertTrue(hint.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(hint).getResultCode());

    shadowOf(step1).receiveResult(sent.intent, shadowOf(hint).getResultCode(), shadowOf(hint).getResultIntent());
    // A cancelled hint must leave step 1 without any popup, so null here means no menu was ever
    // created.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
  }
}
