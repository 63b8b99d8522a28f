/*
 * An Aliyun editor callback that only logs errors, data ready, end state and play progress under
 * one tag. Both render hooks return 0 without touching the texture.
 */
package app.util.media;

import android.util.Log;

import com.aliyun.editor.EditorCallBack;

public class LoggingEditorCallback extends EditorCallBack {
    @Override
    public void onError(int errorCode) {
        Log.e("AliyunEditorCallback", "onError: " + errorCode);
    }

    @Override
    public void onDataReady() {
        Log.d("AliyunEditorCallback", "onDataReady");
    }

    @Override
    public void onEnd(int state) {
        Log.d("AliyunEditorCallback", "onEnd: " + state);
    }

    @Override
    public int onTextureRender(int srcTextureID, int width, int height) {
        return 0;
    }

    @Override
    public int onCustomRender(int srcTextureID, int width, int height) {
        return 0;
    }

    @Override
    public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {
        Log.d("AliyunEditorCallback", "onPlayProgress：" + currentPlayTime + " " + currentStreamPlayTime);
    }
}
