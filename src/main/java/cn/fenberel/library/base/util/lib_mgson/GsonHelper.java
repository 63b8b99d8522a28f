/*
 * Builds a Gson instance whose string and number adapters accept JSON of the wrong shape instead
 * of failing. Number fields accept numeric strings through NumberParser, and tokens that cannot be
 * numbers are consumed and read as 0. String fields accept booleans, numbers, objects and arrays,
 * and objects and arrays are rebuilt as JSON-like text. readObject, readArray and readBody recurse
 * through nested tokens and pass one StringBuilder along: with a builder they render text, and
 * with null they only consume tokens, which is how skipObject and skipArray work. @Expose settings
 * are honoured separately for each direction, and fields without the annotation are still
 * included.
 */
package cn.fenberel.library.base.util.lib_mgson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * 自定义的Gson类型处理（遇到非法异常都会尝试跳过，并且返回空值）
 */
@SuppressWarnings({"unused", "WeakerAccess", "Convert2Diamond", "Anonymous2MethodRef"})
public class GsonHelper {
    // Each call builds a new Gson. The string and number factories are registered first, then the
    // reflective and collection factories, then the two exclusion strategies.
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Output is indented over several lines rather than compact.
        builder.setPrettyPrinting();
        //设置字符处理
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, stringAdapter()));
        //设置数字处理
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, numberAdapter(NumberParser.INT)));
        // Each newFactory call matches both the primitive and the wrapper class, so int and
        // Integer fields share one adapter.
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Short.TYPE, Short.class, numberAdapter(NumberParser.SHORT)));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, numberAdapter(NumberParser.LONG)));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, numberAdapter(NumberParser.DOUBLE)));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, numberAdapter(NumberParser.FLOAT)));
        try {
            // Reads GsonBuilder's private instanceCreators map by reflection so both custom
            // factories get a ConstructorConstructor built from the builder's creators. If the
            // field cannot be found or read, the stack trace is printed and neither factory is
            // registered, so Gson's built-in handling of objects and collections applies instead.
            Field field = builder.getClass().getDeclaredField("instanceCreators");
            field.setAccessible(true);
            Map instanceCreators = (Map) field.get(builder);
            // IDENTITY keeps JSON keys equal to the Java field names.
            builder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(new ConstructorConstructor(instanceCreators), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            builder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(instanceCreators)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A class or field is skipped on output only when it carries @Expose(serialize = false). A
        // field with no @Expose at all is still written.
        builder.addSerializationExclusionStrategy(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                Expose expose = clazz.getAnnotation(Expose.class);
                return expose != null && !expose.serialize();
            }

            @Override
            public boolean shouldSkipField(FieldAttributes fa) {
                Expose expose = fa.getAnnotation(Expose.class);
                return expose != null && !expose.serialize();
            }
        });
        // Mirrors the serialization strategy for input: only @Expose(deserialize = false) causes a
        // class or field to be skipped while reading.
        builder.addDeserializationExclusionStrategy(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                Expose expose = clazz.getAnnotation(Expose.class);
                return expose != null && !expose.deserialize();
            }

            @Override
            public boolean shouldSkipField(FieldAttributes fa) {
                Expose expose = fa.getAnnotation(Expose.class);
                return expose != null && !expose.deserialize();
            }
        });
        return builder.create();
    }

    // Consumes a whole object, nested content included, and keeps nothing. numberAdapter uses it
    // when an object appears where a number was expected.
    static void skipObject(JsonReader reader) throws IOException {
        reader.beginObject();
        readBody(reader, null);
        reader.endObject();
    }

    // The reader must be positioned on BEGIN_OBJECT. Braces are added only when a builder is
    // given, so a null builder just consumes the object.
    static void readObject(JsonReader reader, StringBuilder sb) throws IOException {
        reader.beginObject();
        if (null != sb) {
            sb.append("{");
        }
        readBody(reader, sb);
        if (null != sb) {
            sb.append("}");
        }
        reader.endObject();
    }

    // Loops until the end of the current object or array; nested containers recurse through
    // readObject and readArray. index counts every token, so a name gets a leading ", " unless it
    // is the first. comma is true only after a value, so consecutive array values are separated,
    // while a value that directly follows its name is not. Example: {"a":1,"b":"x"} renders as
    // {"a": 1, "b": "x"}, and [1,2] renders as [1, 2].
    private static void readBody(JsonReader reader, StringBuilder sb) throws IOException {
        JsonToken token;
        String name;
        boolean comma = false;
        int index = 0;
        while (reader.hasNext()) {
            token = reader.peek();
            if (token == JsonToken.NAME) {
                name = reader.nextName();
                if (null != sb) {
                    if (index > 0) {
                        sb.append(", ");
                    }
                    sb.append("\"").append(name).append("\"").append(": ");
                }
                comma = false;
            } else {
                if (comma && null != sb) {
                    sb.append(", ");
                }
                if (token == JsonToken.NULL) {
                    reader.nextNull();
                    if (null != sb) {
                        sb.append("null");
                    }
                } else if (token == JsonToken.STRING) {
                    String string = reader.nextString();
                    if (null != sb) {
                        // The string is wrapped in quotes exactly as read.
                        sb.append("\"").append(string).append("\"");
                    }
                } else if (token == JsonToken.NUMBER) {
                    // When only skipping, skipValue consumes the number without parsing it.
                    if (null == sb) {
                        reader.skipValue();
                    } else {
                        // A number with an integral value prints without a fraction: 3.0 becomes
                        // 3, while 2.5 stays 2.5.
                        double number = reader.nextDouble();
                        long longNumber = (long) number;
                        if (number == (double) longNumber) {
                            sb.append(longNumber);
                        } else {
                            sb.append(number);
                        }
                    }
                } else if (token == JsonToken.BOOLEAN) {
                    Boolean bool = reader.nextBoolean();
                    if (null != sb) {
                        sb.append(bool);
                    }
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    readArray(reader, sb);
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    readObject(reader, sb);
                }
                // Set after every value so that the next array element gets a separator; the next
                // name resets it.
                comma = true;
            }
            index++;
        }
    }

    // Array counterpart of skipObject, also used by numberAdapter.
    static void skipArray(JsonReader reader) throws IOException {
        reader.beginArray();
        readBody(reader, null);
        reader.endArray();
    }

    // The reader must be positioned on BEGIN_ARRAY. Brackets are added only when a builder is
    // given.
    static void readArray(JsonReader reader, StringBuilder sb) throws IOException {
        reader.beginArray();
        if (null != sb) {
            sb.append("[");
        }
        readBody(reader, sb);
        if (null != sb) {
            sb.append("]");
        }
        reader.endArray();
    }

    // type is one of the NumberParser codes and selects the result type. Null, booleans, names,
    // objects and arrays are consumed and read as 0. STRING tokens go through NumberParser, which
    // turns unparsable text into 0. NUMBER tokens use the reader's own conversion, whose
    // NumberFormatException becomes a JsonSyntaxException. Example: "12" for INT gives 12, "abc"
    // gives 0, and the number 3.5 for INT makes nextInt throw.
    public static TypeAdapter<Number> numberAdapter(final int type) {
        return new TypeAdapter<Number>() {
            @Override
            public Number read(JsonReader reader) throws IOException {
                final JsonToken token = reader.peek();
                if (token == JsonToken.NAME) {
                    reader.nextName();
                    // The name is consumed so the reader stays in step.
                    return 0;
                }
                if (token == JsonToken.NULL) {
                    reader.nextNull();
                    return 0;
                }
                if (token == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                    return 0;
                }
                if (token == JsonToken.BEGIN_OBJECT) {
                    skipObject(reader);
                    return 0;
                }
                if (token == JsonToken.BEGIN_ARRAY) {
                    skipArray(reader);
                    return 0;
                }
                try {
                    switch (type) {
                        case NumberParser.INT:
                            if (token == JsonToken.STRING) {
                                return NumberParser.parseInteger(reader.nextString());
                            } else {
                                return reader.nextInt();
                            }
                        case NumberParser.DOUBLE:
                            if (token == JsonToken.STRING) {
                                return NumberParser.parseDouble(reader.nextString());
                            }
                            return reader.nextDouble();
                        case NumberParser.FLOAT:
                            if (token == JsonToken.STRING) {
                                return NumberParser.parseFloat(reader.nextString());
                            } else {
                                // The value is read as a double and narrowed to float.
                                return (float) reader.nextDouble();
                            }
                        case NumberParser.LONG:
                            if (token == JsonToken.STRING) {
                                return NumberParser.parseLong(reader.nextString());
                            } else {
                                return reader.nextLong();
                            }
                        case NumberParser.SHORT:
                            if (token == JsonToken.STRING) {
                                // Parsed as an int and then cast, which keeps only the low 16
                                // bits: "70000" gives 70000, which casts to 4464.
                                return (short) NumberParser.parseInteger(reader.nextString()).intValue();
                            } else {
                                return (short) reader.nextInt();
                            }
                        // Any code outside the five constants reads a long.
                        default:
                            return reader.nextLong();
                    }
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            }

            // Numbers are written with out.value(String), so they appear as JSON strings: 5 is
            // written as "5". Null is written as a JSON null.
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                String strvalue = value.toString();
                out.value(strvalue);
            }
        };
    }

    // Null gives null, and a name token is consumed and gives null. Booleans become "true" or
    // "false", and objects and arrays become text rebuilt by readObject and readArray. Strings and
    // numbers go through nextString, which returns a number's literal text.
    public static TypeAdapter<String> stringAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public String read(JsonReader reader) throws IOException {
                final JsonToken token = reader.peek();
                if (token == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                if (token == JsonToken.NAME) {
                    reader.nextName();
                    return null;
                }
                if (token == JsonToken.BOOLEAN) {
                    return String.valueOf(reader.nextBoolean());
                }
                if (token == JsonToken.BEGIN_OBJECT) {
                    StringBuilder sb = new StringBuilder();
                    readObject(reader, sb);
                    return sb.toString();
                }
                if (token == JsonToken.BEGIN_ARRAY) {
                    StringBuilder sb = new StringBuilder();
                    readArray(reader, sb);
                    return sb.toString();
                }
                return reader.nextString();
            }

            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // The value passes through unchanged; JsonWriter writes a null string as a JSON
                // null.
                out.value(value);
            }
        };
    }
}
