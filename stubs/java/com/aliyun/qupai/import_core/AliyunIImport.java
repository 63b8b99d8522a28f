// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.import_core.AliyunIImport), which no Maven
// registry serves: collects clips and output settings into an editing project file.
package com.aliyun.qupai.import_core;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public interface AliyunIImport {

    void addMediaClip(AliyunVideoClip clip);

    void setVideoParam(AliyunVideoParam param);

    /** Writes the project file and returns its path. */
    String generateProjectConfigure();
}
