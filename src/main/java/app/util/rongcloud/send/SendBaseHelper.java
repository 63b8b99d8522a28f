/*
 * Sends chat messages to one conversation, fixed at construction by its conversation type and
 * target id. sendText wraps a string as a TextMessage and passes it to sendMessage. sendMessage
 * builds a Message and hands it to RongIM, only logging the local-store, success and error
 * callbacks. Subclasses add their own message kinds and send them through sendMessage.
 */
package app.util.rongcloud.send;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 发送信息
 */
public class SendBaseHelper {
    protected Conversation.ConversationType conversationType;
    protected String targetId;

    public SendBaseHelper(Conversation.ConversationType type, String target){
        this.conversationType = type;
        this.targetId = target;
    }

    /**
     * 发送纯文本
     * @param text
     */
    public void sendText(String text) {
        final TextMessage textMessage = TextMessage.obtain(text);
        sendMessage(textMessage);
    }


    /**
     * 发送消息
     * @param messageContent 消息对象
     */
    public void sendMessage(MessageContent messageContent) {
        // messageContent must not be null, because it is dereferenced for logging before anything
        // is sent.
        Log.d("SendBaseHelper", "messageContent" + messageContent +
                "messageContent targetId=" + messageContent.toString() + "]");
        // Every message goes to the type and target given to the constructor; a helper cannot
        // address a different conversation.
        Message message = Message.obtain(targetId, conversationType, messageContent);
        Log.d("SendBaseHelper", "Send message from [type=" + conversationType + ", targetId=" + targetId + "]");
        // The two nulls are the push content and push data; errors are only logged, so callers get
        // no failure signal back.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息成功存到本地数据库的回调
                Log.d("SendBaseHelper", "发送消息成功：消息成功存到本地数据库的回调, " + message.getMessageId());
            }

            @Override
            public void onSuccess(Message message) {
                Log.d("SendBaseHelper", "发送消息成功：" + message.getMessageId());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("SendBaseHelper", "发送消息失败：" + message.getMessageId() + ", code = " + errorCode);
            }
        });
    }

}
