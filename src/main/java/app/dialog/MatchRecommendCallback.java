package app.dialog;

import app.api.ApiCallback;
import app.content.BroadcastIntent;
import app.model2.MatchRecommend;
import app.ui.F4Friends;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.UserProfileManager;

import base.api.config.ApiConfig;

import com.aliyun.common.utils.ToastUtil;

/**
 * Handles the linkChat reply for a MatchTopDialog: on status 200 it opens a private chat with the
 * recommended user, otherwise it shows the server message as a toast.
 */
class MatchRecommendCallback extends ApiCallback<MatchRecommend> {
    final MatchTopDialog     topDialog;
    final MatchRecommend     recommend;

    MatchRecommendCallback(MatchTopDialog dialog, Object obj, MatchRecommend matchRecommend) {
        super(obj);
        topDialog = dialog;
        recommend = matchRecommend;
    }

    @Override
    public void onResponse(int statusCode, String msg, MatchRecommend data) {
        super.onResponse(statusCode, msg, data);
        if (statusCode == 200) {
            if (String.valueOf(recommend.getUser_id()).equals(ApiConfig.userId) || ApiConfig.userId.equals(UserProfileManager.getUserId())) {
                topDialog.context.startActivity(PrivateChatDelegate.buildChatIntent(topDialog.context, String.valueOf(recommend.getUser_id())));
            } else {
                topDialog.context.startActivity(PrivateChatDelegate.buildChatIntent(topDialog.context, String.valueOf(recommend.getUser_id())));
            }
            // The refresh broadcast is sent only while F4Friends reports itself resumed.
            if (F4Friends.resumed)
                new BroadcastIntent(topDialog.context, "app.action.RECEIVE_NEWS").send();
            // The top dialog closes only on success; after a failure it stays open.
            topDialog.dialog.dismiss();
        } else {
            ToastUtil.showToast(topDialog.context, msg);
        }
    }
}
