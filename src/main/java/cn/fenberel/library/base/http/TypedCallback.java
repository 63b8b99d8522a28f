/*
 * Base for result callbacks that captures the concrete result type from the subclass's generic
 * declaration, together with the host activity. Results arrive through onResult with a success
 * flag and message.
 */
package cn.fenberel.library.base.http;

import android.text.TextUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.fenberel.library.base.BaseActivity;

/**
 * 回调基类，从子类的泛型参数中取得结果类型
 */
public abstract class TypedCallback<T> {

    protected BaseActivity host;
    protected Type type;

    public TypedCallback(BaseActivity host) {
        this.host = host;
        try {
            // Only a subclass that names a concrete argument directly, such as new
            // TypedCallback<User>(host){}, yields User. A raw subclass leaves type null, and a
            // generic intermediate subclass yields a type variable.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                this.type = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BaseActivity getHost() {
        return host;
    }

    public Type getType() {
        return type;
    }

    public abstract void onResult(boolean ok, String msg, T result);

    /**
     * Returns the default for both null and "".
     */
    protected String defaultIfEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
