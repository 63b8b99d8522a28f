/*
 * Adds a cashout account on ActCashCardAdd for a user whose profile has a real name, an ID number
 * and a pay password. The page starts on Alipay with the profile's name filled in. Picking the
 * bank type loads the bank list; a branch can only be picked from ActCashBankSite once a city has
 * come back from ActRegion. Submitting with an account entered and the agreement ticked opens
 * SmsCodeDialog, and confirmCode finishes the flow. click idles the main looper after each tap, so
 * posted work has run before the next check.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.dialog.SmsCodeDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActCashCardAddTest extends AppTestBase {
  private ActCashCardAdd page;

  @Before
  public void open() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson("{\"user_id\":\"7\",\"mobile\":\"13800000000\","
        + "\"shenfenzheng\":\"110101199001011234\",\"realname\":\"张三\",\"password_pay\":\"1\"}", UserProfile.class));
    // as ActCashCards' add button starts it
    page = Robolectric.buildActivity(ActCashCardAdd.class,
        new Intent(RuntimeEnvironment.getApplication(), ActCashCardAdd.class)).setup().get();
    // Idles the looper so work posted during setup is done before a test reads the page.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    page.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The code the SMS service sent, typed into its dialog; the card is then created. */
  private void confirmCode() throws Exception {
    assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog));
    SmsCodeDialog dialog = (SmsCodeDialog) ShadowDialog.getLatestDialog();
    dialog.codeEdit.setText("2468");
    dialog.submitText.performClick();
    // Submitting the code creates the card asynchronously, so the test waits for the page to
    // finish.
    assertTrue(waitFor(page::isFinishing));
    assertEquals("t1", backend.last("/v2/card-bag-record/create").header("token"));
    // RESULT_OK is what the page that started this one receives after a successful add.
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
  }

  @Test
  public void alipay_withTheSmsCode_isAdded() throws Exception {
    assertEquals("支付宝", ((TextView) page.findViewById(R.id.cash_card_value_type)).getText().toString());
    assertEquals("张三", ((TextView) page.findViewById(R.id.cash_card_value_name)).getText().toString());
    ((EditText) page.findViewById(R.id.cash_card_value_account)).setText("alice@example.com");
    ((CompoundButton) page.findViewById(R.id.cash_card_agree)).setChecked(true);
    click(R.id.cash_card_submit);
    confirmCode();
  }

  @Test
  public void bank_withBankCityAndBranchPicked_isAdded() throws Exception {
    backend.put("/v2/bank-card/bank", "[{\"id\":\"3\",\"bank_name\":\"工商银行\"}]");
    click(R.id.cash_card_item_type);
    // The type choice is a dialog list; position 1 picks the bank type, position 0 being the
    // default Alipay.
    RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    // The dialog's RecyclerView needs a measure and layout before it has view holders to tap.
    types.measure(0, 0);
    types.layout(0, 0, 1000, 1000);
    types.findViewHolderForAdapterPosition(1).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextView bankName = page.findViewById(R.id.cash_card_value_bank_name);
    // the first bank is taken quietly once the list arrives
    assertTrue(waitFor(() -> "工商银行".equals(bankName.getText().toString())));

    // a branch needs the city first
    click(R.id.cash_card_item_bank_site);
    // Tapping the branch item before a city is set only gives this toast and starts nothing.
    assertEquals("请选择开户城市", ShadowToast.getTextOfLatestToast());
    click(R.id.cash_card_item_bank_city);
    ShadowActivity.IntentForResult city = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(ActRegion.class.getName(), city.intent.getComponent().getClassName());
    // Robolectric does not deliver results between separately built activities, so the region
    // result is passed in by hand. The "data" extra is a district whose parent chain leads up to a
    // city and a province; the page joins the names from province down with "·", giving
    // 广东省·广州市·天河区. The top parent, which has only a title, is not shown.
    shadowOf(page).receiveResult(city.intent, Activity.RESULT_OK,
        new Intent().putExtra("data", "{\"id\":\"440106\",\"name\":\"天河区\",\"level\":\"district\",\"parent\":"
            + "{\"id\":\"4401\",\"name\":\"广州市\",\"level\":\"city\",\"parent\":{\"id\":\"44\",\"name\":\"广东省\","
            + "\"level\":\"province\",\"parent\":{\"title\":\"开户城市\"}}}}"));
    assertEquals("广东省·广州市·天河区", ((TextView) page.findViewById(R.id.cash_card_value_bank_city)).getText().toString());

    click(R.id.cash_card_item_bank_site);
    ShadowActivity.IntentForResult site = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(ActCashBankSite.class.getName(), site.intent.getComponent().getClassName());
    // The branch search is stubbed before ActCashBankSite is built, so its first search gets this
    // one-branch list.
    backend.put("/v2/bank-branch/search", "[{\"id\":9,\"name\":\"天河支行\"}]");
    ActCashBankSite sites = Robolectric.buildActivity(ActCashBankSite.class, site.intent).setup().get();
    RecyclerView siteList = sites.findViewById(R.id.bank_site_list);
    assertTrue(waitFor(() -> siteList.getAdapter() != null && siteList.getAdapter().getItemCount() == 1));
    siteList.measure(0, 0);
    siteList.layout(0, 0, 1000, 1000);
    siteList.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Tapping a branch finishes the picker; its result code and intent are then handed to the add
    // page by hand.
    assertTrue(sites.isFinishing());
    shadowOf(page).receiveResult(site.intent, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());
    assertEquals("天河支行", ((TextView) page.findViewById(R.id.cash_card_value_bank_site)).getText().toString());

    ((EditText) page.findViewById(R.id.cash_card_value_account)).setText("6222000011112222");
    ((EditText) page.findViewById(R.id.cash_card_value_phone)).setText("13800000000");
    ((CompoundButton) page.findViewById(R.id.cash_card_agree)).setChecked(true);
    click(R.id.cash_card_submit);
    confirmCode();
  }

  @Test
  public void emptyAccount_orUntickedAgreement_sendNothing() throws Exception {
    // Checks run in a fixed order: the agreement first, then the account.
    click(R.id.cash_card_submit);
    assertEquals("请先阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
    ((CompoundButton) page.findViewById(R.id.cash_card_agree)).setChecked(true);
    click(R.id.cash_card_submit);
    assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
    // Neither refusal sends a create request.
    assertNull(backend.last("/v2/card-bag-record/create"));
  }
}
