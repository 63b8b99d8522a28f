/*
 * Robolectric tests of the wallet screen. Each test starts logged in with token "t1" and an empty
 * profile, stubs the wallet endpoints on the shared test backend, and opens the screen through
 * `open()`. It then waits for the asynchronous loads to fill the views and checks the balances,
 * the entry list, the token header and the activities the two buttons start. The static
 * `started()` helper is also used by `ActNewsNoticeTest`.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

public class ActMyWalletTest extends AppTestBase {
  /**
   * Runs before every test, so the login must be stored before `open()`; the header checks later
   * expect exactly this "t1" token.
   */
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /**
   * `setup()` drives the activity through create, start and resume, so the views and the first
   * requests exist when the test reads them.
   */
  private ActMyWallet open() {
    // as MyUserInfoFragment and AppUtil start it
    return Robolectric.buildActivity(ActMyWallet.class,
        new Intent(RuntimeEnvironment.getApplication(), ActMyWallet.class)).setup().get();
  }

  /**
   * Casts without checking, so an id whose view is not a `TextView` throws `ClassCastException`.
   */
  private static String text(ActMyWallet wallet, int id) {
    return ((TextView) wallet.findViewById(id)).getText().toString();
  }

  /** ContextClassHolder starts through the activity or the application: either counts. */
  static String started(android.app.Activity activity) {
    // Each `getNextStartedActivity` call removes the intent it returns, so consecutive calls
    // report consecutive starts. The activity is checked first and the application second.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    if (intent == null) {
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    // Returns null when neither recorded a start, so the caller's `assertEquals` fails with a
    // readable message instead of a `NullPointerException`.
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void showsBalancesAndEntries_andOpensCashOutAndCards() throws Exception {
    // `money_cashout` 12.50, `total_profits` 99.00 and `frozen_money` 1.00 each land in their own
    // view below; `money` 3.00 is never asserted.
    backend.put("/v3/wallet/profit-counter", "{\"bill_url\":\"http://h5/bill\",\"counter\":{\"money_cashout\":\"12.50\","
        + "\"money\":\"3.00\",\"total_profits\":\"99.00\",\"frozen_money\":\"1.00\"}}");
    backend.put("/v3/ucenter/index/wallet-entry", "{\"wallet_entry\":[{\"name\":\"收益明细\",\"url\":\"earning\"},"
        + "{\"name\":\"卡包\",\"url\":\"cardbag\"}]}");
    ActMyWallet wallet = open();
    // The `waitFor` result is ignored here, and the `assertEquals` after it reports the actual
    // text if loading never finished.
    waitFor(() -> "12.50".equals(text(wallet, R.id.wallet_cash_withdrawal_money)));
    assertEquals("12.50", text(wallet, R.id.wallet_cash_withdrawal_money));
    assertEquals("99.00", text(wallet, R.id.wallet_money_all));
    assertEquals("1.00", text(wallet, R.id.wallet_frozen_money));
    RecyclerView entries = wallet.findViewById(R.id.walletRecyclerView);
    // Two stubbed `wallet_entry` items give an item count of 2.
    waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 2);
    assertEquals(2, entries.getAdapter().getItemCount());
    assertEquals(View.VISIBLE, wallet.findViewById(R.id.cardViewWallet).getVisibility());
    // Proves that the stored login travels as the "token" request header.
    assertEquals("t1", backend.last("/v3/wallet/profit-counter").header("token"));

    wallet.findViewById(R.id.wallet_to_cash).performClick();
    // Idles the main looper so that work the click handler posts runs before `started()` is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    // `started()` has already taken this intent, so the next check sees only the start caused by
    // the cards button.
    assertEquals(ActCashOut.class.getName(), started(wallet));
    wallet.findViewById(R.id.wallet_to_cards).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ActCashCards.class.getName(), started(wallet));
  }

  @Test
  public void refusedEntries_hideTheirCard_andSaySo() throws Exception {
    // An empty `counter` object lets the balance request succeed without values, so only the
    // failing entry request matters.
    backend.put("/v3/wallet/profit-counter", "{\"counter\":{}}");
    backend.code("/v3/ucenter/index/wallet-entry", 500);
    ActMyWallet wallet = open();
    // A failed entry request hides the card that holds the entry list.
    waitFor(() -> wallet.findViewById(R.id.cardViewWallet).getVisibility() == View.GONE);
    assertEquals(View.GONE, wallet.findViewById(R.id.cardViewWallet).getVisibility());
    // Checks only that some toast text was shown, not its wording.
    assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
  }
}
