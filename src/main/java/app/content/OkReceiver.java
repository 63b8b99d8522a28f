/*
 * Base broadcast receiver that collects actions into an IntentFilter created on first use and
 * registers itself with one Context at a time. Calling register again first unregisters from the
 * previous Context, and register(null) only unregisters.
 */
package app.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class OkReceiver extends BroadcastReceiver {

    protected Context context;
    protected IntentFilter intentFilter;

    public IntentFilter getIntentFilter() {

        if (intentFilter == null) intentFilter = new IntentFilter();

        return intentFilter;

    }

    public OkReceiver addAction(Object actionName) {

        getIntentFilter().addAction(actionName.toString());

        return this;

    }

    public void register(Context context) {

        // Unregistering before registering again keeps the receiver attached to at most one
        // Context.
        if (this.context != null) {

            this.context.unregisterReceiver(this);

            this.context = null;

        }

        if (context == null) return;

        this.context = context;
        // From Android 13 the not-exported flag stops broadcasts from other apps reaching this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this, getIntentFilter());
        }

    }

}
