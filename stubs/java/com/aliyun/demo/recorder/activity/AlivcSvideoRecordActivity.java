// Stand-in for the Aliyun short-video demo's recorder screen (com.aliyun.demo.recorder), which needs the
// short-video SDK that no Maven registry serves.
// The SDK is not here: the screen says so and finishes with RESULT_CANCELED, so the caller gets no result.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AlivcSvideoRecordActivity extends Activity {

    public static void startRecord(Context context, AliyunSnapVideoParam param, String entrance) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra("record_param", param);
        intent.putExtra("entrance", entrance);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "视频录制不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
