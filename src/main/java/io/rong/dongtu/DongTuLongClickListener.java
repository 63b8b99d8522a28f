/*
 * Long-press handler that adds a DongTu sticker or gif to the user's DongTu collection. It first
 * asks the store whether the item is already collected. Then, inside that asynchronous callback,
 * it collects the item if it is absent. The outcome and failure callbacks are empty, so results
 * are ignored.
 */
package io.rong.dongtu;

import android.content.Context;
import android.text.TextUtils;

import com.dongtu.sdk.visible.DTOutcomeListener;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.callback.CollectionExistsCallback;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;

public class DongTuLongClickListener implements MessageItemLongClickAction.MessageItemLongClickListener {
    @Override
    public boolean onMessageItemLongClick(final Context context, final UIMessage message) {
        DongTuMessage msg = DongTuUtil.from(message);
        // Returns true, marking the long press handled, only for messages that have a code; all
        // others return false.
        if (msg != null && !TextUtils.isEmpty(msg.code)) {
            onLongClick(context, msg);
            return true;
        }
        return false;
    }

    public static void onLongClick(Context context, final DongTuMessage message) {
        final String id = message.code;
        // A non-empty image URL marks the item as a gif; otherwise it is treated as a sticker, and
        // the two use separate store calls.
        final boolean isGif = !TextUtils.isEmpty(message.image);
        CollectionExistsCallback callback = new CollectionExistsCallback() {
            public void onSuccess(final boolean exists) {
                // Items already in the collection are left as they are.
                if (exists) {
                    return;
                }
                DTOutcomeListener dtOutcomeListener = new DTOutcomeListener() {
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                };
                if (isGif) {
                    if (!exists) {
                        DongtuStore.collectGif(id, dtOutcomeListener);
                    } else {
                        DongtuStore.removeCollectedGif(id, dtOutcomeListener);
                    }
                } else {
                    if (!exists) {
                        DongtuStore.collectSticker(id, dtOutcomeListener);
                    } else {
                        DongtuStore.removeCollectedSticker(id, dtOutcomeListener);
                    }
                }
            }

            public void onFailure(int errCode, String errMsg) {
            }
        };
        // Both the lookup and the collect step are asynchronous, so onLongClick returns before the
        // store answers.
        if (isGif) {
            DongtuStore.collectionHasGif(id, callback);
        } else {
            DongtuStore.collectionHasSticker(id, callback);
        }
    }

}
