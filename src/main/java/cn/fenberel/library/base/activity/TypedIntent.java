/*
 * Intent whose extras are written and read through key objects that fix the value type. Each Extra
 * subclass knows how to put its type, and the shared getValue fetches the raw stored object. Typed
 * getters convert that object and fall back to a caller default on absence or error.
 */
package cn.fenberel.library.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 通过带类型的 {@link Extra} 键读写参数的 Intent
 */
public class TypedIntent extends Intent {

    public TypedIntent(Context context, Class<? extends Activity> targetClass) {
        // With a null context no component is set, so the intent has no explicit target.
        if(context != null)setClass(context, targetClass);
    }

    public <Value> TypedIntent putTyped(Extra<Value> extra, Value value) {
        extra.put(this, value);
        return this;
    }

    public static abstract class Extra<Value> {
        public final String key;

        public Extra(String key) {
            this.key = key;
        }

        abstract public void put(Intent intent, Value value);

        /**
         * Returns the raw stored object, or null when the intent carries no extras; typed getters
         * build on this.
         */
        public final Object getValue(Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return null;
            }
            return bundle.get(key);
        }
    }

    public static class StringExtra extends Extra<String> {

        public StringExtra(String key) {
            super(key);
        }

        @Override
        public void put(Intent intent, String value) {
            intent.putExtra(key, value);
        }

        /**
         * Any non-null value is converted with toString, so an int 5 stored under the key yields
         * "5"; errors are printed and the default is returned.
         */
        public String getString(Intent intent, String defaultValue) {
            try {
                Object value = getValue(intent);
                if (value != null) {
                    return value.toString();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return defaultValue;
        }
    }

    public static class LongExtra extends Extra<Long> {

        public LongExtra(String key) {
            super(key);
        }

        @Override
        public void put(Intent intent, Long value) {
            intent.putExtra(key, value);
        }

        /**
         * A stored Long is returned directly; anything else is parsed from its text, so "42" gives
         * 42, while "4.2" throws NumberFormatException, which is caught and yields the default.
         */
        public Long getLong(Intent intent, Long defaultValue) {
            try {
                Object value = getValue(intent);
                if (value instanceof Long) {
                    return (long) value;
                }
                if (value != null) {
                    return Long.parseLong(value.toString());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return defaultValue;
        }
    }
}
