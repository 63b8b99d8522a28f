/*
 * Reuses ActF's text-editor intent for a setting item and only retargets it to this subclass, so
 * the nickname editor opens as its own activity.
 */
package app.ui.userInfo;

import android.content.Context;
import android.content.Intent;

import app.content.ContextClassHolder;
import app.model2.SettingItem;
import app.ui.ActF;

/**
 * 昵称编辑：ActF 的文本编辑页，名字改变时以 "data" 返回新名字。
 */
public class EditNameActivity extends ActF {

    public static Intent newIntent(Context context, SettingItem item) {
        ContextClassHolder intent = ActF.newTextEditorIntent(context, item);
        intent.setTargetClass(context, EditNameActivity.class);
        return intent;
    }
}
