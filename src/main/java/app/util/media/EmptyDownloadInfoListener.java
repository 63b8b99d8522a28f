/*
 * Implements every download event of the Aliyun download listener as an empty method. A caller can
 * subclass it and override only the events it needs, or pass it where a listener is required but
 * none of the events matter.
 */
package app.util.media;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.List;

public class EmptyDownloadInfoListener implements AliyunDownloadInfoListener {
    @Override
    public void onPrepared(List<AliyunDownloadMediaInfo> list) {

    }

    @Override
    public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int percent) {

    }

    @Override
    public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int code, String msg, String requestId) {

    }

    @Override
    public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {

    }

    @Override
    public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int index) {

    }
}
