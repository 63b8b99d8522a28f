// Stand-in for the Aliyun short-video editor SDK (com.aliyun.qupai.editor.AliyunIEditor), which no Maven
// registry serves: an editing session over a project file.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public interface AliyunIEditor {

    /** 0 when the editor is ready, an error code otherwise. */
    int init(SurfaceView surfaceView, Context context);

    AliyunPasterManager createPasterManager();

    AliyunPasterRender getPasterRender();

    int applyWaterMark(String imagePath, float sizeX, float sizeY, float posX, float posY);

    int compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callback);
}
