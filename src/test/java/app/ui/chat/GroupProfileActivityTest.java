/*
 * Exercises the group settings page through its stubbed backend and the IM client's local state.
 * group(leader) stubs an ordinary group with a notice and my nickname at the given role, and
 * merchantGroup stubs a merchant group owned by me, with store data and item counts. open launches
 * the page through GroupProfileActivity.launch from a host activity, and loaded also waits until
 * the name is shown. Tests cover the chat's settings button, role checks, quitting, removal, the
 * mute and pin switches, merchant tabs, the merchant upgrade and an empty notice.
 */
package app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

  /**
   * The role is the my_data leader value; in these tests "3" is a plain member, "2" a manager and
   * "1" the owner.
   */
  private void group(String leader) {
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"notice\":\"周六打球\",\"is_applied\":\"0\"},"
        + "\"my_data\":{\"leader\":\"" + leader + "\",\"is_top\":\"0\",\"nickname\":\"小me\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"20071\",\"leader\":\"1\",\"nickname\":\"Eve\"}]");
  }

  /**
   * Type "2" with store fields and item counts; goods_count 5 becomes the goods tab label checked
   * later.
   */
  private void merchantGroup() {
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"面包店群\",\"member_count\":\"9\","
        + "\"type\":\"2\",\"is_applied\":\"1\",\"store_name\":\"麦香面包\",\"store_addr\":\"人民路1号\","
        + "\"item_count\":{\"video_count\":\"2\",\"goods_count\":\"5\",\"coupon_count\":\"1\",\"task_count\":\"0\"}},"
        + "\"my_data\":{\"leader\":\"1\",\"is_top\":\"0\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    backend.put("/v2/group-main/get-group-members", "[{\"user_id\":\"10001\",\"leader\":\"1\",\"nickname\":\"Me\"}]");
  }

  /**
   * Waits only for a non-empty name, so it works with either fixture's group name.
   */
  private GroupProfileActivity loaded(String groupId) throws Exception {
    GroupProfileActivity page = open(groupId);
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> name.getText().length() > 0));
    return page;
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
    // The chat for group 81 is built from the launcher's intent; its button1 view is the settings
    // entry.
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
    // The settings page also requests the member list while loading.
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
    // A plain member's tap on the name row only shows a toast; no editor is started.
    assertEquals("只有群主或管理员才能修改群名字", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(page).getNextStartedActivity());
  }

  @Test
  public void quitAfterConfirm_leavesTheGroupAndClearsItsMessages() throws Exception {
    connect();
    group("3");
    // A message from member 20071 is received into group 83 before the page opens, so the quit has
    // something to clear.
    RongIMClient.receive(incoming("83", Conversation.ConversationType.GROUP, "20071", TextMessage.obtain("再见")));
    GroupProfileActivity page = open("83");
    TextView name = page.findViewById(R.id.tvGroupProfileName);
    assertTrue(waitFor(() -> "球友群".equals(name.getText().toString())));
    page.findViewById(R.id.rlGroupProfileQuit).performClick();
    // Quitting asks first; the confirm button in the latest dialog goes on with the quit.
    ShadowDialog.getLatestDialog().findViewById(R.id.btTostSure).performClick();
    assertTrue(waitFor(page::isFinishing));
    assertNotNull(backend.last("/v2/group-main/quit-group"));
    // The local group conversation is emptied after quit-group is sent.
    assertTrue(waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "83").isEmpty()));
  }

  @Test
  public void someoneRemovedFromTheGroup_isToldAndTheSettingsClose() throws Exception {
    connect();
    // A 400 from get-group-data, with no group stub, is read as removal: the page closes with a
    // toast.
    backend.code("/v2/group-main/get-group-data", 400);
    GroupProfileActivity page = open("84");
    assertTrue(waitFor(page::isFinishing));
    assertEquals("您已被移出群聊", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theMuteSwitchSilencesTheGroup_andThePinSwitchTellsTheServer() throws Exception {
    connect();
    group("3");
    GroupProfileActivity page = loaded("85");
    androidx.appcompat.widget.SwitchCompat mute = page.findViewById(R.id.swGroupProfileNoNotice);
    assertFalse(mute.isChecked());
    mute.performClick();
    // A one-element array lets the anonymous callback hand the status back to the lambda; the
    // status is asked for again on each poll until it reads DO_NOT_DISTURB.
    Conversation.ConversationNotificationStatus[] status = {null};
    assertTrue(waitFor(() -> {
      RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, "85",
          new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus s) {
              status[0] = s;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
          });
      return status[0] == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
    }));

    // The mute is checked in the IM client, while pinning goes to the server: it sends top-switch
    // and toasts success.
    page.findViewById(R.id.swGroupProfileTop).performClick();
    assertTrue(waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
    assertNotNull(backend.last("/v2/group-member/top-switch"));
  }

  @Test
  public void aPinTheServerRefuses_flipsTheSwitchBack() throws Exception {
    connect();
    group("3");
    backend.code("/v2/group-member/top-switch", 500);
    GroupProfileActivity page = loaded("86");
    androidx.appcompat.widget.SwitchCompat top = page.findViewById(R.id.swGroupProfileTop);
    // The switch flips on at once, before the server answers; after the 500 it is set back to off.
    top.performClick();
    assertTrue(top.isChecked());
    assertTrue(waitFor(() -> backend.last("/v2/group-member/top-switch") != null && !top.isChecked()));
  }

  @Test
  public void aMerchantGroup_showsItsStoreAndCountedTabs_theOwnerAddsVideosFromTheVideoTab() throws Exception {
    connect();
    merchantGroup();
    // One video; its count_good 12 shows as the like count of the first tile.
    backend.put("/v2/group-main/video", "[{\"id\":\"v1\",\"cover\":\"\",\"count_good\":\"12\",\"time_create\":\"3天前\"}]");
    GroupProfileActivity page = loaded("87");
    assertEquals("麦香面包", ((TextView) page.findViewById(R.id.tvGroupProfileHeightName)).getText().toString());
    com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tabLayoutGroupProfileHeight);
    // Three tabs for a merchant group; tab 1 is goods with its count, "商品 5".
    assertEquals(3, tabs.getTabCount());
    assertEquals("商品 5", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_item_textView)).getText().toString());

    assertTrue(waitFor(() -> backend.last("/v2/group-main/video") != null));
    androidx.recyclerview.widget.RecyclerView videos = page.findViewById(R.id.publicRecyclerView);
    // The video list holds the one stubbed video plus an add tile, 2 items; the wait also needs
    // the holder at 1 so the tile can be clicked.
    assertTrue(waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2
        && videos.findViewHolderForAdapterPosition(1) != null));
    assertEquals("12", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.tvGroupVideoLike)).getText().toString());
    videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlAddVideo).performClick();
    assertEquals(app.ui.chat.merchant.PublishGroupVideoActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void upgradingToAMerchantGroup_asksForRealNameFirst_thenOpensTheStoreBinding() throws Exception {
    connect();
    group("1");
    GroupProfileActivity page = loaded("88");
    View upgrade = page.findViewById(R.id.rlGroupProfileMerchant);
    assertEquals(View.VISIBLE, upgrade.getVisibility());
    // Without an id card number on the profile, the upgrade row shows the real-name dialog and
    // starts nothing.
    upgrade.performClick();
    assertNull(shadowOf(page).getNextStartedActivity());
    assertNotNull(findShownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没实名认证哦！"));

    // Setting an id card number on the in-memory profile and re-stubbing the group data with a
    // store block lets a fresh page open the store binding with group id "88".
    app.util.UserProfileManager.getProfile().idcardId = "110101199001011234";
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"is_applied\":\"0\"},\"my_data\":{\"leader\":\"1\",\"is_top\":\"0\"},"
        + "\"store\":{\"deal_type\":\"4\"},\"config_switch\":{\"group_task_android\":\"0\"}}");
    GroupProfileActivity again = loaded("88");
    again.findViewById(R.id.rlGroupProfileMerchant).performClick();
    Intent bind = shadowOf(again).getNextStartedActivity();
    assertEquals(OpenMerchantGroupActivity.class.getName(), bind.getComponent().getClassName());
    assertEquals("88", bind.getStringExtra("groupId"));
  }

  @Test
  public void aManagerTapsTheEmptyNotice_andOpensThePublishScreen() throws Exception {
    connect();
    // Leader "2" and no notice field: the empty-notice row is shown, and a tap opens the publish
    // screen.
    backend.put("/v2/group-main/get-group-data", "{\"group_data\":{\"name\":\"球友群\",\"member_count\":\"3\","
        + "\"type\":\"1\",\"is_applied\":\"0\"},\"my_data\":{\"leader\":\"2\",\"is_top\":\"0\"},"
        + "\"config_switch\":{\"group_task_android\":\"0\"}}");
    GroupProfileActivity page = loaded("89");
    View noNotice = page.findViewById(R.id.rlGroupProfileNotNotice);
    assertEquals(View.VISIBLE, noNotice.getVisibility());
    noNotice.performClick();
    assertEquals(GroupNoticePublishActivity.class.getName(),
        shadowOf(page).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aGoodsTabOfThirteenGoods_showsTheFirstTenThenTheAddAndMoreButtons() throws Exception {
    connect();
    merchantGroup();
    // Builds a JSON list of 13 goods with ids 1 to 13.
    StringBuilder goods = new StringBuilder();
    for (int i = 1; i <= 13; i++) {
      goods.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"面包").append(i)
          .append("\",\"price\":\"9\",\"discount_price\":\"8\"}");
    }
    backend.put("/v2/group-goods/list", "{\"list\":[" + goods + "]}");
    GroupProfileActivity page = loaded("90");
    com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tabLayoutGroupProfileHeight);
    tabs.getTabAt(1).select();
    // ViewPager2 keeps its pages in a RecyclerView that is its first child, so tab pages are
    // reached through that child's view holders.
    androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView)
        ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.viewPagerGroupProfileHeight)).getChildAt(0);
    androidx.recyclerview.widget.RecyclerView[] list = {null};
    // The goods page appears only after the tab is selected, so the wait keeps looking it up until
    // its list has items.
    assertTrue(waitFor(() -> {
      androidx.recyclerview.widget.RecyclerView.ViewHolder tab = pages.findViewHolderForAdapterPosition(1);
      list[0] = tab == null ? null : tab.itemView.findViewById(R.id.publicRecyclerView);
      return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
    }));
    // With 13 goods the tab shows 10 of them plus an add and a more button: 10 + 2 = 12.
    assertEquals(12, list[0].getAdapter().getItemCount());
  }
}
