// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunPlayAuth): a cloud video id with the
// play credential that Aliyun's VOD service turns into a stream.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String playAuth;
    private String vid;
    private String title;
    private String quality;
    private String format;
    private int encrypted;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public int getIsEncripted() {
        return encrypted;
    }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public AliyunPlayAuthBuilder setPlayAuth(String playAuth) {
            auth.playAuth = playAuth;
            return this;
        }

        public AliyunPlayAuthBuilder setVid(String vid) {
            auth.vid = vid;
            return this;
        }

        public AliyunPlayAuthBuilder setTitle(String title) {
            auth.title = title;
            return this;
        }

        public AliyunPlayAuthBuilder setQuality(String quality) {
            auth.quality = quality;
            return this;
        }

        public AliyunPlayAuthBuilder setFormat(String format) {
            auth.format = format;
            return this;
        }

        public AliyunPlayAuthBuilder setIsEncripted(int encrypted) {
            auth.encrypted = encrypted;
            return this;
        }

        public AliyunPlayAuth build() {
            AliyunPlayAuth copy = new AliyunPlayAuth();
            copy.playAuth = auth.playAuth;
            copy.vid = auth.vid;
            copy.title = auth.title;
            copy.quality = auth.quality;
            copy.format = auth.format;
            copy.encrypted = auth.encrypted;
            return copy;
        }
    }
}
