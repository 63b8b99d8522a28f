/*
 * Wraps an Intent so it remembers the Context it was built with, letting callers chain typed
 * extras and then launch with start(). Setting the target class, whether through setClass,
 * setClassName or their setTarget counterparts, also replaces the stored Context, so start() uses
 * the context given most recently.
 */
package cn.fenberel.library.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 保存启动用的 Context，可直接调用 {@link #start()} 启动目标页面
 */
public class ActivityIntent extends Intent {

    /**
     * Context used by start(); replaced each time the target is reset through setTargetClass or
     * setTargetClassName.
     */
    protected Context context;

    public ActivityIntent(Context context, Class<?> cls) {
        super(context, cls);
        this.context = context;
    }

    /**
     * Launches with whichever context was stored last, not necessarily the one passed to the
     * constructor.
     */
    public void start() {
        context.startActivity(this);
    }

    /**
     * Routed through setTargetClass so the stored context follows the new target's context.
     */
    @Override
    public Intent setClass(Context packageContext, Class cls) {
        return setTargetClass(packageContext, cls);
    }

    @Override
    public Intent setClassName(Context packageContext, String className) {
        return setTargetClassName(packageContext, className);
    }

    /**
     * Each put method writes the extra and returns this, so calls can be chained before start().
     */
    public ActivityIntent putString(String name, String value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent setTargetClass(Context packageContext, Class<?> cls) {
        super.setClass(packageContext, cls);
        this.context = packageContext;
        return this;
    }

    public ActivityIntent setTargetClassName(Context packageContext, String className) {
        super.setClassName(packageContext, className);
        this.context = packageContext;
        return this;
    }

    public ActivityIntent putBoolean(String name, boolean value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent putInt(String name, int value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent putLong(String name, long value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent putFloat(String name, float value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent putSerializable(String name, Serializable value) {
        super.putExtra(name, value);
        return this;
    }

    public ActivityIntent putParcelable(String name, Parcelable value) {
        super.putExtra(name, value);
        return this;
    }
}
