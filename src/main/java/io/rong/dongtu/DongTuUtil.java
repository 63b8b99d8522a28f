/*
 * Converts between JSON and objects with one Gson instance, built on first use, and extracts a
 * DongTuMessage from a UI message. Both decode overloads and encode go through getGson, whose
 * exclusion rules act only on fields that carry @Expose. The class-based decode builds a new
 * object, while the instance-based decode fills an existing object field by field, so fields
 * missing from the JSON keep their current values. Parse failures are printed and become a null
 * result or the unchanged object.
 */
package io.rong.dongtu;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DongTuUtil {
    /**
     * Created by the first getGson call and reused by every later encode and decode.
     */
    private static Gson gson;

    /**
     * Returns null both for null input and for any exception thrown while parsing, after printing
     * its stack trace.
     */
    public static <Obj> Obj decode(String str, Class<Obj> cls) {
        if (str == null) {
            return null;
        }
        try {
            return getGson().fromJson(str, cls);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encode(Object object) {
        if (object == null) {
            return null;
        }
        return getGson().toJson(object);
    }

    /**
     * Walks from UIMessage to Message to content and stops at the first null; any content that is
     * not a DongTuMessage also gives null.
     */
    public static DongTuMessage from(UIMessage uiMessage) {
        Message message = uiMessage == null ? null : uiMessage.getMessage();
        MessageContent messageContent = message == null ? null : message.getContent();
        return messageContent instanceof DongTuMessage ? (DongTuMessage) messageContent : null;
    }

    public static Gson getGson() {
        if (gson != null) {
            return gson;
        }
        // Serialization and deserialization get separate strategies, so a field marked
        // @Expose(serialize = false) is still read from JSON, and the reverse. Fields without
        // @Expose are never skipped, because excludeFieldsWithoutExposeAnnotation is not enabled.
        gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return shouldSkip(true, f.getAnnotation(Expose.class));
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return shouldSkip(true, clazz.getAnnotation(Expose.class));
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return shouldSkip(false, f.getAnnotation(Expose.class));
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return shouldSkip(false, clazz.getAnnotation(Expose.class));
                    }
                })
                .create();
        return gson;
    }

    public static boolean shouldSkip(boolean isSerialize, Expose expose) {
        if (expose == null) {
            return false;
        }
        return isSerialize ? !expose.serialize() : !expose.deserialize();
    }

    /**
     * Writes into obj and touches only fields whose key appears in the JSON. Only fields declared
     * directly on obj's class are visited, not inherited ones. An exception midway keeps the
     * fields already set and returns the partly filled object.
     */
    public static <Obj> Obj decode(String json, Obj obj) {
        if (json == null || obj == null) {
            return obj;
        }
        try {
            // getAsJsonObject throws when the JSON is an array or a primitive, and the catch then
            // returns obj unchanged.
            JsonObject source = new JsonParser().parse(json).getAsJsonObject();
            List<String> keys = null;
            for (Field field : obj.getClass().getDeclaredFields()) {
                // One list is reused across all fields and cleared before each one.
                if (keys == null) {
                    keys = new ArrayList<>();
                } else {
                    keys.clear();
                }
                SerializedName sn = field.getAnnotation(SerializedName.class);
                if (sn == null) {
                    keys.add(field.getName());
                } else {
                    // The primary name is tried before the alternates, in order: with
                    // @SerializedName(value = "a", alternate = {"b"}) and JSON {"b":1,"a":2}, the
                    // field gets 2.
                    keys.add(sn.value());
                    Collections.addAll(keys, sn.alternate());
                }
                JsonElement value = null;
                for (String key : keys) {
                    // An explicit JSON null is a JsonNull element rather than Java null, so it
                    // still counts as found.
                    value = source.get(key);
                    if (value != null) {
                        break;
                    }
                }
                if (value != null) {
                    // Required for private fields; the value is converted by the shared Gson to
                    // the field's declared class.
                    field.setAccessible(true);
                    field.set(obj, getGson().fromJson(value, field.getType()));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return obj;
    }
}
