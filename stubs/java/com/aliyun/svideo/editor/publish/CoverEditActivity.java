// Stand-in for the Aliyun short-video editor's cover picker (com.aliyun.svideo.editor.publish), which no Maven
// registry serves.
// The SDK is not here: the screen says so and finishes with RESULT_CANCELED, so the caller gets no result.
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CoverEditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "封面编辑不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
