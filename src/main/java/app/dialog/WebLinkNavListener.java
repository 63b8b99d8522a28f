package app.dialog;

import android.text.TextUtils;

import app.ui.ActWeb;

class WebLinkNavListener implements CouponDialog.OnOptionSelectedListener {
    final HbReceiveDialog owner;

    WebLinkNavListener(HbReceiveDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int options) {
        // Option 1 always dismisses. A web page with a title bar opens only when owner.source is
        // non-empty, and source is used as the URL.
        if (1 == options) {
            owner.dialog.dismiss();
            if (!TextUtils.isEmpty(owner.source)) {
                ActWeb.ActWebIntentBuilder actWebIntentBuilder = ActWeb.builder(owner.context);
                actWebIntentBuilder.setUrl(owner.source);
                actWebIntentBuilder.setShowTitle(true);
                actWebIntentBuilder.start();
            }
        }
    }
}
