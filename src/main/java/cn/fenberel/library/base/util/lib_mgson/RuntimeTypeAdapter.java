/*
 * Wraps a delegate adapter and, when writing, may switch to the adapter for the value's runtime
 * class. Reading always uses the delegate.
 */
package cn.fenberel.library.base.util.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Holds the Gson used to look up runtime adapters, the adapter for the declared type, and that
 * declared type.
 */
final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type type;

    RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    /**
     * A non-null value's own class replaces the declared type when that type is Object, a type
     * variable or any Class. Parameterized types such as List<String> are kept. Example: a field
     * declared as Animal that holds a Dog resolves to Dog.
     */
    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
            type = value.getClass();
        }
        return type;
    }

    /**
     * The runtime type is unknown before parsing, so reading always uses the delegate.
     */
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(type, value);
        if (runtimeType != type) {
            // The declared-type adapter is replaced only when the runtime type differs from the
            // declared one.
            chosen = gson.getAdapter(TypeToken.get(runtimeType));
            // If the runtime-class adapter is a ReflectiveTypeAdapterFactory.Adapter and the delegate
            // is not, the delegate is kept. This keeps custom adapters for the declared type in
            // force.
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }
}
