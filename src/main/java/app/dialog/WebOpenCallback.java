/*
 * On option 1, dismisses the holder's dialog. If the holder's title field is non-empty, it then
 * opens ActWeb with that value as the URL and with its title shown. An empty title only closes the
 * dialog, and any other option does nothing.
 */
package app.dialog;

import android.text.TextUtils;

import app.ui.ActWeb;

class WebOpenCallback implements CouponDialog.OnOptionSelectedListener {

    final VipRedbagDialog holder;

    WebOpenCallback(VipRedbagDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(int option) {
        if(option == 1) {
            holder.dialog.dismiss();
            if(!TextUtils.isEmpty(holder.title)) {
                ActWeb.ActWebIntentBuilder builder = ActWeb.builder(holder.context);
                builder.setUrl(holder.title);
                builder.setShowTitle(true);
                builder.start();
            }
        }
    }
}
