// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunIVodCompose), which no Maven
// registry serves: uploads a video to Aliyun VOD.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {

    int init(Context context);

    int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callback);

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadTokenExpired();

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();
    }
}
