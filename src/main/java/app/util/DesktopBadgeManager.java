/*
 * Holds one launcher badge count for the whole app. setCount and addCount change the count at
 * once, then post to the main thread, where notifyListeners writes the badge through BadgeUtil and
 * tells each registered listener. init should run early with any Context; otherwise the context
 * falls back to BaseApp's on first use.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.base.BaseApp;

import badge.support.core.BadgeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面角标数字管理
 */
public final class DesktopBadgeManager {

    private static final DesktopBadgeManager instance = new DesktopBadgeManager();
    private List<OnCountChangedListener> listeners = new ArrayList<> ();
    private Handler handler;
    private Context context;
    private int count = 0;

    private DesktopBadgeManager() {
        handler = new Handler (Looper.getMainLooper ());
    }

    public static void init(Context context) {
        if (context == null) return;
        // An Application context that is already stored is kept, and anything else is replaced by
        // the application context, so no Activity is held.
        if (instance.context == null || !(instance.context instanceof Application)) {
            instance.context = context.getApplicationContext ();
        }
    }

    private void notifyListeners() {
        // This runs later on the main looper and reads the current count, so several quick changes
        // each report the latest value rather than their own.
        BadgeUtil.setBadgeCount (getAppContext (), getCount ());
        for (OnCountChangedListener listener : this.listeners) {
            try {
                listener.onCountChanged (this.count);
            } catch (Exception e) {
                Log.e ("DesktopNotifyUtil", "call onCountChanged() error ", e);
            }
        }
    }

    public static DesktopBadgeManager getInstance() {
        return instance;
    }

    private Context getAppContext() {
        if (this.context == null) {
            this.context = BaseApp.getAppContext ();
        }
        return this.context;
    }

    public void setCount(int newCount) {
        // Negative values are ignored. Setting the same value updates nothing and posts nothing.
        if (newCount < 0) return;
        boolean countChanged = this.count != newCount;
        this.count = newCount;
        if (countChanged) {
            this.handler.post (() -> {
                notifyListeners ();
            });
        }
    }

    public int getCount() {
        return count;
    }

    public void addCount(int delta) {
        // The count is clamped at zero but always posted: with count 0 and delta -3 it stays 0 and
        // listeners still hear 0.
        if (delta == 0) return;
        this.count += delta;
        if (this.count < 0) {
            this.count = 0;
        }
        this.handler.post (() -> {
            notifyListeners ();
        });
    }

    public void removeListener(OnCountChangedListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove (listener);
    }

    public void addListener(OnCountChangedListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are skipped, so each listener is called once per change.
        if (!listeners.contains (listener)) {
            listeners.add (listener);
        }
    }

    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
