// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.import_core.AliyunImportCreator), which no
// Maven registry serves. The project file it writes lists the clips' text forms, one a line, in the
// cache directory; only the editor stand-in reads it.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(Context context) {
        return new Importer(context.getCacheDir());
    }

    static final class Importer implements AliyunIImport {
        final File dir;
        final List<AliyunVideoClip> clips = new ArrayList<>();
        AliyunVideoParam param;

        Importer(File dir) {
            this.dir = dir;
        }

        @Override
        public void addMediaClip(AliyunVideoClip clip) {
            clips.add(clip);
        }

        @Override
        public void setVideoParam(AliyunVideoParam param) {
            this.param = param;
        }

        @Override
        public String generateProjectConfigure() {
            File file = new File(dir, "aliyun_project_" + System.currentTimeMillis() + ".txt");
            try (FileWriter writer = new FileWriter(file)) {
                for (AliyunVideoClip clip : clips) {
                    writer.write(String.valueOf(clip));
                    writer.write('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file.getPath();
        }
    }
}
