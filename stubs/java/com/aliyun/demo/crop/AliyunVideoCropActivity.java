// Stand-in for the Aliyun short-video demo's video crop screen (com.aliyun.demo.crop), which needs the
// short-video SDK that no Maven registry serves.
// The SDK is not here: the screen says so and finishes with RESULT_CANCELED, so the caller gets no result.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class AliyunVideoCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "视频裁剪不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
