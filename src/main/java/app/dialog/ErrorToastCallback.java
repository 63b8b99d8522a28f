/*
 * Shows the response message as a toast in the owning ShareNoticeDialog's context for every
 * response, whatever the code or data. The owner is kept only to reach that context.
 */
package app.dialog;

import app.api.ActivityApiCallback;

import cn.fenberel.library.base.support.ToastUtils;

class ErrorToastCallback extends ActivityApiCallback<String> {
    final ShareNoticeDialog owner;

    ErrorToastCallback(ShareNoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String msg, String data) {
        ToastUtils.show(owner.context, msg);
    }
}
