// Stand-in for the Aliyun short-video editor SDK's EditorCallBack (com.aliyun.editor), which no Maven
// registry serves. Only the callbacks the app overrides; no editor here calls them.
package com.aliyun.editor;

public abstract class EditorCallBack {
    public abstract void onError(int errorCode);

    public abstract void onDataReady();

    public abstract void onEnd(int state);

    public abstract int onTextureRender(int srcTextureID, int width, int height);

    public abstract int onCustomRender(int srcTextureID, int width, int height);

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);
}
