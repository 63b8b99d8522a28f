/*
 * Tests the group chat screen opened through GroupChatLauncher.buildIntent, backed by the IM
 * client and the stubbed backend. It covers the title and sender badges, a failed group lookup,
 * @-mentions through the member picker, and sending a camera picture from the plus board.
 * groupData stubs the group data and a fixed member list in which 20021 is the owner, 20022 an
 * admin and the signed-in user a plain member. stored reads messages back from the client, so
 * sends can be checked without the UI.
 */
package app.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import app.ui.chat.GroupChatAtActivity;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class GroupChatLauncherTest extends ChatTestBase {
  /**
   * Roles follow the leader field: 1 is the owner, 2 an admin and 3 a plain member. ME places the
   * signed-in user in the list.
   */
  private static final String MEMBERS = "[{\"user_id\":\"20021\",\"leader\":\"1\",\"nickname\":\"Alan\"},"
      + "{\"user_id\":\"20022\",\"leader\":\"2\",\"nickname\":\"Bob\"},"
      + "{\"user_id\":\"" + ME + "\",\"leader\":\"3\",\"nickname\":\"Me\"}]";

  /**
   * Depth-first search that returns the first visible TextView whose whole text equals text, or
   * null when none matches. Views that are not VISIBLE are skipped, so a badge that exists but is
   * hidden does not count.
   */
  static View findText(View root, String text) {
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
        && root.getVisibility() == View.VISIBLE) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = findText(((ViewGroup) root).getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  private static List<Message> stored(String groupId) {
    return RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, groupId);
  }

  private BHChatActivity openGroup(int id) {
    return Robolectric.buildActivity(BHChatActivity.class,
        GroupChatLauncher.buildIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
  }

  /**
   * count goes into member_count as a string, and every group built here has type 1.
   */
  private void groupData(String name, int count) {
    backend.put("/v2/group-main/get-group-data",
        "{\"group_data\":{\"name\":\"" + name + "\",\"member_count\":\"" + count + "\",\"type\":\"1\"}}");
    backend.put("/v2/group-main/get-group-members", MEMBERS);
  }

  @Test
  public void groupChat_showsTheGroupsTitle_andTheSendersRolesAndGroupNicknames() throws Exception {
    connect();
    groupData("球友群", 3);
    // The admin's group nickname is served separately from the member list, and the row is
    // expected to show it instead of Bob.
    backend.put("/v2/group-main/get-nicknames", "[{\"user_id\":\"20022\",\"nickname\":\"二当家\"}]");
    RongIMClient.receive(incoming("41", Conversation.ConversationType.GROUP, "20021", TextMessage.obtain("群主说")));
    RongIMClient.receive(incoming("41", Conversation.ConversationType.GROUP, "20022", TextMessage.obtain("管理说")));

    BHChatActivity chat = openGroup(41);
    TextView title = chat.findViewById(android.R.id.widget_frame);
    // The title is the group name followed by member_count in parentheses: 球友群 and 3 give 球友群(3).
    assertTrue(waitFor(() -> "球友群(3)".equals(title.getText().toString())));
    assertNotNull(backend.last("/v2/group-main/get-group-members"));
    assertNotNull(backend.last("/v2/group-main/get-nicknames"));

    ListView list = chat.findViewById(R.id.rc_list);
    // Rows are built fresh through getView with no recycled view. The wait lasts until the
    // nickname answer has reached the admin's row at position 1.
    assertTrue(waitFor(() -> findText(list.getAdapter().getView(1, null, list), "二当家") != null));
    // Position 0 is the owner's message and position 1 the admin's, in the order they were
    // received.
    View owner = list.getAdapter().getView(0, null, list);
    View admin = list.getAdapter().getView(1, null, list);
    assertNotNull(findText(owner, "群主"));
    assertNotNull(findText(admin, "管理员"));
    assertNotNull(findText(admin, "管理说"));
  }

  @Test
  public void aGroupTheServerDoesNotKnow_hidesTheSettingsButton() throws Exception {
    connect();
    // A 400 on group data leaves the screen without group info: the settings button is hidden and
    // the title falls back with a count of 0.
    backend.code("/v2/group-main/get-group-data", 400);
    BHChatActivity chat = openGroup(42);
    View settings = chat.findViewById(android.R.id.button1);
    assertTrue(waitFor(() -> settings.getVisibility() == View.GONE));
    assertEquals("群聊(0)", ((TextView) chat.findViewById(android.R.id.widget_frame)).getText().toString());
  }

  @Test
  public void typingAt_opensTheMemberPicker_andThePickedMemberIsMentionedInTheMessage() throws Exception {
    connect();
    groupData("球友群", 3);
    BHChatActivity chat = openGroup(43);
    EditText input = chat.findViewById(R.id.rc_edit_text);
    // Appending the @ character by itself starts the picker, with no send or button tap.
    input.append("@");
    Intent at = shadowOf(chat).getNextStartedActivity();
    assertEquals(GroupChatAtActivity.class.getName(), at.getComponent().getClassName());

    ActivityController<GroupChatAtActivity> picker = Robolectric.buildActivity(GroupChatAtActivity.class, at).setup();
    RecyclerView members = picker.get().findViewById(R.id.rvMangerNumberList);
    assertTrue(waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3));
    // Rows are scanned by position with a scroll each time, because holders exist only for
    // laid-out rows. The loop stops at the first row that shows Bob.
    View bob = null;
    for (int i = 0; i < 3 && bob == null; i++) {
      members.scrollToPosition(i);
      // The always-true wait is used only to let the scroll be laid out before the holder is read.
      waitFor(() -> true);
      RecyclerView.ViewHolder row = members.findViewHolderForAdapterPosition(i);
      if (row != null && findText(row.itemView, "Bob") != null) bob = row.itemView;
    }
    bob.performClick();
    // Confirming finishes the picker, and the chat is then expected to add the picked member to
    // the next message's mention list.
    picker.get().findViewById(R.id.tvMangerSub).performClick();
    assertTrue(picker.get().isFinishing());

    input.append("晚上打球");
    chat.findViewById(R.id.rc_send_toggle).performClick();
    // Sending is asynchronous, so the stored count is awaited. Exactly one message also shows that
    // typing the @ sent nothing by itself.
    assertTrue(waitFor(() -> stored("43").size() == 1));
    MessageContent sent = stored("43").get(0).getContent();
    // Only Bob's id 20022 is mentioned, in a one-element list.
    assertEquals(List.of("20022"), sent.getMentionedInfo().getMentionedUserIdList());
  }

  @Test
  public void theGroupsPlusBoardTakesAPicture_andSendsItAsAnImage() throws Exception {
    connect();
    groupData("球友群", 3);
    BHChatActivity chat = openGroup(44);
    // Opening the plus board makes its entries visible, which findText needs because it skips
    // hidden views.
    chat.findViewById(R.id.rc_plugin_toggle).performClick();
    View take = findText(chat.getWindow().getDecorView(), "拍摄");
    assertNotNull(take);
    take.performClick();
    // The camera is started for a result, and this captured intent is fed back through
    // receiveResult below.
    Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
    assertNotNull(camera);

    // The result names a real file in the cache dir through data_url, with data_type 0. Three
    // bytes are enough because only the message type is checked.
    File photo = File.createTempFile("photo", ".jpg", chat.getCacheDir());
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    shadowOf(chat).receiveResult(camera, Activity.RESULT_OK,
        new Intent().putExtra("data_url", photo.getPath()).putExtra("data_type", 0));
    assertTrue(waitFor(() -> stored("44").size() == 1));
    assertTrue(stored("44").get(0).getContent() instanceof ImageMessage);
  }
}
