/*
 * Covers the account list ActCashCards: setting a default, deleting with and without a pay
 * password, and picking an account for cashout. The @Before profile has a pay password; the
 * no-password test replaces it by calling loggedIn again. openList stubs the two-row CARDS list,
 * builds the activity, waits for both rows and lays out the RecyclerView so rows can be tapped. It
 * hands the activity back through out[0]. Results from child activities are passed back by hand
 * with receiveResult.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ActCashCardsTest extends AppTestBase {
  /**
   * Two accounts: Alipay with id 1, marked default, and a bank card with id 2, not default.
   */
  static final String CARDS = "[{\"id\":\"1\",\"type\":\"alipay\",\"name\":\"支付宝\",\"no_star\":\"138****0000\",\"default\":\"1\"},"
      + "{\"id\":\"2\",\"type\":\"bank\",\"name\":\"工商银行\",\"no_star\":\"**** 1234\",\"default\":\"0\"}]";

  private void loggedIn(String profileJson) {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson(profileJson, UserProfile.class));
  }

  @Before
  public void verifiedWithAPayPassword() {
    loggedIn("{\"user_id\":\"7\",\"shenfenzheng\":\"110101199001011234\",\"password_pay\":\"1\"}");
  }

  private RecyclerView openList(ActCashCards[] out) throws Exception {
    backend.put("/v2/card-bag-record", CARDS);
    // as ActMyWallet's "cards" button and AppUtil "cardbag" start it
    ActCashCards cards = Robolectric.buildActivity(ActCashCards.class,
        new Intent(RuntimeEnvironment.getApplication(), ActCashCards.class)).setup().get();
    out[0] = cards;
    RecyclerView list = cards.findViewById(R.id.cash_card_list);
    // Rows arrive asynchronously; waiting for exactly two makes sure CARDS was bound before
    // layout.
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  @Test
  public void setDefault_asksTheServer_andReloads() throws Exception {
    ActCashCards[] cards = new ActCashCards[1];
    RecyclerView list = openList(cards);
    int loads = backend.requests().size();
    // Row 1 is the non-default bank card, so its default button asks for a change.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_cash_card_default).performClick();
    assertTrue(waitFor(() -> backend.last("/v2/card-bag-record/set-default") != null));
    assertEquals("t1", backend.last("/v2/card-bag-record/set-default").header("token"));
    // Two list requests in total, the first load and the reload after the default was set.
    assertTrue(waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("/v2/card-bag-record")).count() == 2));
  }

  @Test
  public void delete_withThePayPassword_removesTheRow() throws Exception {
    ActCashCards[] cards = new ActCashCards[1];
    RecyclerView list = openList(cards);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cash_card_del).performClick();
    // Delete starts ActCashCardDel for a result instead of deleting straight away.
    ShadowActivity.IntentForResult asked = shadowOf(cards[0]).getNextStartedActivityForResult();
    assertEquals(ActCashCardDel.class.getName(), asked.intent.getComponent().getClassName());
    ActCashCardDel del = Robolectric.buildActivity(ActCashCardDel.class, asked.intent).setup().get();
    // The title is built from the row's name, here the Alipay row.
    assertEquals("解绑支付宝", ((android.widget.TextView) del.findViewById(R.id.cash_card_del_title)).getText().toString());
    ((app.component.BitsLayout) del.findViewById(R.id.cash_card_del_pwd)).getEdit().setText("123456");
    assertTrue(waitFor(del::isFinishing));
    assertEquals("t1", backend.last("/v2/card-bag-record/del").header("token"));
    shadowOf(cards[0]).receiveResult(asked.intent, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    // The stub still returns two rows, so a count of one shows the row is removed from the adapter
    // rather than reloaded.
    assertEquals(1, list.getAdapter().getItemCount());
  }

  @Test
  public void delete_withoutAPayPassword_asksToSetOneFirst() throws Exception {
    loggedIn("{\"user_id\":\"7\",\"shenfenzheng\":\"110101199001011234\"}");
    ActCashCards[] cards = new ActCashCards[1];
    RecyclerView list = openList(cards);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cash_card_del).performClick();
    // Without a pay password no delete page starts; a dialog is shown instead.
    assertNull(shadowOf(cards[0]).getNextStartedActivityForResult());
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void pickerMode_returnsTheTappedCard() throws Exception {
    backend.put("/v2/card-bag-record", CARDS);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // as ActCashOut opens it to pick the card to cash out to
    ActCashCards.buildIntent(host, null).start();
    Intent intent = shadowOf(host).getNextStartedActivity();
    // Like the other starts, the picker intent may be recorded on the host or on the application.
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    ActCashCards cards = Robolectric.buildActivity(ActCashCards.class, intent).setup().get();
    RecyclerView list = cards.findViewById(R.id.cash_card_list);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    // In picker mode, tapping a whole row finishes the list and returns that row as JSON in the
    // "json" extra.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(cards.isFinishing());
    assertTrue(shadowOf(cards).getResultIntent().getStringExtra("json").contains("工商银行"));
  }
}
