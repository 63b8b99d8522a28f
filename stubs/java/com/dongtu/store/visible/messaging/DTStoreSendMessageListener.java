// Stand-in for the DongTu sticker SDK's DTStoreSendMessageListener (not served by any Maven registry): the keyboard's pick to send.
package com.dongtu.store.visible.messaging;

import com.dongtu.sdk.model.DTImage;

public interface DTStoreSendMessageListener {
    void onSendDTImage(DTImage image);

    void onSendSticker(DTStoreSticker sticker);
}
