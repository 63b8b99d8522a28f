/*
 * Builds the name and avatar URI that the RongIM kit shows for a user id. When
 * ChatUtil.defaultConversationType is GROUP, it reads group-member data from ChatUtil; otherwise
 * it reads contact data. If the picture string is empty or fails to parse, it falls back to a
 * bundled default-avatar resource.
 */
package app.util.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.model2.BaseUser;
import app.model2.Chat;
import app.util.AppUtil;
import app.util.DefaultAvatarUtil;

import cn.fenberel.app.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ChatUserInfoProvider implements RongIM.UserInfoProvider {
    static final String TAG = "k";

    @Override
    public UserInfo getUserInfo(String userId) {
        int res;
        Uri photoUri = null;
        // 群成员
        String name, pic;
        if (ChatUtil.defaultConversationType == Conversation.ConversationType.GROUP) {
            Chat.GroupUserName user = ChatUtil.getGroupMember(userId);
            name = user.name;
            pic = user.pic;
            // 默认头像
            res = R.mipmap.dft_head_boy;
            // 聊天个人
        } else {
            BaseUser user = ChatUtil.getContactUser(userId);
            name = user.name;
            pic = user.head;
            // 默认头像
            res = DefaultAvatarUtil.defaultAvatarRes(user);
        }

        // 有效头像
        if (!TextUtils.isEmpty(pic)) {
            try {
                photoUri = Uri.parse(pic);
            } catch (Throwable e) {
                Log.e(TAG, "头像uri转换错误：" + e.getMessage());
            }
        }

        // Reached when pic is empty or Uri.parse threw. The resource chosen above (the boy head
        // for groups, the per-user default otherwise) is turned into a URI through
        // ChatUtil.currentActivity.
        if (photoUri == null) {
            photoUri = AppUtil.getResourceUri(ChatUtil.currentActivity, res);
        }

        return new UserInfo(userId, name, photoUri);
    }
}
