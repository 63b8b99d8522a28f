/*
 * Registered with Gson, this factory claims every Collection type and builds an adapter from the
 * element type's adapter and a constructor for the concrete collection. Reading accepts only a
 * JSON array and fills a fresh collection element by element. Writing emits the elements in
 * iteration order, or null for a null collection.
 */
package cn.fenberel.library.base.util.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 宽松的集合读写：集合位置上不是 JSON 数组（如 "" 或 {}）时跳过并返回 null。
 */
public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null lets Gson ask its next factory for non-collection types.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // Example: List<User> gives User; a raw List gives Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        // Supplies the concrete instance, for example an ArrayList for a List field.
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);
        return (TypeAdapter<T>) new Adapter(gson, elementType, elementAdapter, constructor);
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        Adapter(Gson gson, Type elementType, TypeAdapter<E> elementAdapter,
                ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter = new RuntimeTypeAdapter<E>(gson, elementAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_ARRAY) {
                // The mismatched value is consumed so the reader stays positioned on the next
                // token.
                in.skipValue();
                return null;
            }
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                // Each element goes through the element adapter, and whatever it returns is added.
                collection.add(elementAdapter.read(in));
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) {
                elementAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
