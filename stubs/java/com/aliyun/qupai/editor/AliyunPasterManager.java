// Stand-in for the Aliyun short-video editor SDK (com.aliyun.qupai.editor.AliyunPasterManager), which no
// Maven registry serves: keeps the display size pasters are laid out in.
package com.aliyun.qupai.editor;

public class AliyunPasterManager {
    private int displayWidth;
    private int displayHeight;

    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }
}
