/*
 * Shows every response's message as a toast in the owning ShareNoticeDialog's context, whatever
 * the code or data.
 */
package app.dialog;

import app.api.ActivityApiCallback;

import cn.fenberel.library.base.support.ToastUtils;

class ToastStringCallback extends ActivityApiCallback<String> {
    final ShareNoticeDialog owner;

    ToastStringCallback(ShareNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String msg, String data) {
        ToastUtils.show(owner.context, msg);
    }
}
