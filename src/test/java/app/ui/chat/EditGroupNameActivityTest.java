/*
 * Checks two edit screens reached from the group settings page: the group name editor, open here
 * to leader "2", and the editor for my own nickname in the group. Each test connects, opens the
 * settings through GroupProfileActivity.launch from a plain host activity, waits for the stubbed
 * name, taps a row and builds the editor from the intent the settings page started. The settings
 * page stays alive throughout, so its text after the editor finishes shows how the change is
 * passed back.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Renaming the group (owner or admin) and my nickname in it, from the group settings, which show the new text. */
public class EditGroupNameActivityTest extends ChatTestBase {

  /**
   * The stubbed group data is never changed in these tests, so any new name or nickname the
   * settings page later shows cannot come from reloading it.
   */
  private GroupProfileActivity settings() throws Exception {
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"is_applied\":\"0\"},\"my_data\":{\"leader\":\"2\",\"is_top\":\"0\",\"nickname\":\"小me\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(chat, "99");
    GroupProfileActivity page = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(chat).getNextStartedActivity()).setup().get();
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    return page;
  }

  @Test
  public void anAdminRenamesTheGroup_andTheSettingsShowTheNewName() throws Exception {
    connect();
    GroupProfileActivity page = settings();
    page.findViewById(R.id.rlGroupProfileName).performClick();
    Intent started = shadowOf(page).getNextStartedActivity();
    EditGroupNameActivity edit = Robolectric.buildActivity(EditGroupNameActivity.class, started).setup().get();
    EditText input = edit.findViewById(R.id.etGroupName);
    assertEquals("球友群", input.getText().toString());

    // Whitespace-only input counts as empty: the submit is refused with a toast and the editor
    // stays open.
    input.setText("  ");
    edit.findViewById(R.id.tvSub).performClick();
    assertEquals("请输入群名字", ShadowToast.getTextOfLatestToast());
    assertFalse(edit.isFinishing());

    input.setText("周末球友群");
    edit.findViewById(R.id.tvSub).performClick();
    // Only a valid name sends edit-group and closes the editor; the settings page then shows the
    // new name although get-group-data still returns the old one.
    assertTrue(waitFor(edit::isFinishing));
    assertNotNull(backend.last("/v2/group-main/edit-group"));
    assertEquals("周末球友群", ((TextView) page.findViewById(R.id.tvGroupProfileName)).getText().toString());
  }

  @Test
  public void myNicknameInTheGroup_isChanged_anUnchangedOneSendsNothing() throws Exception {
    connect();
    GroupProfileActivity page = settings();
    page.findViewById(R.id.rlGroupProfileMyName).performClick();
    EditMyGroupNameActivity edit = Robolectric.buildActivity(EditMyGroupNameActivity.class,
        shadowOf(page).getNextStartedActivity()).setup().get();
    EditText input = edit.findViewById(R.id.etGroupName);
    assertEquals("小me", input.getText().toString());
    // Submitting the unchanged nickname closes the editor at once, with no waitFor, and sends no
    // edit-nickname request.
    edit.findViewById(R.id.tvSub).performClick();
    assertTrue(edit.isFinishing());
    assertNull(backend.last("/v2/group-member/edit-nickname"));

    // A second editor is opened from the same settings page; with a new value the request is sent
    // and the nickname row updates.
    page.findViewById(R.id.rlGroupProfileMyName).performClick();
    EditMyGroupNameActivity again = Robolectric.buildActivity(EditMyGroupNameActivity.class,
        shadowOf(page).getNextStartedActivity()).setup().get();
    ((EditText) again.findViewById(R.id.etGroupName)).setText("球王");
    again.findViewById(R.id.tvSub).performClick();
    assertTrue(waitFor(again::isFinishing));
    assertNotNull(backend.last("/v2/group-member/edit-nickname"));
    assertEquals("球王", ((TextView) page.findViewById(R.id.tvGroupProfileMyName)).getText().toString());
  }
}
