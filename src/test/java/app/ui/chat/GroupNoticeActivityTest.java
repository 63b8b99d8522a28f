/*
 * Follows a member from the group settings to the full notice: the settings page shows the short
 * notice from get-group-data, and tapping its row starts GroupNoticeActivity, which shows the full
 * text from get-notice.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.ChatTestBase;
import cn.fenberel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupNoticeActivityTest extends ChatTestBase {

  @Test
  public void aMemberTapsTheNotice_andReadsIt() throws Exception {
    // For this member (leader "3") the notice row opens the reader, GroupNoticeActivity.
    connect();
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"notice\":\"周六打球\",\"is_applied\":\"0\"},\"my_data\":{\"leader\":\"3\",\"is_top\":\"0\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    // The get-notice content differs from the group data's notice, so the final assertion proves
    // the reader shows the fetched text rather than the preview.
    backend.put("/v2/group-main/get-notice", "{\"id\":3,\"group_id\":106,\"content\":\"周六早上八点，东门集合\",\"img\":[]}");
    Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
    GroupProfileActivity.launch(chat, "106");
    GroupProfileActivity settings = Robolectric.buildActivity(GroupProfileActivity.class,
        shadowOf(chat).getNextStartedActivity()).setup().get();
    TextView notice = settings.findViewById(R.id.tvGroupProfileNotice);
    assertTrue(waitFor(() -> "周六打球".equals(notice.getText().toString())));
    settings.findViewById(R.id.rlGroupProfileNotice).performClick();
    Intent read = shadowOf(settings).getNextStartedActivity();
    assertEquals(GroupNoticeActivity.class.getName(), read.getComponent().getClassName());

    GroupNoticeActivity page = Robolectric.buildActivity(GroupNoticeActivity.class, read).setup().get();
    TextView content = page.findViewById(R.id.chat_group_notice_content);
    assertTrue(waitFor(() -> "周六早上八点，东门集合".equals(content.getText().toString())));
  }
}
