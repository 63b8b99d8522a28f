/*
 * Typed intent that opens AudioRecordActivity, with extra keys for the recording's file path as a
 * string and its record time as a long.
 */
package app.util;

import android.content.Context;

import app.ui.AudioRecordActivity;

import cn.fenberel.library.base.activity.TypedIntent;

public class RecordLauncher extends TypedIntent {
    public RecordLauncher(Context context) {
        super(context, AudioRecordActivity.class);
    }

    public interface RecordKeys {
        StringExtra recordFile = new StringExtra("RECORD_FILE");
        LongExtra recordTime = new LongExtra("RECORD_TIME");
    }
}
