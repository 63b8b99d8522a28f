/*
 * Keeps one Gson instance, built by GsonHelper.createGson on first use, and wraps it in static
 * helpers that turn JSON text into objects and objects into JSON text. Each helper returns null
 * for null input. Each also catches any Throwable thrown by Gson, prints its stack trace and
 * returns null, so a caller cannot tell malformed JSON from a null argument. TypeToken2 records a
 * generic type in an anonymous subclass, so that fromJsonWithType can pass a full parameterized
 * Type to fromJsonType.
 */
package cn.fenberel.library.base.support;

import cn.fenberel.library.base.util.lib_mgson.GsonHelper;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Shared by every helper; created on the first getGson call and reused after that.
     */
    static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = GsonHelper.createGson();
        }
        return gson;
    }

    public static <T> T fromJson(String str, Class<T> classOfT) {
        T r = null;
        if (str != null) {
            try {
                r = getGson().fromJson(str, classOfT);
            } catch (Throwable e) {
                e.printStackTrace();
                r = null;
            }
        }
        return r;
    }

    public static abstract class TypeToken2<T> {

        private final Type type;

        public TypeToken2() {
            // For new TypeToken2<List<Foo>>(){} the generic superclass is TypeToken2<List<Foo>>, a
            // ParameterizedType whose first argument List<Foo> becomes type; the argument survives
            // erasure only because the anonymous subclass's declaration records it.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                // no type argument available: fall back to the superclass itself
                this.type = superclass;
                return;
            }
            this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public Type getType() {
            return type;
        }
    }

    /**
     * Callers pass an anonymous subclass such as new TypeToken2<List<String>>(){}, so Gson builds
     * elements of the right class instead of generic maps.
     */
    public static <T> T fromJsonWithType(String str, TypeToken2<T> typeToken2) {
        Type type = typeToken2.getType();
        return fromJsonType(str, type);
    }

    public static <T> T fromJsonType(String str, Type type) {
        T r = null;
        if (str != null) {
            try {
                r = getGson().fromJson(str, type);
            } catch (Throwable e) {
                e.printStackTrace();
                r = null;
            }
        }
        return r;
    }

    public static String toJson(Object src) {
         String r = null;
        if (src != null) {
            try {
                r = getGson().toJson(src);
            } catch (Throwable e) {
                e.printStackTrace();
                r = null;
            }
        }
        return r;
    }


}
