// Stand-in for RongCloud IMKit's RongMentionManager (not served by any Maven registry): inserts a picked member after the "@"
// in the open input and remembers the member's id for the message being written.
package io.rong.imkit.mention;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText editText;
    private final List<String> mentioned = new ArrayList<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    /** The input the kit is showing (set by the conversation's extension). */
    public void setEditText(EditText editText) {
        this.editText = editText;
        mentioned.clear();
    }

    public void mentionMember(UserInfo userInfo) {
        if (userInfo == null || editText == null) return;
        mentioned.add(userInfo.getUserId());
        int at = editText.getSelectionStart();
        if (at < 0) at = editText.length();
        String name = (userInfo.getName() == null ? "" : userInfo.getName()) + " ";
        editText.getText().insert(at, name);
    }

    /** The ids mentioned since the last send, and forgets them. */
    public List<String> takeMentionedIds() {
        List<String> ids = new ArrayList<>(mentioned);
        mentioned.clear();
        return ids;
    }
}
