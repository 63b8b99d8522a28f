/*
 * Lazily created singleton over the application's default SharedPreferences, reached without a
 * Context by reflecting on android.app.ActivityThread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPrefs {

    private SharedPreferences prefs;

    private SharedPrefs() {
        Class activityThread = null;
        try {
            // Calls the static currentActivityThread, then getApplication on its result; if any
            // reflective step throws, the exception is printed and prefs stays null.
            activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            Object active = currentActivityThread.invoke(activityThread);
            Method getApplication = active.getClass().getMethod("getApplication");
            prefs = PreferenceManager.getDefaultSharedPreferences((Context) getApplication.invoke(active));

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private static class SingletonHolder {
        /**
         * Built once, on the first getInstance call, during class initialization of the holder.
         */
        private static final SharedPrefs INSTANCE = new SharedPrefs();
    }

    public static SharedPrefs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously and returns whether the write reached storage.
        return prefs.edit().putString(key, value).commit();
    }
}
