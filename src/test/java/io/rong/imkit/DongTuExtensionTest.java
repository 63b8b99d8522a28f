package io.rong.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import app.ChatTestBase;
import app.ui.chat.BHChatActivity;
import app.ui.chat.conversation.PrivateChatDelegate;
import cn.fenberel.app.R;

import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.callback.CollectionExistsCallback;

import io.rong.dongtu.DongTuMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The DongTu sticker panel in a chat, and stickers received there (the panel's own stickers come from the DongTu service). */
public class DongTuExtensionTest extends ChatTestBase {

  @Test
  public void theEmoticonToggleOpensTheStickerBoard_aReceivedStickerIsShownAndCollectedOnLongPress() throws Exception {
    connect();
    BHChatActivity chat = Robolectric.buildActivity(BHChatActivity.class,
        PrivateChatDelegate.buildChatIntent(RuntimeEnvironment.getApplication(), "20401")).setup().get();
    View board = chat.findViewById(R.id.dt_keyboard);
    assertEquals(View.GONE, board.getVisibility());
    chat.findViewById(R.id.rc_emoticon_toggle).performClick();
    assertTrue(waitFor(() -> board.getVisibility() == View.VISIBLE));

    DongTuMessage sticker = new DongTuMessage();
    sticker.code = "smile-01";
    sticker.text = "[微笑]";
    RongIMClient.receive(incoming("20401", Conversation.ConversationType.PRIVATE, "20401", sticker));
    ListView list = chat.findViewById(R.id.rc_list);
    assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
    View row = list.getAdapter().getView(0, null, list);
    View shown = row.findViewById(R.id.dt_message_sticker);
    assertNotNull(shown);
    assertEquals(View.VISIBLE, shown.getVisibility());

    ((View) shown.getParent()).performLongClick();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("收藏", menu.getListView().getAdapter().getItem(0).toString());
    menu.getListView().performItemClick(null, 0, 0);
    boolean[] collected = {false};
    DongtuStore.collectionHasSticker("smile-01", new CollectionExistsCallback() {
      @Override
      public void onSuccess(boolean exists) {
        collected[0] = exists;
      }

      @Override
      public void onFailure(int code, String msg) {
      }
    });
    assertTrue(collected[0]);
  }
}
