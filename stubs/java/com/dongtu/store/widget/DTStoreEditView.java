// Stand-in for the DongTu sticker SDK's DTStoreEditView (not served by any Maven registry): the chat's text input.
package com.dongtu.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class DTStoreEditView extends EditText {
    public DTStoreEditView(Context context) {
        super(context);
    }

    public DTStoreEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
