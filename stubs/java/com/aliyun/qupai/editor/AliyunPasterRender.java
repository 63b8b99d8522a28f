// Stand-in for the Aliyun short-video editor SDK (com.aliyun.qupai.editor.AliyunPasterRender), which no
// Maven registry serves. There is no render engine: adding a paster fails with a non-zero code.
package com.aliyun.qupai.editor;

import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;

public class AliyunPasterRender {
    /** Returned when the editing engine is not available. */
    public static final int ERROR_UNSUPPORTED = -20003002;

    private int displayWidth;
    private int displayHeight;

    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    public int addEffectPaster(EffectPaster paster) {
        return ERROR_UNSUPPORTED;
    }
}
