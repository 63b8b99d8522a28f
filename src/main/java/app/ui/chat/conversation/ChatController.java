package app.ui.chat.conversation;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;

import io.rong.imlib.model.MessageContent;

/**
 * What a card shown above an open chat (a product, an order) needs from the chat screen: its
 * views, its context and a way to send into the conversation. ChatActivityIntents implements it.
 */
public interface ChatController {
    <T extends View> T findView(@IdRes int id);

    Context getContext();

    void sendMessage(MessageContent content);
}
