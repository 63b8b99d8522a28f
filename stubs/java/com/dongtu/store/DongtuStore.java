// Stand-in for the DongTu sticker SDK's DongtuStore (not served by any Maven registry). The DongTu service is not reached: the keyboard
// has no stickers, pictures load straight from their URL, and the "collection" is kept in memory on the device.
package com.dongtu.store;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dongtu.sdk.constant.DTGender;
import com.dongtu.sdk.visible.DTOutcomeListener;
import com.dongtu.sdk.widget.DTImageView;
import com.dongtu.store.visible.callback.CollectionExistsCallback;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DongtuStore {
    private static String appId;
    private static String userId;
    private static DTStoreEditView editView;
    private static DTStoreKeyboard keyboard;
    private static DTStoreSendMessageListener sendMessageListener;
    private static final Set<String> gifs = new HashSet<>();
    private static final Set<String> stickers = new HashSet<>();

    public static void initConfig(Context context, String id, String secret) {
        appId = id;
    }

    public static void setUserInfo(String id, String name, DTGender gender, String address, String email,
                                   String phone, Map<String, String> extra) {
        userId = id;
    }

    public static void setEditText(DTStoreEditView view) {
        editView = view;
    }

    public static void setKeyboard(DTStoreKeyboard view) {
        keyboard = view;
    }

    public static void setSendMessageListener(DTStoreSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public static void loadImageInto(DTImageView view, String url, String id, int width, int height) {
        Glide.with(view).load(url).override(width, height).into(view);
    }

    public static synchronized void collectionHasGif(String id, CollectionExistsCallback callback) {
        callback.onSuccess(gifs.contains(id));
    }

    public static synchronized void collectionHasSticker(String id, CollectionExistsCallback callback) {
        callback.onSuccess(stickers.contains(id));
    }

    public static synchronized void collectGif(String id, DTOutcomeListener listener) {
        gifs.add(id);
        listener.onSuccess();
    }

    public static synchronized void removeCollectedGif(String id, DTOutcomeListener listener) {
        gifs.remove(id);
        listener.onSuccess();
    }

    public static synchronized void collectSticker(String id, DTOutcomeListener listener) {
        stickers.add(id);
        listener.onSuccess();
    }

    public static synchronized void removeCollectedSticker(String id, DTOutcomeListener listener) {
        stickers.remove(id);
        listener.onSuccess();
    }
}
