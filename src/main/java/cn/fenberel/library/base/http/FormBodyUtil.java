/*
 * Builds an OkHttp form body from either an object's fields, read by reflection, or a map's
 * entries. Both paths skip null values and empty keys and create the builder lazily, so the result
 * is null when no pair qualifies. For objects, Gson annotations decide the form: SerializedName
 * supplies the key, and Expose with serialize false drops the field. Each value is sent as its
 * toString() text.
 */
package cn.fenberel.library.base.http;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

/**
 * 把对象字段或 Map 转成表单请求体，没有可用字段时返回 null
 */
public class FormBodyUtil {
    public static FormBody toFormBody(Object object) {
        FormBody.Builder builder = null;
        if (object != null) {
            try {
                Set<Field> fields = new LinkedHashSet<>();
                // Walks from the runtime class up to, but not including, Object; the LinkedHashSet
                // keeps subclass fields ahead of inherited ones.
                for (Class<?> cls = object.getClass(); cls != null && !Object.class.equals(cls); cls = cls.getSuperclass()) {
                    Collections.addAll(fields, cls.getDeclaredFields());
                }
                for (Field field : fields) {
                    int modifiers = field.getModifiers();
                    // Static and transient fields are never sent.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    // Needed to read private fields.
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value == null) {
                        continue;
                    }
                    // Fields without Expose are included; only an explicit serialize=false
                    // excludes one.
                    Expose expose = field.getAnnotation(Expose.class);
                    if (expose != null && !expose.serialize()) {
                        continue;
                    }
                    // The key comes from SerializedName if present, otherwise from the field name;
                    // a field whose key is empty is skipped.
                    String keyIf = null;
                    SerializedName keyName = field.getAnnotation(SerializedName.class);
                    if (keyName != null) {
                        keyIf = keyName.value();
                    }
                    if (keyIf == null) {
                        keyIf = field.getName();
                    }
                    if (TextUtils.isEmpty(keyIf)) {
                        continue;
                    }
                    if (builder == null) {
                        builder = new FormBody.Builder();
                    }
                    builder.add(keyIf, value.toString());
                }
            } catch (Throwable throwable) {
                // Any reflection error stops the loop, but pairs added before it are kept and
                // still returned.
                throwable.printStackTrace();
            }
        }
        if (builder != null) {
            return builder.build();
        }
        return null;
    }

    /**
     * Entries follow the map's own iteration order. For example, a=1 with b=null gives the body
     * a=1, while a null map or only null values gives null.
     */
    public static FormBody mapToFormBody(Map<String, ?> params) {
        FormBody.Builder builder = null;
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                if (value == null) {
                    continue;
                }
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (builder == null) {
                    builder = new FormBody.Builder();
                }
                builder.add(key, value.toString());
            }
        }
        if (builder != null) {
            return builder.build();
        }
        return null;
    }
}
