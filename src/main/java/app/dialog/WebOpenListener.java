/*
 * Handles CouponDialog option selections for a VipRedbagDialog. Option 1 dismisses the holder's
 * dialog and, if its remark is non-empty, opens it as a URL in ActWeb with the title shown; every
 * other option is ignored.
 */
package app.dialog;

import android.text.TextUtils;

import app.ui.ActWeb;

class WebOpenListener implements CouponDialog.OnOptionSelectedListener {

    final VipRedbagDialog holder;

    WebOpenListener(VipRedbagDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(int i) {
        if (1 == i) {
            holder.dialog.dismiss();
            if (!TextUtils.isEmpty(holder.remark)) {
                ActWeb.ActWebIntentBuilder builder = ActWeb.builder(holder.context);
                builder.setUrl(holder.remark);
                builder.setShowTitle(true);
                builder.start();
            }
        }
    }
}
