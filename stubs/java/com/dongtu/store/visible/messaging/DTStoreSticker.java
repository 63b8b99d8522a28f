// Stand-in for the DongTu sticker SDK's DTStoreSticker (not served by any Maven registry): a sticker picked in the keyboard.
package com.dongtu.store.visible.messaging;

public class DTStoreSticker {
    public String text;
    public String code;

    public DTStoreSticker(String code, String text) {
        this.code = code;
        this.text = text;
    }
}
