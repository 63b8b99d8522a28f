package app.util.media;

import android.util.Log;

import com.aliyun.editor.EditorCallBack;

/**
 * Editor callback that only logs error, data-ready, end and progress events. Both render hooks
 * return 0 and draw nothing.
 */
public class LoggingEditorCallback extends EditorCallBack {
    @Override
    public void onError(int i) {
        Log.e("AliyunEditorCallback", "onError: " + i);
    }

    @Override
    public void onDataReady() {
        Log.d("AliyunEditorCallback", "onDataReady");
    }

    @Override
    public void onEnd(int i) {
        Log.d("AliyunEditorCallback", "onEnd: " + i);
    }

    @Override
    public int onTextureRender(int i, int i2, int i3) {
        return 0;
    }

    @Override
    public int onCustomRender(int i, int i2, int i3) {
        return 0;
    }

    @Override
    public void onPlayProgress(long i, long l) {
        Log.d("AliyunEditorCallback", "onPlayProgress：" + i + " " + l);
    }
}
