/*
 * Base activity that records its lifecycle state, sends activity results to a lazily created
 * PageDelegate, and keeps intent extras across recreation. onSaveInstanceState stores the intent's
 * extras, onCreate keeps the restored bundle, and the first getIntent call afterwards merges that
 * bundle back into the intent. On API 26 it reads hidden framework members by reflection so that
 * translucent or floating windows drop any fixed orientation. Every setContentView variant that
 * actually sets content then calls onContentReady, which gives subclasses one hook after the view
 * exists. It also has status bar helpers.
 */
package cn.fenberel.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.fenberel.library.base.activity.Finishable;
import cn.fenberel.library.base.activity.LifecycleState;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.base.activity.ResultHost;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements ResultHost, Finishable {
    /**
     * Holds the last lifecycle callback seen and stays null until onCreate runs. Each callback
     * calls super before recording, so the value names the callback that has just completed.
     */
    protected LifecycleState lifecycleState;
    /**
     * Created lazily by getPageDelegate. While it is null, onActivityResult skips result routing.
     */
    protected PageDelegate pageDelegate;

    /**
     * The restored bundle from onCreate, which the first getIntent call consumes and clears.
     */
    protected Bundle savedState;

    /**
     * Sets this activity's own ActivityInfo.screenOrientation to unspecified by reflection. If the
     * hidden field can't be read or written, it prints the stack trace and returns false.
     */
    private boolean clearFixedOrientation() {
        try {
            /* 检测Activity中是否有mActivityInfo字段，即ActivityInfo对象 */
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            /* 将该字段设置为可访问 */
            field.setAccessible(true);
            /* 获取ActivityInfo对象 */
            ActivityInfo o = (ActivityInfo) field.get(this);
            /* 将ActivityInfo的screenOrientation成员变量值设置为SCREEN_ORIENTATION_UNSPECIFIED */
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            /* 将该字段设置为不可访问 */
            field.setAccessible(false);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a TypedArray from the internal Window styleable array and passes it to the hidden
     * static ActivityInfo.isTranslucentOrFloating. Any reflection failure leaves the result false,
     * so the page is then treated as opaque.
     */
    private boolean isTranslucentOrFloating() {
        boolean translucentOrFloating = false;
        try {
            /* 获取com.android.internal.R$styleable.Window字段 */
            Class<?> clazz = Class.forName("com.android.internal.R$styleable");
            Field windowField = clazz.getField("Window");
            /* 获取Activity中的TypedArray属性对象 */
            TypedArray typedArray = obtainStyledAttributes((int[]) windowField.get(null));
            /* 检测ActivityInfo中是否有isTranslucentOrFloating方法 */
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            /* 将该方法设置为可访问 */
            method.setAccessible(true);
            translucentOrFloating = (boolean) method.invoke(null, typedArray);
            /* 将该方法设置为不可访问 */
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucentOrFloating;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BaseActivity setLifecycleState(LifecycleState state) {
        this.lifecycleState = state;
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Wraps this activity with no fragment the first time it is called, and returns that same
     * instance afterwards.
     */
    public PageDelegate getPageDelegate() {
        if (pageDelegate == null) pageDelegate = new PageDelegate(this, null);
        return pageDelegate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 获得页面当前生命周期状态
     */
    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /**
     * Merges the extras saved by onSaveInstanceState into the intent, on the first call after
     * onCreate only. Example: if the restored bundle holds "intent.extras" with id=5, the first
     * call puts id=5 into the intent and nulls savedState, and later calls return
     * super.getIntent() without any merge.
     */
    @Override
    public Intent getIntent() {
        /* 取出onSaveInstanceState中保存的intent附加数据，只取一次 */
        Bundle bundle = null;
        if (savedState != null) {
            try {
                bundle = savedState.getParcelable("intent.extras");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Cleared even when no entry was found, so the merge is tried at most once per
            // onCreate.
            savedState = null;
        }
        Intent intent = super.getIntent();
        if (bundle != null) {
            // A fresh intent is made only to carry the restored extras.
            if (intent == null)
                intent = new Intent();
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose request code matches a pending ActivityResultRequest is consumed there.
        // Every other result goes to super, and so do all results when no delegate exists.
        if (pageDelegate != null && pageDelegate.dispatchActivityResult(requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        // Only logs an error; the activity still runs under any other Application type.
        if (!(getApplication() instanceof BaseApplication))
            Log.e("BHBaseActivity", "Application must inherit BHBaseApplication");

        // Build.VERSION_CODES.O is API 26, where the platform rejects a fixed orientation for
        // translucent or floating activities. The manifest orientation is therefore cleared here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            /* Android 8.0 上半透明或浮动的页面不固定屏幕方向 */
            if (isTranslucentOrFloating()) {
                clearFixedOrientation();
            }
        }
        setLifecycleState(LifecycleState.ON_CREATE);

        /* 保存状态，供getIntent恢复intent附加数据 */
        savedState = paramBundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setLifecycleState(LifecycleState.ON_DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        setLifecycleState(LifecycleState.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setLifecycleState(LifecycleState.ON_RESUME);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This getIntent call also consumes savedState if nothing has yet, so restored extras
        // carry forward into the new bundle.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Nothing is written when the intent has no extras.
        if (bundle != null) outState.putParcelable("intent.extras", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        setLifecycleState(LifecycleState.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        setLifecycleState(LifecycleState.ON_STOP);
    }

    @Override
    public void setContentView(int paramInt) {
        // Layout id 0 is ignored completely, and onContentReady is not called for it.
        if (paramInt != 0) {
            super.setContentView(paramInt);
            onContentReady();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent or floating page drops the request silently instead of passing
        // it on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            /* Android 8.0 上半透明或浮动的页面不设置屏幕方向 */
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        // Copies the title into a view with id android.R.id.widget_frame when the layout has one
        // and it is a TextView. Otherwise only the window title changes.
        View view = findViewById(android.R.id.widget_frame);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(title);
        }
    }

    /**
     * 沉浸式状态栏
     * Android 4.4 及以上版本开启
     */
    public void setTranslucentStatus(boolean on) {
        // Does nothing below API 19.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window win = getWindow();
        // API 19 to 22 can only toggle the translucent status flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (on) {
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        // From API 23 the translucent flag is always cleared. With on true, content is laid out
        // behind the status bar and the bar is drawn transparent. With on false, layout flags and
        // colour set by an earlier call stay as they are.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (on) {
            int visibility = win.getDecorView().getSystemUiVisibility();
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            win.getDecorView().setSystemUiVisibility(visibility);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            win.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentReady();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onContentReady();
    }

    /**
     * 设置内容视图之后调用，子类可覆写
     */
    protected void onContentReady() {
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimen by name and returns its size in pixels
        // for the given context.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

}
