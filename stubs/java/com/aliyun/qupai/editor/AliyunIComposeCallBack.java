// Stand-in for the Aliyun short-video editor SDK (com.aliyun.qupai.editor.AliyunIComposeCallBack), which no
// Maven registry serves: the progress and outcome of composing a video.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {

    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
