/*
 * Broadcast Intent whose action is any object's toString(), limited to the app's own package.
 * addText and addFlag return this, so extras can be chained before send() broadcasts through the
 * stored Context.
 */
package app.content;

import android.content.Context;
import android.content.Intent;

public class BroadcastIntent extends Intent {

    Context context;

    public BroadcastIntent(Context context, Object action) {

        super(action.toString());

        this.context = context;
        setPackage(context.getPackageName());

    }

    public void send() {

        context.sendBroadcast(this);

    }

    public BroadcastIntent addText(String k, String v) {

        super.putExtra(k, v);

        return this;

    }

    public BroadcastIntent addFlag(String k, boolean v) {

        super.putExtra(k, v);

        return this;

    }

}
