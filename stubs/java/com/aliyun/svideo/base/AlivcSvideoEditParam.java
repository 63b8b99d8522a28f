// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.base;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AlivcSvideoEditParam {
    private MediaInfo mediaInfo;
    private int frameRate = 25;
    private int ratio;
    private VideoDisplayMode cropMode = VideoDisplayMode.SCALE;
    private VideoQuality videoQuality = VideoQuality.HD;
    private int gop = 5;
    private int bitrate;
    private int resolutionMode;
    private int cropAction;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;

    public MediaInfo getMediaInfo() { return mediaInfo; }

    public int getFrameRate() { return frameRate; }

    public int getRatio() { return ratio; }

    public VideoDisplayMode getCropMode() { return cropMode; }

    public VideoQuality getVideoQuality() { return videoQuality; }

    public int getGop() { return gop; }

    public int getBitrate() { return bitrate; }

    public int getResolutionMode() { return resolutionMode; }

    public int getCropAction() { return cropAction; }

    public VideoCodecs getVideoCodec() { return videoCodec; }

    public static class Build {
        private final AlivcSvideoEditParam p = new AlivcSvideoEditParam();

        public Build setMediaInfo(MediaInfo mediaInfo) { p.mediaInfo = mediaInfo; return this; }

        public Build setFrameRate(int frameRate) { p.frameRate = frameRate; return this; }

        public AlivcSvideoEditParam build() { return p; }
    }
}
