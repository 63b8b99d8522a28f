/*
 * Logs in with a VIP profile, stubs three reward presets and opens the task publisher through the
 * app's "publish" route to check its radio list. Picks are made on views fetched through row,
 * which waits for the list to finish rebinding so a click never lands on a stale holder. The
 * publisher's pay amount field is read back to see what each pick set.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.AppTestBase;
import app.model2.Login;
import app.model2.UserProfile;
import app.ui.task.publish.ActPublishTask;
import app.util.AppUtil;
import app.util.LoginManager;
import app.util.UserProfileManager;
import cn.fenberel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reward presets of the task publisher: a single-choice radio list whose pick sets the amount to pay. */
public class RadioListRecyclerViewTest extends AppTestBase {
  private ActPublishTask publisher;
  private RadioListRecyclerView presets;

  @Before
  public void openPublisher() throws Exception {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfile profile = new UserProfile();
    profile.vip = 1;
    UserProfileManager.setProfile(profile);
    // Two fixed presets, then a custom one whose number and amount are 0.
    backend.put("/v2/task/set", "[{\"number\":\"10\",\"amount\":\"20\",\"unit_price\":\"2\"},"
        + "{\"number\":\"50\",\"amount\":\"100\",\"unit_price\":\"2\"},"
        + "{\"custom_title\":\"自定义\",\"number\":\"0\",\"amount\":\"0\",\"unit_price\":\"2\"}]");
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppUtil.jumpToPage(caller, "publish");
    // The publisher intent is taken from the caller's shadow, as the route started it.
    Intent intent = shadowOf(caller).getNextStartedActivity();
    publisher = Robolectric.buildActivity(ActPublishTask.class, intent).setup().get();
    presets = publisher.findViewById(R.id.id_publish_task_radio_list);
    // Row 1 being bound means the list has laid out past the first preset.
    waitFor(() -> presets.getAdapter().getItemCount() > 0 && presets.findViewHolderForAdapterPosition(1) != null);
  }

  /** The row once the list has laid it out again (each pick rebinds the whole list). */
  private View row(int position) throws InterruptedException {
    // Without waiting for pending updates, a holder from before the last pick could be returned.
    waitFor(() -> !presets.hasPendingAdapterUpdates() && presets.findViewHolderForAdapterPosition(position) != null);
    return presets.findViewHolderForAdapterPosition(position).itemView;
  }

  private String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void presetPick_setsTheAmount_andStaysTheOnlyChoice() throws Exception {
    assertEquals(3, presets.getAdapter().getItemCount());
    // The title is built from number, "10" giving "10条"; the second line from unit_price.
    assertEquals("10条", text(row(0), R.id.item_radio_btn_list_text1));
    assertEquals("每条2元", text(row(0), R.id.item_radio_btn_list_text2));

    row(1).performClick();
    // Picking the 50-item preset puts its amount, 100, into the pay field.
    assertEquals("100", ((TextView) publisher.findViewById(R.id.id_publish_task_pay_amount)).getText().toString());
    assertEquals("50条", presets.getSelectedRadioItem().getTitle());
    row(0).performClick();
    assertEquals("20", ((TextView) publisher.findViewById(R.id.id_publish_task_pay_amount)).getText().toString());
    assertEquals("10条", presets.getSelectedRadioItem().getTitle());
    // After two picks only one preset is selected.
    assertEquals(1, presets.getSelectedRadioItems().length);

    row(0).performClick(); // tapping the chosen one keeps it chosen
    assertEquals("10条", presets.getSelectedRadioItem().getTitle());
  }

  @Test
  public void customEntry_opensItsAmountDialog() throws Exception {
    assertEquals("自定义", text(row(2), R.id.item_radio_btn_list_text1));
    // The custom row shows its own title and hides the unit-price line.
    assertEquals(View.GONE, row(2).findViewById(R.id.item_radio_btn_list_text2).getVisibility());
    row(2).performClick();
    Dialog custom = ShadowDialog.getLatestDialog();
    assertTrue(custom.isShowing());
    // The dialog shows the unit price 2, while the pay amount keeps the custom preset's 0.
    assertEquals("2", ((TextView) custom.findViewById(R.id.id_publish_task_custom_tips)).getText().toString());
    assertEquals("0", ((TextView) publisher.findViewById(R.id.id_publish_task_pay_amount)).getText().toString());
    custom.findViewById(R.id.dialog_cancel).performClick();
    // Cancel closes the dialog.
    assertFalse(custom.isShowing());
  }
}
