/*
 * Acts as Gson's object adapter for the app's own classes. create checks the class with handles,
 * then boundFields walks the class and its superclasses once to map every JSON name to a
 * BoundField. Adapter.read parses the whole JSON object into a tree and hands each known key's
 * value to its BoundField, which converts it separately so one bad value cannot fail the object.
 * Adapter.write walks the same map in insertion order, subclass fields first. BoundField adapters
 * are fetched from Gson lazily and cached per field.
 */
package cn.fenberel.library.base.util.lib_mgson;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 宽松的对象读写：对象位置上不是 JSON 对象（如 "" 或 []）时跳过并返回 null；某个字段的值类型不对时
 * 跳过该字段，保留默认值。Only the app's own classes are handled; platform classes, enums, arrays,
 * collections and maps are left to the other factories.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Returning null lets another registered factory take the type.
        if (!handles(raw)) {
            return null;
        }
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<T>(constructor, boundFields(gson, type, raw));
    }

    private static boolean handles(Class<?> raw) {
        // Example: a java.util.Date or an int is refused by these checks, while a plain app model
        // class passes.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || Modifier.isAbstract(raw.getModifiers()) || raw == Object.class) {
            return false;
        }
        if (Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || JsonElement.class.isAssignableFrom(raw)) {
            return false;
        }
        String name = raw.getName();
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.") || name.startsWith("com.google.gson."));
    }

    private boolean excluded(Gson gson, Field field, boolean serialize) {
        // A field is dropped for a direction if its type, the field itself, or the Gson instance's
        // own exclusion settings rule it out.
        return excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)
                || gson.excluder().excludeField(field, serialize);
    }

    private Map<String, BoundField> boundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        Type declaredType = type.getType();
        // Walks from the given class up to, but not including, Object, so inherited fields are
        // bound too.
        while (raw != null && raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                boolean serialize = !excluded(gson, field, true);
                boolean deserialize = !excluded(gson, field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                // Needed so that private fields can be read and written; this is why access errors
                // later are treated as internal errors.
                field.setAccessible(true);
                // Resolves type variables against the concrete type; for example, a field T data
                // in Box<T>, read as Box<User>, resolves to User.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                TypeToken<?> fieldToken = TypeToken.get(fieldType);
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                String name = annotation == null ? fieldNamingPolicy.translateName(field) : annotation.value();
                BoundField bound = new BoundField(gson, name, field, fieldToken, serialize, deserialize);
                // 子类字段优先，同名的父类字段忽略
                if (!result.containsKey(name)) {
                    result.put(name, bound);
                }
                // Alternate names are bound read-only and never replace an existing name, so
                // writing always uses the primary name.
                if (annotation != null && deserialize) {
                    for (String alternate : annotation.alternate()) {
                        if (!result.containsKey(alternate)) {
                            result.put(alternate, new BoundField(gson, alternate, field, fieldToken, false, true));
                        }
                    }
                }
            }
            // Moves to the superclass with its generic arguments resolved from the current type,
            // so field types further up still resolve correctly.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    static final class BoundField {
        final Gson gson;
        final String name;
        final Field field;
        final TypeToken<?> type;
        final boolean serialized;
        final boolean deserialized;
        /**
         * Filled on first use by adapter(), so create does not look up every field type up front.
         */
        private TypeAdapter<?> adapter;

        BoundField(Gson gson, String name, Field field, TypeToken<?> type, boolean serialized, boolean deserialized) {
            this.gson = gson;
            this.name = name;
            this.field = field;
            this.type = type;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        TypeAdapter<?> adapter() {
            if (adapter == null) {
                adapter = gson.getAdapter(type);
            }
            return adapter;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void write(JsonWriter writer, Object target) throws IOException, IllegalAccessException {
            Object value = field.get(target);
            // The cached adapter is wrapped together with the field's declared type before
            // writing.
            TypeAdapter t = new RuntimeTypeAdapter(gson, adapter(), type.getType());
            writer.name(name);
            t.write(writer, value);
        }

        /**
         * A value that does not fit the field's type leaves the field as it was.
         */
        void read(JsonElement value, Object target) throws IllegalAccessException {
            Object fieldValue;
            try {
                // Converts from the already parsed tree, so a failure here cannot disturb the
                // reader; the exception is printed and the other fields still load.
                fieldValue = adapter().fromJsonTree(value);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            // A JSON null on a primitive field is skipped, because Field.set with null on a
            // primitive throws; for example, "age": null leaves an int age at its default.
            if (fieldValue != null || !field.getType().isPrimitive()) {
                field.set(target, fieldValue);
            }
        }
    }

    /**
     * 对象适配器
     */
    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            // The whole object is parsed up front and consumed from the reader, so every value is
            // a tree and per-field failures need no stream recovery.
            JsonObject object = JsonParser.parseReader(in).getAsJsonObject();
            T instance = constructor.construct();
            try {
                // Keys are applied in JSON order and unknown keys are ignored; when both a primary
                // and an alternate name appear, the later one sets the field.
                for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                    BoundField field = boundFields.get(entry.getKey());
                    if (field != null && field.deserialized) {
                        field.read(entry.getValue(), instance);
                    }
                }
            } catch (IllegalAccessException e) {
                // Access was opened with setAccessible(true) in boundFields, so this is raised as
                // an internal error rather than as an I/O failure.
                throw new AssertionError(e);
            }
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // A null object is written as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                for (Map.Entry<String, BoundField> entry : boundFields.entrySet()) {
                    BoundField field = entry.getValue();
                    // alternate names are only read
                    if (field.serialized && field.name.equals(entry.getKey())) {
                        field.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
