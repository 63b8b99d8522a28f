// Stand-in for the DongTu sticker SDK's DTStoreKeyboard (not served by any Maven registry): the sticker keyboard. Its stickers come from
// the DongTu service, which the stand-in does not reach, so it shows that none are available.
package com.dongtu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DTStoreKeyboard extends FrameLayout {
    public DTStoreKeyboard(Context context) {
        this(context, null);
    }

    public DTStoreKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView empty = new TextView(context);
        empty.setText("暂无表情");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 48, 0, 48);
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
