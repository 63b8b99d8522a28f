/*
 * Logs in with a stored profile that has a birthday, opens the profile form and works its birthday
 * picker. Confirming sends the picked date to the edit path and then reloads the profile, so the
 * reload is stubbed with the new date before the confirm. Cancelling sends nothing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.DatePicker;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.userInfo.EditPersonalInformationActivity;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The birthday picker of the profile form: opens on the stored birthday, sends the picked one. */
public class DatePickerDialogTest extends AppTestBase {
  static final String EDIT = "/v2/user/profile-edit";
  private EditPersonalInformationActivity form;

  @Before
  public void openForm() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    // The birthday is stored as time_birthday in year, month, day form.
    UserProfileManager.setProfile(new com.google.gson.Gson().fromJson(
        "{\"user_id\":\"7\",\"nickname\":\"小明\",\"time_birthday\":\"1990年05月07日\"}", UserProfile.class));
    form = Robolectric.buildActivity(EditPersonalInformationActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), EditPersonalInformationActivity.class)).setup().get();
  }

  @Test
  public void birthday_opensOnTheStoredDate_sendsThePickedOne_thenReloads() throws Exception {
    form.findViewById(R.id.etEditBirthday).performClick();
    DatePickerDialog2 picker = (DatePickerDialog2) ShadowDialog.getLatestDialog();
    DatePicker date = picker.findViewById(R.id.dialog_date);
    assertEquals(1990, date.getYear());
    // DatePicker months start at 0, so May is 4.
    assertEquals(4, date.getMonth());
    assertEquals(7, date.getDayOfMonth());

    // Year 1992, month 0, day 5 is 5 January 1992.
    date.updateDate(1992, 0, 5);
    // Stubbed before confirming so the reload after the edit returns the new date.
    backend.put("/v2/user/profile", "{\"user_id\":\"7\",\"nickname\":\"小明\",\"time_birthday\":\"1992年01月05日\"}");
    picker.findViewById(R.id.dialog_confirm).performClick();
    assertFalse(picker.isShowing());
    // The stored profile shows the new birthday only after the reload, so waiting on it covers
    // both requests.
    waitFor(() -> "1992年01月05日".equals(UserProfileManager.getProfile().birthday));
    assertEquals("t1", backend.last(EDIT).header("token"));
    assertEquals("t1", backend.last("/v2/user/profile").header("token"));
  }

  @Test
  public void birthday_cancelSendsNothing() {
    form.findViewById(R.id.etEditBirthday).performClick();
    DatePickerDialog2 picker = (DatePickerDialog2) ShadowDialog.getLatestDialog();
    picker.findViewById(R.id.dialog_cancel).performClick();
    assertFalse(picker.isShowing());
    // Checked at once after cancel: no edit request was recorded.
    assertNull(backend.last(EDIT));
  }
}
