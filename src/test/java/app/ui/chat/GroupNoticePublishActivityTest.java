/*
 * Covers publishing a group notice: open starts GroupNoticePublishActivity through its newIntent
 * builder from a host activity and builds it from the captured intent. A successful publish
 * finishes with RESULT_OK carrying the text and puts one GroupNoticeMessage that mentions everyone
 * into that group's local conversation. A refused publish stays open and adds no message, and
 * group id 0 closes the screen straight away.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.ChatTestBase;
import app.util.rongcloud.group_notice.GroupNoticeMessage;
import cn.fenberel.app.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupNoticePublishActivityTest extends ChatTestBase {

  /**
   * The group id passes into the intent, and each test then checks the conversation with that same
   * id.
   */
  private GroupNoticePublishActivity open(int groupId) {
    // a manager's tap on the group settings' notice row starts it this way
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    GroupNoticePublishActivity.newIntent(settings, groupId).start();
    Intent started = shadowOf(settings).getNextStartedActivity();
    return Robolectric.buildActivity(GroupNoticePublishActivity.class, started).setup().get();
  }

  @Test
  public void aPublishedNotice_isSentToTheGroupMentioningEveryone_andReturned() throws Exception {
    connect();
    backend.put("/v2/group-main/publish-notice", "{\"id\":5,\"group_id\":91,\"content\":\"周六八点集合\",\"img\":[]}");
    GroupNoticePublishActivity page = open(91);
    ((EditText) page.findViewById(R.id.chat_group_notice_text)).setText("周六八点集合");
    page.findViewById(R.id.chat_group_notice_submit).performClick();

    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/publish-notice"));
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    // The text comes back to the caller in the "group_notice" extra, matching what was typed.
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    assertEquals("周六八点集合", shadowOf(page).getResultIntent().getStringExtra("group_notice"));
    // The message is checked in the local conversation for group "91", the id the screen was
    // opened with; the wait allows it to appear after the page has finished.
    assertTrue(waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "91").size() == 1));
    Message notice = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "91").get(0);
    assertTrue(notice.getContent() instanceof GroupNoticeMessage);
    assertEquals(MentionedInfo.MentionedType.ALL, notice.getContent().getMentionedInfo().getType());
  }

  @Test
  public void aRefusedPublish_saysSoAndStaysForAnotherTry() throws Exception {
    connect();
    backend.code("/v2/group-main/publish-notice", 500);
    GroupNoticePublishActivity page = open(92);
    ((EditText) page.findViewById(R.id.chat_group_notice_text)).setText("通知");
    page.findViewById(R.id.chat_group_notice_submit).performClick();
    // The wait ignores a toast whose text is a single space, so only a real message counts as the
    // failure being reported.
    assertTrue(waitFor(() -> backend.last("/v2/group-main/publish-notice") != null
        && ShadowToast.getTextOfLatestToast() != null && !" ".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(page.isFinishing());
    // No notice message is added to the group conversation when the server refuses.
    assertTrue(RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "92").isEmpty());
  }

  @Test
  public void withoutAGroup_theScreenCloses() {
    // signIn without connect is enough here: with group id 0 the screen is already finishing right
    // after setup, with no waitFor, and shows its error toast.
    signIn();
    GroupNoticePublishActivity page = open(0);
    assertTrue(page.isFinishing());
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }
}
