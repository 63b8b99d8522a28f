/*
 * Wraps the private "pref-man" preferences file. Reads go straight to storage. put calls share one
 * lazily created editor, and their changes persist only after apply(). All values are stored as
 * strings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context context;
    /**
     * Created on the first editor() call and reused afterwards, so several puts batch into one
     * apply().
     */
    SharedPreferences.Editor editor;

    public PrefManager(Context ctx) {
        context = ctx;
    }

    public static SharedPreferences getPrefs(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("pref-man", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 最后不要忘记调用apply()
     */
    public PrefManager apply() {
        if (editor != null) {
            editor.apply();
        }
        return this;
    }

    /**
     * Any exception yields defaultValue.
     */
    public String getString(String key, String defaultValue) {
        try {
            return getPrefs(context).getString(key, defaultValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public SharedPreferences.Editor editor() {
        if (editor == null) {
            if (context == null) {
                // Without a context no editor can be created, so editing fails fast.
                throw new Error("Null context");
            }
            editor = getPrefs(context).edit();
        }
        return editor;
    }

    /**
     * A null value removes the key. Anything else is stored as its toString(), so 5 becomes "5"
     * and must be read back with getString.
     */
    public PrefManager put(String key, Object value) {
        if (value == null) {
            editor().remove(key);
        } else {
            editor().putString(key, value.toString());
        }
        return this;
    }
}
