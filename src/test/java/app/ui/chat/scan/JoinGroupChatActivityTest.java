/*
 * Robolectric tests of the group-join screen that a scanned group code opens. Each test builds the
 * launch intent from a bare host activity through newIntent, replays it into
 * JoinGroupChatActivity, and then checks the button label, the requests the fake backend recorded,
 * and the "status" extra of the result intent. The scanned group info arrives as JSON that Gson
 * parses into GroupInfoModel. A "my_data" block makes the signed-in user a member. The tests
 * expect status 1 when the chat opens and 2 when an application waits for approval. Null info
 * makes the screen close with a parameter-error toast.
 */
package app.ui.chat.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.ChatTestBase;
import app.model2.GroupInfoModel;
import app.ui.chat.BHChatActivity;
import cn.fenberel.app.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JoinGroupChatActivityTest extends ChatTestBase {

  /**
   * Passing null hands a null model to newIntent, so the screen's missing-data path can be tested.
   * The screen is then built from the intent that the host activity recorded as started, because
   * Robolectric records a start instead of launching the activity.
   */
  private JoinGroupChatActivity open(String groupInfoJson) {
    // a scanned group QR code starts it this way (GroupQrHandler), join type "4"
    Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
    GroupInfoModel info = groupInfoJson == null ? null : new Gson().fromJson(groupInfoJson, GroupInfoModel.class);
    // The group id 95 given here is the value that the member test later finds as the chat's
    // "targetId" query parameter.
    JoinGroupChatActivity.newIntent(scanner, 95, "4", "qr-key", info, true).start();
    return Robolectric.buildActivity(JoinGroupChatActivity.class, shadowOf(scanner).getNextStartedActivity())
        .setup().get();
  }

  @Test
  public void someoneNotInTheGroup_asksToJoin_andTheScreenReportsTheApplication() throws Exception {
    signIn();
    // With no "my_data" block the viewer counts as an outsider, so the button carries the join
    // label.
    JoinGroupChatActivity page = open("{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"8\",\"type\":\"1\"}}");
    assertEquals("跑步群", ((TextView) page.findViewById(R.id.chat_scan_join_group_name)).getText().toString());
    TextView join = page.findViewById(R.id.chat_scan_join_group_btn);
    assertEquals("加入群聊", join.getText().toString());

    join.performClick();
    assertTrue(waitFor(page::isFinishing));
    // The join request must be on record before the status is checked, because status 2 is only
    // correct once an application has been sent.
    assertNotNull(backend.last("/v2/group-main/join-group"));
    // the server's reply is not "加入成功" (joined at once): the join waits for approval
    assertEquals(2, shadowOf(page).getResultIntent().getIntExtra("status", 0));
  }

  @Test
  public void whenTheServerRepliesJoined_theGroupChatOpens() throws Exception {
    connect();
    // The stubbed reply text "加入成功" is what the screen treats as an immediate join, giving status
    // 1 and starting the chat.
    backend.msg("/v2/group-main/join-group", "加入成功");
    // The chat title is expected to be the name with the count in brackets, "跑步群(9)". The 9 comes
    // from this fetch, not from the 8 in the scanned info, so the chat loads its own group data.
    backend.put("/v2/group-main/get-group-data",
        "{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"9\",\"type\":\"1\"}}");
    JoinGroupChatActivity page = open("{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"8\",\"type\":\"1\"}}");
    page.findViewById(R.id.chat_scan_join_group_btn).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("status", 0));

    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class, shadowOf(page).getNextStartedActivity())
        .setup().get();
    TextView title = chat.findViewById(android.R.id.widget_frame);
    assertTrue(waitFor(() -> "跑步群(9)".equals(title.getText().toString())));
  }

  @Test
  public void aMember_goesStraightToTheGroupChat() throws Exception {
    signIn();
    // "my_data" marks the user as already in the group, so the button changes to the send-message
    // label and no join request is needed.
    JoinGroupChatActivity page = open("{\"group_data\":{\"name\":\"跑步群\",\"member_count\":\"8\",\"type\":\"1\"},"
        + "\"my_data\":{\"leader\":\"3\"}}");
    TextView send = page.findViewById(R.id.chat_scan_join_group_btn);
    assertEquals("发消息", send.getText().toString());
    send.performClick();
    // The member path starts the chat at once, with group id 95 from open() as the target.
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(BHChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("95", chat.getData().getQueryParameter("targetId"));
    assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("status", 0));
  }

  @Test
  public void withoutTheGroupsData_theScreenClosesWithAParameterError() {
    signIn();
    // A null model should make the screen finish during setup, with no click needed.
    JoinGroupChatActivity page = open(null);
    assertTrue(page.isFinishing());
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }
}
