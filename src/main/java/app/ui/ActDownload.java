/*
 * Runs a video download for a Download passed as JSON, shows progress for the download and then
 * the compose step, and closes itself when the work ends. The activity hands a DownloadCallback to
 * VideoDownloader.startDownload. The callback holds a reference to the activity that onDestroy
 * clears. The completion, compose-done, compose-error, error and stop callbacks all finish the
 * page while it is still attached. Progress callbacks post to the UI thread and check the
 * reference again there, so updates after the page is destroyed are dropped.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Download;
import app.util.VideoDownloader;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.io.File;

/**
 * 下载视频界面
 */
public class ActDownload extends BaseActivity {

    /**
     * Outlives the activity inside the downloader; onDestroy detaches it instead of cancelling the
     * download.
     */
    DownloadCallback composeListener;
    Download download;
    TextView progressText;

    /**
     * Takes either a ready JSON string or any object, which is serialized with Gson; onCreate
     * reads it back from the "data" extra.
     */
    public static ContextClassHolder createIntent(Context context, Object obj) {
        ContextClassHolder holder = new ContextClassHolder(context, ActDownload.class);
        holder.putExtra("data", obj instanceof String ? (String) obj : GsonUtils.toJson(obj));
        return holder;
    }

    void showDownloadProgress(int progress) {
        // "%s%%" prints the number followed by a literal percent sign, so 42 becomes "... 42%".
        progressText.setText(String.format("下载视频 %s%%", progress));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        download = GsonUtils.fromJson(getIntent().getStringExtra("data"), Download.class);
        // A missing or unparsable payload, or one without a video, ends the page before any layout
        // or download is set up.
        if (download == null || download.video == null) {
            // 参数错误，不处理
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }
        setContentView(R.layout.act_download);

        progressText = findViewById(R.id.download_progress);
        composeListener = new DownloadCallback();
        composeListener.attach(this);
        // The callback receives a "Video" folder under external storage along with the download to
        // run.
        composeListener.setLabel(new File(Environment.getExternalStorageDirectory(), "Video"));
        composeListener.setDownload(download);
        VideoDownloader.startDownload(this, composeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (composeListener != null) {
            composeListener.attach(null); // 解除引用，让后续逻辑不会再做，因为当前界面已经关闭了
        }
    }

    void showComposeProgress(int progress) {
        progressText.setText(String.format("合成视频 %s%%", progress));
    }

    /**
     * Forwards each downloader event to the base callback first, then to the attached activity if
     * there is one.
     */
    static class DownloadCallback extends VideoDownloader.BaseDownloadCallback {
        ActDownload activity;

        /**
         * Passing null detaches; later callbacks then skip the finish and progress calls.
         */
        public DownloadCallback attach(ActDownload activity) {
            this.activity = activity;
            return this;
        }

        void finishIfAttached() {
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            super.onCompletion(info);
            finishIfAttached();
        }

        @Override
        public void onComposeCompleted() {
            super.onComposeCompleted();
            finishIfAttached();
        }

        @Override
        public void onComposeError(int errorCode) {
            super.onComposeError(errorCode);
            finishIfAttached();
        }

        @Override
        public void onComposeProgress(final int progress) {
            super.onComposeProgress(progress);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read again inside the runnable because the activity may be detached
                        // between posting and running.
                        ActDownload current = activity;
                        if (current != null) {
                            current.showComposeProgress(progress);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int errorCode, String msg, String requestId) {
            super.onError(info, errorCode, msg, requestId);
            finishIfAttached();
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, final int progress) {
            super.onProgress(info, progress);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same second check as the compose progress path, for download progress.
                        ActDownload current = activity;
                        if (current != null) {
                            current.showDownloadProgress(progress);
                        }
                    }
                });
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            super.onStop(info);
            finishIfAttached();
        }
    }
}
