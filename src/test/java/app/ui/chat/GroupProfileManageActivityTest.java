/*
 * Checks the group manage screen, opened for group "100" with role "1" after signing in, with
 * group-manage stubbed per test; open waits until that request is recorded. The join-confirmation
 * switch follows the server's confirm value, changes through edit-group-confirm and flips back
 * when that request fails. The application count shows as a badge, capped at "99+" and hidden at
 * zero, and the applications row opens the applicant list.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupProfileManageActivityTest extends ChatTestBase {

  /**
   * The manage JSON is passed in so each test picks the starting switch state and application
   * count.
   */
  private GroupProfileManageActivity open(String manage) throws Exception {
    signIn();
    backend.put("/v2/group-main/group-manage", manage);
    // the group settings' manage row starts it this way, with my role
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileManageActivity.start(settings, "100", "1");
    GroupProfileManageActivity page = Robolectric.buildActivity(GroupProfileManageActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    assertTrue(waitFor(() -> backend.last("/v2/group-main/group-manage") != null));
    return page;
  }

  @Test
  public void joinsNeedConfirmation_isSwitchedOff_andTheApplicationsCountIsShown() throws Exception {
    // confirm "1" shows the switch on; 120 applications show as "99+".
    GroupProfileManageActivity page = open("{\"confirm\":\"1\",\"count_applies\":\"120\"}");
    SwitchCompat confirm = page.findViewById(R.id.swGroupManageConfig);
    assertTrue(waitFor(confirm::isChecked));
    assertEquals("99+", ((TextView) page.findViewById(R.id.item_news)).getText().toString());

    // Turning it off sends edit-group-confirm, toasts success and leaves the switch off.
    confirm.performClick();
    assertTrue(waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/group-main/edit-group-confirm"));
    assertFalse(confirm.isChecked());

    page.findViewById(R.id.lyGroupManageNumberApply).performClick();
    assertEquals(ApplyJionGroupActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRefusedSwitch_goesBack_andNoApplicationsHideTheBadge() throws Exception {
    // The 500 is stubbed before opening so the first toggle fails; confirm "2" starts the switch
    // off and a count of 0 hides the badge.
    backend.code("/v2/group-main/edit-group-confirm", 500);
    GroupProfileManageActivity page = open("{\"confirm\":\"2\",\"count_applies\":\"0\"}");
    View badge = page.findViewById(R.id.item_news);
    assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));
    SwitchCompat confirm = page.findViewById(R.id.swGroupManageConfig);
    // The click turns it on at once; after the refused request it turns back off.
    confirm.performClick();
    assertTrue(confirm.isChecked());
    assertTrue(waitFor(() -> backend.last("/v2/group-main/edit-group-confirm") != null && !confirm.isChecked()));
  }
}
