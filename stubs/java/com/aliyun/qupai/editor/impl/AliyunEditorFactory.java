// Stand-in for the Aliyun short-video editor SDK (com.aliyun.qupai.editor.impl.AliyunEditorFactory), which
// no Maven registry serves. There is no editing engine here: the editor it makes refuses to start
// (init answers ERROR_UNSUPPORTED) and every compose fails the same way.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public class AliyunEditorFactory {

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new Editor(projectUri);
    }

    static final class Editor implements AliyunIEditor {
        final Uri projectUri;
        final AliyunPasterManager pasterManager = new AliyunPasterManager();
        final AliyunPasterRender pasterRender = new AliyunPasterRender();

        Editor(Uri projectUri) {
            this.projectUri = projectUri;
        }

        @Override
        public int init(SurfaceView surfaceView, Context context) {
            return AliyunPasterRender.ERROR_UNSUPPORTED;
        }

        @Override
        public AliyunPasterManager createPasterManager() {
            return pasterManager;
        }

        @Override
        public AliyunPasterRender getPasterRender() {
            return pasterRender;
        }

        @Override
        public int applyWaterMark(String imagePath, float sizeX, float sizeY, float posX, float posY) {
            return AliyunPasterRender.ERROR_UNSUPPORTED;
        }

        @Override
        public int compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callback) {
            if (callback != null) {
                callback.onComposeError(AliyunPasterRender.ERROR_UNSUPPORTED);
            }
            return AliyunPasterRender.ERROR_UNSUPPORTED;
        }
    }
}
