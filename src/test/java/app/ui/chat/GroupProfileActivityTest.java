package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.ChatTestBase;
import app.ui.chat.conversation.GroupChatLauncher;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupProfileActivityTest extends ChatTestBase {

  private void group(String leader) {
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"notice\":\"周六打球\",\"is_applied\":\"0\"},"
        + "\"my_data\":{\"leader\":\"" + leader + "\",\"is_top\":\"0\",\"nickname\":\"小me\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"20071\",\"leader\":\"1\",\"nickname\":\"Eve\"}]");
  }

  private GroupProfileActivity open(String groupId) {
    android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    GroupProfileActivity.launch(host, groupId);
    return Robolectric.buildActivity(GroupProfileActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
  }

  @Test
  public void theGroupChatsSettingsButton_opensTheSettingsWithNameNoticeAndNickname() throws Exception {
    connect();
    group("3");
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        GroupChatLauncher.buildIntent(RuntimeEnvironment.getApplication(), 81)).setup().get();
    chat.findViewById(android.R.id.button1).performClick();
    Intent settings = shadowOf(chat).getNextStartedActivity();
    assertEquals(GroupProfileActivity.class.getName(), settings.getComponent().getClassName());

    GroupProfileActivity page = Robolectric.buildActivity(GroupProfileActivity.class, settings).setup().get();
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    assertEquals("周六打球", ((TextView) page.findViewById(R.id.tvGroupProfileNotice)).getText().toString());
    assertEquals("小me", ((TextView) page.findViewById(R.id.tvGroupProfileMyName)).getText().toString());
    assertNotNull(backend.last("/v2/group-main/get-group-members"));
  }

  @Test
  public void aPlainMember_mayNotRenameTheGroup() throws Exception {
    connect();
    group("3");
    GroupProfileActivity page = open("82");
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    page.findViewById(R.id.rlGroupProfileName).performClick();
    assertEquals("只有群主或管理员才能修改群名字", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page).getNextStartedActivity());
  }

  @Test
  public void quitAfterConfirm_leavesTheGroupAndClearsItsMessages() throws Exception {
    connect();
    group("3");
    RongIMClient.receive(incoming("83", Conversation.ConversationType.GROUP, "20071", TextMessage.obtain("再见")));
    GroupProfileActivity page = open("83");
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    page.findViewById(R.id.rlGroupProfileQuit).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.btTostSure).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/quit-group"));
    assertTrue(waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "83").isEmpty()));
  }

  @Test
  public void someoneRemovedFromTheGroup_isToldAndTheSettingsClose() throws Exception {
    connect();
    backend.code("/v2/group-main/get-group-data", 400);
    GroupProfileActivity page = open("84");
    assertTrue(waitFor(page::isFinishing));
    assertEquals("您已被移出群聊", ShadowToast.getTextOfLatestToast());
  }
}
