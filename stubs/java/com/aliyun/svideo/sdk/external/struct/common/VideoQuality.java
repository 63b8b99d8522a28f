// Stand-in for the Aliyun short-video SDK (com.aliyun.svideo), which no Maven registry serves: plain parameter
// types with the members the app uses.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
