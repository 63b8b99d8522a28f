// Stand-in for the DongTu sticker SDK's DTStoreMessageView (not served by any Maven registry): shows a sticker by its code. The
// sticker pictures live on the DongTu service, which the stand-in does not reach: it shows the code as text.
package com.dongtu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DTStoreMessageView extends TextView {
    public DTStoreMessageView(Context context) {
        super(context);
    }

    public DTStoreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerSize(int px) {
        setMinWidth(px);
        setMinHeight(px);
        setGravity(Gravity.CENTER);
    }

    public void showSticker(String code) {
        setText(code == null ? "" : "[" + code + "]");
    }
}
