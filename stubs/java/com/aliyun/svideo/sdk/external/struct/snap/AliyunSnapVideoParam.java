// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AliyunSnapVideoParam implements Serializable {
    public int resolutionMode;
    public int ratioMode;
    public int recordMode;
    public int beautyLevel;
    public boolean beautyStatus;
    public int minDuration;
    public int maxDuration;
    public VideoQuality videoQuality;
    public int gop;
    public VideoCodecs videoCodec;
    public boolean needClip;
    public int frameRate;
    public VideoDisplayMode cropMode;

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setResolutionMode(int v) { p.resolutionMode = v; return this; }

        public Builder setRatioMode(int v) { p.ratioMode = v; return this; }

        public Builder setRecordMode(int v) { p.recordMode = v; return this; }

        public Builder setBeautyLevel(int v) { p.beautyLevel = v; return this; }

        public Builder setBeautyStatus(boolean v) { p.beautyStatus = v; return this; }

        public Builder setMinDuration(int v) { p.minDuration = v; return this; }

        public Builder setMaxDuration(int v) { p.maxDuration = v; return this; }

        public Builder setVideoQuality(VideoQuality v) { p.videoQuality = v; return this; }

        public Builder setGop(int v) { p.gop = v; return this; }

        public Builder setVideoCodec(VideoCodecs v) { p.videoCodec = v; return this; }

        public Builder setNeedClip(boolean v) { p.needClip = v; return this; }

        public Builder setFrameRate(int v) { p.frameRate = v; return this; }

        public Builder setCropMode(VideoDisplayMode v) { p.cropMode = v; return this; }

        public AliyunSnapVideoParam build() { return p; }
    }
}
