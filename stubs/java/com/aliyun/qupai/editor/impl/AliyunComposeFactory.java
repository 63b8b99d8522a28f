// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.impl.AliyunComposeFactory), which no
// Maven registry serves. There is no VOD service here: every upload is answered as failed.
package com.aliyun.qupai.editor.impl;

import android.content.Context;

import com.aliyun.qupai.editor.AliyunIVodCompose;

public class AliyunComposeFactory {

    public static AliyunIVodCompose createAliyunVodCompose() {
        return new AliyunIVodCompose() {
            @Override
            public int init(Context context) {
                return 0;
            }

            @Override
            public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callback) {
                if (callback != null) {
                    callback.onUploadFailed("-1", "视频上传服务不可用");
                }
                return -1;
            }
        };
    }
}
