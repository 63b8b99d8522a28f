// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunVideoClip {
    private final String source;

    private AliyunVideoClip(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class Builder {
        private String source;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public AliyunVideoClip build() {
            return new AliyunVideoClip(source);
        }
    }
}
