// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.sdk.external.struct.effect;

public class EffectPaster {
    public final String path;
    public int width;
    public int height;
    public int x;
    public int y;
    public long start;
    public long duration;
    public long end;

    public EffectPaster(String path) {
        this.path = path;
    }
}
