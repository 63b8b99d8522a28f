/*
 * Reports a friend request's result as a toast on the FriendHeadView's context: the server message
 * on failure, a fixed sent-confirmation text on success.
 */
package app.util.view;

import app.api.ApiCallback;

import cn.fenberel.library.base.support.ToastUtils;

class FriendRequestCallback extends ApiCallback {

    final FriendHeadView headView;

    FriendRequestCallback(FriendHeadView headView, Object context) {
        super(context);
        this.headView = headView;
    }

    @Override
    public void onResponse(boolean success, String msg, Object result) {
        if (!success) {
            ToastUtils.show(headView.context, msg);
            return;
        }
        ToastUtils.show(headView.context, "好友请求已发送");
    }
}
