/*
 * Covers sending a group QR code picture to a friend. The first test starts the friend picker with
 * an already uploaded picture URL, picks a friend and confirms in a dialog. It expects one share
 * message holding that URL in the friend's private conversation, and the picker to finish. The
 * second starts from the QR code screen and makes the storage token request fail with 500. It
 * expects the send-to-friend action's wait dialog to close without the picker being started.
 * GraphicsMode NATIVE makes bitmap drawing on these screens use real graphics.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ChatTestBase;
import app.model2.GroupInfoModel;
import app.util.rongcloud.shareMessage.ShareMessage;
import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sending a group's QR code to a friend: the picture is uploaded first, then a friend is picked to get it in chat. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareQRCodeActivityTest extends ChatTestBase {

  @Test
  public void theUploadedCode_isSentToTheFriendPicked_asAPictureInChat() throws Exception {
    connect();
    backend.put("/v2/user-friend/list", "[{\"id\":\"7\",\"user_id\":\"20071\",\"nickname\":\"Eve\",\"pic\":\"\"},"
        + "{\"id\":\"6\",\"user_id\":\"20072\",\"nickname\":\"Bob\",\"pic\":\"\"}]");
    Activity codePage = Robolectric.buildActivity(Activity.class).setup().get();
    // where GroupQRCodeActivity goes once the picture is online
    ShareQRCodeActivity.start(codePage, "https://img.example/qr/101.png");
    ShareQRCodeActivity friends = Robolectric.buildActivity(ShareQRCodeActivity.class,
        shadowOf(codePage).getNextStartedActivity()).setup().get();
    // The wait needs both served friends as rows before one is picked.
    RecyclerView list = friends.findViewById(R.id.shareList);
    assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    // The friend list request must carry the session token in its token header.
    assertEquals("t1", backend.last("/v2/user-friend/list").header("token"));
    // Tapping a friend opens a confirm dialog instead of sending at once.
    tapRowShowing(list, "Eve");

    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("Eve", ((TextView) confirm.findViewById(R.id.tvShareAlbumName)).getText().toString());
    // tvSbu confirms. Sending completes later, so the success toast is awaited before the picker's
    // finish and the stored message are checked.
    confirm.findViewById(R.id.tvSbu).performClick();
    assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(friends.isFinishing());
    // Sent messages are stored under the private conversation keyed by the friend's user_id 20071,
    // not by the list id 7.
    List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "20071");
    assertEquals(1, sent.size());
    // The content is the app's ShareMessage type, and its original URL is the one passed to
    // start().
    assertEquals("https://img.example/qr/101.png", ((ShareMessage) sent.get(0).getContent()).getShareOriginalUrl());
  }

  @Test
  public void aCodeThatCannotBeUploaded_closesTheWait_andOpensNoFriendList() throws Exception {
    connect();
    // Failing the storage token request stops the upload before any picture is sent.
    backend.code("/v2/aliyun-oss/sts", 500);
    // The code expires 86400 seconds, one day, after the served server time. The screen therefore
    // gets a live code and fills its validity text, which the wait below looks for, even though
    // qr_code itself is empty.
    long now = System.currentTimeMillis() / 1000;
    backend.put("/v2/group-main/qrcode", "{\"qr_code\":\"\",\"qr_code_time_expire\":\"" + (now + 86400)
        + "\",\"time_server\":\"" + now + "\"}");
    GroupInfoModel group = GsonUtils.fromJson("{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\"},\"my_data\":{\"leader\":\"3\"}}", GroupInfoModel.class);
    Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
    // The arguments are group id 101, the caller's role 3 and the parsed group info.
    GroupQRCodeActivity.launch(settings, "101", "3", group);
    GroupQRCodeActivity page = Robolectric.buildActivity(GroupQRCodeActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    TextView validity = page.findViewById(R.id.tvQRCOdeIntrduce);
    assertTrue(waitFor(() -> validity.getText().toString().startsWith("该二维码")));

    ((app.component.OkTitleBar) page.findViewById(R.id.okTitleBar)).getRightView().performClick();
    ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gd);
    assertEquals("发送给朋友", ((app.model2.PublicBottomDialogModel) items.getAdapter().getItem(0)).getName());
    items.performItemClick(null, 0, 0);
    // Picking that entry shows a wait dialog while the picture is being uploaded.
    Dialog wait = ShadowDialog.getLatestDialog();
    assertTrue(wait.isShowing());
    // the picture would go to the picture store (Aliyun OSS) under a token the server refuses here
    assertTrue(waitFor(() -> backend.last("/v2/aliyun-oss/sts") != null && !wait.isShowing()));
    // The ignored wait lets late callbacks run after the dialog closes, so a picker started
    // afterwards would still be caught by the null check.
    waitFor(() -> false);
    assertFalse(wait.isShowing());
    assertNull(shadowOf(page).getNextStartedActivity());
  }
}
