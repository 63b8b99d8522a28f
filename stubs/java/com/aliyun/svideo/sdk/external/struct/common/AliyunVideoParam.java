// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.sdk.external.struct.common;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AliyunVideoParam {
    private VideoCodecs videoCodec;
    private int outputWidth;
    private int outputHeight;

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
