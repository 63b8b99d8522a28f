/*
 * A result handler for conversation lists whose page size defaults to 300, with the delay supplied
 * by subclasses.
 */
package app.util.chat;

import io.rong.imlib.model.Conversation;

import java.util.List;

public abstract class ConversationTask extends ChatUtil.ResultHandler<List<Conversation>> {

    /**
     * @return 获取当前页数量
     */
    public int getMaxCount() {
        return 300;
    }

    public abstract long getDelayMillis();
}
