/*
 * Application base that counts started activities and tells registered listeners when the app
 * moves to the foreground or the background. It also offers a small string store in
 * SharedPreferences. onCreate is final: it registers the counting callbacks only when the process
 * name equals the package name, then passes the name and that flag to initProcess for subclass
 * setup. Listeners therefore receive calls only in the main process.
 */
package cn.fenberel.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.fenberel.library.base.support.ProcessUtils;

import java.util.ArrayList;

public class BaseApplication extends Application {

    /**
     * The number of activities between onStart and onStop; only the lifecycle callbacks below
     * change it.
     */
    private int foregroundCount = 0;
    /**
     * Listeners are unique by equals and are notified in the order they were added.
     */
    private ArrayList<ActivityLifecycleListener> lifecycleListeners = new ArrayList<>();
    private SharedPreferences preferences;
    /**
     * Fires foreground on the 0 to 1 change, before counting, and background on the 1 to 0 change,
     * after counting. Example: A starts (count 1, foreground), B starts (2), A stops (1), B stops
     * (0, background). Moving between A and B fires nothing.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (foregroundCount == 0) {
                for (ActivityLifecycleListener listener : lifecycleListeners)
                    listener.onAppForeground(activity);
            }
            foregroundCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundCount--;
            if (foregroundCount == 0) {
                for (ActivityLifecycleListener listener : lifecycleListeners)
                    listener.onAppBackground(activity);
            }
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        String processName = ProcessUtils.getProcessName(this);
        // A null process name compares unequal, so that process is treated as a non-main process.
        boolean isMainProcess = getPackageName().equals(processName);
        /*
         * 生命周期回调只在主进程注册
         */
        if (isMainProcess) {
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Runs in every process, and in the main process only after the callbacks are registered.
        initProcess(processName, isMainProcess);
    }

    /**
     * @param processName      本进程的标示名称
     * @param isMainAppProcess 是否是主进程(APP)
     *                         注 : 可用此方法根据不同的进程,初始化不同的任务
     */
    protected void initProcess(String processName, boolean isMainAppProcess) {
        throw null;
    }

    /**
     * 获取本地配置文件
     */
    public SharedPreferences getPreferences() {
        // Opened once and then cached: the private "app_config" file.
        if (preferences == null)
            preferences = getSharedPreferences("app_config", Context.MODE_PRIVATE);
        return preferences;
    }

    /**
     * 添加一个键值对进本地配置
     */
    public void putConfig(String key, String value) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.putString(key, value);
        // commit writes synchronously, and its boolean result is ignored.
        preferenceEditor.commit();
    }

    /**
     * @param defaultValue 默认值
     */
    public String getConfig(String key, String defaultValue) {
        SharedPreferences preferences = getPreferences();
        // Returns defaultValue when the key is absent.
        return preferences.getString(key, defaultValue);
    }

    public boolean removeLifecycleListener(ActivityLifecycleListener listener) {
        // Returns false for null and for a listener that was never added.
        if (listener == null) return false;
        return lifecycleListeners.remove(listener);
    }

    public boolean addLifecycleListener(ActivityLifecycleListener listener) {
        // Returns false for null or for an equal listener already present, and true once the
        // listener is appended.
        return listener != null && !lifecycleListeners.contains(listener) && lifecycleListeners.add(listener);
    }

    public interface ActivityLifecycleListener {

        /**
         * @link Application.ActivityLifecycleCallbacks
         * @link Activity.onStart()
         */
        void onAppForeground(Activity activity);

        /**
         * @link Application.ActivityLifecycleCallbacks
         * @link Activity.onStop()
         */
        void onAppBackground(Activity activity);

    }

    /**
     * Provides empty bodies for five callbacks. onActivityStarted and onActivityStopped stay
     * abstract, so subclasses must implement them.
     */
    public abstract static class ActivityLifecycleAdapter
            implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

    }

}
