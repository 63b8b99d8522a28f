// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.base;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String filePath;
    public int duration;
}
