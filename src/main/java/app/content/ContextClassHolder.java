/*
 * Passes a Context and a target class to the library ActivityIntent constructor and adds nothing
 * else.
 */
package app.content;

import android.content.Context;

import cn.fenberel.library.base.activity.ActivityIntent;

public class ContextClassHolder extends ActivityIntent {

    public ContextClassHolder(Context context, Class<?> cls) {

        super(context, cls);

    }

}
