/*
 * Downloads a video through AliyunDownloadManager, moves it to a timestamped file, and can
 * optionally re-encode it with a per-user watermark and a logo sticker. startDownload wraps the
 * caller's BaseDownloadCallback in a VideoDownloadCallback, which handles download and compose
 * events and passes them on to that parent. On completion, the file is either renamed and recorded
 * in downloadedPaths, or handed to a GifComposeTask on a new thread that reports back through the
 * same callback. The static activity field, set while the fragment exists, supplies the context
 * for toasts, media scans and editor setup.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.AttachableFragment;
import app.base.BaseApp;
import app.model2.Download;
import app.model2.VideoPlay;
import app.util.media.EmptyDownloadInfoListener;
import app.util.media.LoggingEditorCallback;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.AliyunPasterRender;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshPlayAuthCallback;
import com.aliyun.vodplayer.media.AliyunPlayAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoDownloader extends AttachableFragment {

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    // 已下载的视频（vid -> path）
    static final Map<String, String> downloadedPaths = new HashMap<>();

    /**
     * The map is filled only by completions without a watermark. Each key is a vid and each value
     * is the absolute path of the renamed file. This method returns null for a vid that has not
     * completed in this process.
     */
    public static String getDownloadedPath(final String vid) {
        return downloadedPaths.get(vid);
    }

    static Activity activity = null;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    public static AliyunDownloadMediaInfo startDownload(final Context context, final BaseDownloadCallback baseCallback) {

        // A null context falls back to the fragment's activity, so that case only works while a
        // VideoDownloader is attached.
        Context c = context == null ? activity : context;
        // baseCallback must already carry a Download, either directly or through its own parent.
        // The Download's video supplies the play auth string and the vid.
        Download download = baseCallback.getDownload();
        final VideoPlay downloadVideo = download.video;

        AliyunPlayAuth.AliyunPlayAuthBuilder authBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        authBuilder.setPlayAuth(downloadVideo.auth);
        authBuilder.setVid(downloadVideo.vid());

        AliyunPlayAuth aliyunPlayAuth = authBuilder.build();


        AliyunDownloadConfig aliyunDownloadConfig = new AliyunDownloadConfig();

        // Downloads land in FileUtil's no-media cache directory; onCompletion later moves the file
        // to its final place.
        String savePath = FileUtil.getNoMediaCacheDir(c, false, new String[0]).getPath();
        aliyunDownloadConfig.setDownloadDir(savePath);


        //刷新回调
        final VideoDownloadCallback videoDownloadCallback = new VideoDownloadCallback();
        // The wrapper lazily takes the Download, the label and the toast preference from
        // baseCallback. It is the object the manager calls back.
        videoDownloadCallback.setParent(baseCallback);
        AliyunDownloadManager downloadManager = AliyunDownloadManager.getInstance(c);
        //设置监听器
        downloadManager.setDownloadInfoListener(videoDownloadCallback);
        downloadManager.setRefreshAuthCallBack(videoDownloadCallback);
        // The listeners and config are set on the manager before the play auth is prepared and the
        // media is queued and started.
        downloadManager.setDownloadConfig(aliyunDownloadConfig);

        // 保存PlayAuth
        downloadManager.prepareDownloadMedia(aliyunPlayAuth);

        //在download之前，首先要选择清晰度。
        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
        // Quality and format are fixed on the queued entry. The "mp4" format is also the extension
        // that nextAvailableFile appends.
        mediaInfo.setVid(aliyunPlayAuth.getVideoId());
        mediaInfo.setTitle(aliyunPlayAuth.getTitle());
        mediaInfo.setQuality("OD");
        mediaInfo.setFormat("mp4");

        //添加资源进队列
        downloadManager.addDownloadMedia(mediaInfo);

        //开始下载
        downloadManager.startDownloadMedia(mediaInfo);

        // The returned object is the same one that was queued and started.
        return mediaInfo;
    }

    /**
     * Holds the path and pixel size of a watermark image. getWaterMark produces it and
     * GifComposeTask reads it.
     */
    static class WaterMarkInfo {
        public String filePath;
        public int width, height;
    }

    /**
     * Lets the compose task ask its callback for a watermark in addition to delivering compose
     * events.
     */
    interface ComposeWaterMarkCallback extends AliyunIComposeCallBack {
        WaterMarkInfo getWaterMark();
    }

    /**
     * Created once per startDownload call. It overrides the events it acts on, then passes them to
     * parent, the caller's callback.
     */
    static class VideoDownloadCallback extends BaseDownloadCallback implements AliyunRefreshPlayAuthCallback, ComposeWaterMarkCallback {

        /**
         * Set only on the watermark path in onCompletion and read back in onComposeCompleted.
         */
        GifComposeTask composeTask;

        AliyunDownloadMediaInfo mediaInfo;

        long startTime;

        @Override
        protected boolean shouldShowToast() {
            // Toasts are shown when there is no parent.
            return parent != null ? parent.shouldShowToast() : true;
        }

        /**
         * Tries names starting from the download's start time, adding 1000 ms after each clash.
         * For example, if the name for the start second exists and the next second's name is free,
         * the file gets start+1 s; two clashes give start+2 s.
         */
        File nextAvailableFile(final String dir) {
            long fileTime = startTime;
            File output = null;
            while (true) {
                // Each attempt formats fileTime with yyyyMMdd_HHmmss and appends the media format
                // as the extension.
                final String fileName = DateUtils.formatFileTime(fileTime);
                output = new File(dir, fileName + "." + mediaInfo.getFormat());
                if (!output.exists()) {
                    break;
                } else {
                    fileTime += 1000;
                }
            }
            return output;
        }

        @Override
        public void onCompletion(final AliyunDownloadMediaInfo mediaInfo) {
            // 完成时保存视频
            File destFile = new File(mediaInfo.getSavePath());
            // If the downloaded file is missing, nothing happens and parent is not notified.
            if (!destFile.exists()) {
                return;
            }
            // Stored so nextAvailableFile can read the format.
            this.mediaInfo = mediaInfo;

            String label = getLabel();
            // The label is used as the output directory. Without one, the file stays in the
            // directory the manager saved it to.
            label = label == null ? destFile.getParent() : label;

            // In this branch, completion reaches parent through onComposeCompleted or
            // onComposeError rather than onCompletion, and downloadedPaths is not updated.
            if (getDownload().toAddMark) {
                // 加水印的话，合成到新文件
                composeTask = new GifComposeTask(destFile, nextAvailableFile(label), this);
                // Composition runs on a new plain thread, so its callbacks can arrive off the main
                // thread.
                new Thread(composeTask).start();
            } else {
                File outputFile = nextAvailableFile(label);
                // If the rename fails, the file keeps its download path, and that path is what
                // gets recorded.
                if (destFile.renameTo(outputFile)) {
                    destFile = outputFile;
                }
                savedFile = destFile;
                if (parent != null) {
                    // Copies the result to parent so the caller can read savedFile after
                    // onCompletion.
                    parent.savedFile = savedFile;
                }

                try {
                    // An exception while reading the vid leaves the map unchanged instead of
                    // stopping the rest of completion.
                    downloadedPaths.put(getDownload().video.vid(), savedFile.getAbsolutePath());
                } catch (Exception err) {
                    // ignore
                }

                // The media scan makes the file visible to gallery apps. Both the scan and the
                // toast are skipped when parent returns false from shouldShowToast.
                if (activity != null && shouldShowToast()) {
                    MediaScannerConnection.scanFile(activity,
                            new String[]{destFile.getPath()},
                            null,
                            null);
                    Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                }
                // Removes the finished entry from the manager once the file has been moved.
                if (activity != null) {
                    // 删除此下载
                    AliyunDownloadManager.getInstance(activity).removeDownloadMedia(mediaInfo);
                }
                if (parent != null) {
                    parent.onCompletion(mediaInfo);
                }
            }
        }

        @Override
        public void onComposeCompleted() {
            // Deletes the unmarked download after composition, leaving only the composed output.
            composeTask.videoFile.delete();
            if (activity != null) {
                MediaScannerConnection.scanFile(activity,
                        new String[]{composeTask.outputFile.getPath()},
                        null,
                        null);
            }
            if (activity != null) {
                // The toast is posted to the UI thread because this can run on the compose task's
                // worker thread. activity is checked again inside because it can be cleared before
                // the runnable runs. Unlike the plain-download path, this toast does not consult
                // shouldShowToast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            Toast.makeText(activity, "视频已保存至相册", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            if (parent != null) {
                parent.onComposeCompleted();
            }

        }

        @Override
        public void onComposeError(int errorCode) {
            if (activity != null) {
                // The toast is posted to the UI thread because GifComposeTask calls this directly
                // from its worker thread when setup fails.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            Toast.makeText(activity, "视频合成错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            if (parent != null) {
                parent.onComposeError(errorCode);
            }
        }

        @Override
        public void onComposeProgress(int progress) {
            if (parent != null) {
                parent.onComposeProgress(progress);
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int code, String msg, String requestId) {
            // An empty message is replaced by a generic download-error text. That text is then
            // shown and also forwarded to parent.
            if (activity != null && shouldShowToast()) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "视频下载错误";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
            if (parent != null) {
                parent.onError(aliyunDownloadMediaInfo, code, msg, requestId);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int percent) {
            if (parent != null) {
                parent.onProgress(aliyunDownloadMediaInfo, percent);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // Records the start time that later seeds the output file name.
            startTime = System.currentTimeMillis();
            if (parent != null) {
                parent.onStart(aliyunDownloadMediaInfo);
            }
        }

        /**
         * Builds a fresh play auth when the manager asks for one. It reuses the auth string stored
         * on the Download and copies the requested vid, quality, format and title. The episode
         * flag is passed as the encrypted flag, 1 or 0.
         */
        @Override
        public AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean episode) {
            AliyunPlayAuth.AliyunPlayAuthBuilder authBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            authBuilder.setPlayAuth(getDownload().video.auth);
            authBuilder.setVid(vid);
            authBuilder.setTitle(title);
            authBuilder.setQuality(quality);
            authBuilder.setFormat(format);
            authBuilder.setIsEncripted(episode ? 1 : 0);
            return authBuilder.build();
        }

        /**
         * Caches one PNG per user uid in the "mark" folder of the external cache directory and
         * returns it with its size. Returns null when the Download has no user or no usable image
         * exists.
         */
        @Override
        public WaterMarkInfo getWaterMark() {
            // 获取水印
            final File markDir = new File(BaseApp.getAppContext().getExternalCacheDir(), "mark");
            if (getDownload().user == null) {
                return null;
            }
            if (!markDir.exists()) {
                markDir.mkdirs();
            }
            final String markFileName = getDownload().user.uid + ".mark.png";
            final File markFile = new File(markDir, markFileName);
            int w = 0, h = 0;
            // An existing file is measured with a bounds-only decode, so no pixels are loaded.
            if (markFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(markFile.getPath(), options);
                w = options.outWidth;
                h = options.outHeight;
            } else if (activity != null) {
                // A missing file is generated only while activity is set; otherwise w and h stay
                // 0.
                Bitmap markBitmap = null;
                FileOutputStream outputStream = null;
                try {
                    markBitmap = WatermarkHelper.createWatermarkBitmap(activity, getDownload().user.uid);
                    if (markBitmap != null) {
                        outputStream = new FileOutputStream(markFile);
                        markBitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        w = markBitmap.getWidth();
                        h = markBitmap.getHeight();
                    }
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                // Closed outside the try so the stream is released even when the bitmap is null or
                // compress throws.
                FileUtil.closeQuietly(outputStream);
            }

            // A zero width or height, from a failed decode or a null bitmap, means no watermark.
            if (w > 0 && h > 0) {
                WaterMarkInfo info = new WaterMarkInfo();
                info.filePath = markFile.getAbsolutePath();
                info.width = w;
                info.height = h;
                return info;
            }
            return null;
        }
    }

    /**
     * Runnable that re-encodes a downloaded video at its own size with an optional user watermark
     * and a logo sticker, writing the result to outputFile. Every failure before compose calls
     * callback.onComposeError(-1) and returns. The editor receives this task as its editor
     * callback, while compose progress and results go to callback.
     */
    public static class GifComposeTask extends LoggingEditorCallback implements Runnable {
        private File videoFile, outputFile;
        private ComposeWaterMarkCallback callback;

        public GifComposeTask(@NonNull File videoFile, @NonNull File outputFile, @NonNull ComposeWaterMarkCallback callback) {
            this.videoFile = videoFile;
            this.outputFile = outputFile;
            this.callback = callback;
        }

        @Override
        public void run() {
            Context context = BaseApp.getAppContext();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            File logoPath;
            try {
                File cacheDir = context.getExternalCacheDir();
                // The "logo" sticker directory is extracted once from the bundled logo.zip into
                // the external cache directory and reused on later runs.
                logoPath = new File(cacheDir, "logo");
                // 检查水印文件
                if (!logoPath.exists()) {
                    // The zip is copied out of the assets only if it is not already cached. It is
                    // then unzipped into the cache directory itself, so the "logo" path checked
                    // above exists afterwards only if the archive creates it.
                    File logoFile = new File(cacheDir, "logo.zip");
                    if (!logoFile.exists()) {
                        inputStream = context.getAssets().open("logo.zip");
                        outputStream = new FileOutputStream(logoFile);
                        FileUtil.copyStream(inputStream, outputStream);
                    }
                    // 解压水印文件
                    FileUtil.unzip(logoFile, logoPath.getParentFile());
                }
            } catch (Exception err) {
                Log.e("ComposeGifTask", "解压logo.zip失败", err);
                callback.onComposeError(-1);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception err) {
                        // ignore
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception err) {
                        // ignore
                    }
                }
            }

            int w = 0, h = 0, duration = 0;

            // Width, height and duration are read from the file's metadata in that order. The
            // first value that is missing or non-numeric, and every value after it, stays 0.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoFile.getAbsolutePath());
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                w = Integer.parseInt(width);

                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                h = Integer.parseInt(height);

                String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = Integer.parseInt(durationString);
            } catch (Throwable err) {
                err.printStackTrace();
            }

            Log.d("ComposeGifTask", " w=" + w + ", h=" + h);

            // A zero size stops composition, but a zero duration alone does not.
            if (w == 0 || h == 0) {
                callback.onComposeError(-1);
                return;
            }

            // The output keeps the source dimensions and uses the software FFmpeg H.264 codec.
            final AliyunVideoParam outputParam = new AliyunVideoParam();
            outputParam.setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG);
            outputParam.setOutputWidth(w);
            outputParam.setOutputHeight(h);

            // 导入编辑
            final AliyunIImport aliyunIImport = AliyunImportCreator.getImportInstance(context);
            AliyunVideoClip videoClip = new AliyunVideoClip.Builder()
                    .source(videoFile.getPath()).build();
            aliyunIImport.addMediaClip(videoClip);
            aliyunIImport.setVideoParam(outputParam);

            // The import step writes a project configuration file, and its path becomes the
            // editor's data source.
            String configPath = aliyunIImport.generateProjectConfigure();

            // 设置编辑数据源
            final AliyunIEditor aliyunIEditor = AliyunEditorFactory.creatAliyunEditor(
                    Uri.fromFile(new File(configPath)), GifComposeTask.this);

            // 添加水印
            AliyunPasterManager pasterManager = aliyunIEditor.createPasterManager();
            AliyunPasterRender render = aliyunIEditor.getPasterRender();
            if (pasterManager == null || render == null) {
                callback.onComposeError(-1);
                return;
            }
            // The paster manager and the renderer both get the source size in pixels, the same
            // units as the logo position computed below.
            pasterManager.setDisplaySize(w, h);
            render.setDisplaySize(w, h);

            // Passes the static activity as the context; any non-zero result aborts.
            int errorCode = aliyunIEditor.init(null, activity);
            if (errorCode != 0) {
                Log.e("ComposeGifTask", "aliyunIEditor.init " + errorCode);
                callback.onComposeError(-1);
                return;
            }

            // Stays 0 when there is no watermark, so the logo's vertical offset then depends only
            // on its own height.
            int realWaterMarkHeight = 0;

            WaterMarkInfo markInfo = callback.getWaterMark();
            if (markInfo != null) {
                float min = Math.min(w, h);
                // The sizes are scaled relative to a 720-pixel short side. For a 1280x720 video
                // and a 200x60 mark, ratioScale is 1, wRatio is 0.15625 and hRatio is about 0.083.
                // The last two arguments then come to about 0.922 and 0.958.
                float ratioScale = min / 720;

                float wRatio = markInfo.width / (float) w;
                float hRatio = markInfo.height / (float) h;

                wRatio *= ratioScale;
                hRatio *= ratioScale;

                // The unscaled image height in pixels is used to lift the logo above the
                // watermark.
                realWaterMarkHeight = markInfo.height;

                aliyunIEditor.applyWaterMark(markInfo.filePath, wRatio, hRatio, 1 - wRatio * 0.5f, 1 - hRatio * 0.5f);
            }

            final EffectPaster paster = new EffectPaster(logoPath.getAbsolutePath());
            paster.width = 182;
            paster.height = 84;
            paster.start = 0;
            // METADATA_KEY_DURATION is in milliseconds, and it is multiplied by 1000 before being
            // set as the paster's duration and end.
            paster.duration = duration * 1000;
            paster.end = paster.start + paster.duration;
            // For a 1280x720 video with a 60-pixel-high mark: x = 1280 − 91 − 10 = 1179, and y =
            // 720 − 42 − 60 = 618.
            paster.x = w - paster.width / 2 - 10;
            paster.y = h - paster.height / 2 - realWaterMarkHeight;

            errorCode = render.addEffectPaster(paster);
            if (errorCode != 0) {
                Log.e("ComposeGifTask", "render.addEffectPaster " + errorCode);
                callback.onComposeError(-1);
                return;
            }

            // Results arrive on callback as onComposeProgress, onComposeCompleted or
            // onComposeError.
            aliyunIEditor.compose(outputParam, outputFile.getAbsolutePath(), callback);
        }
    }

    /**
     * Caller-side callback that holds the Download and an optional output-directory label. Its
     * compose methods are empty, so subclasses override only the ones they need.
     */
    public static class BaseDownloadCallback extends EmptyDownloadInfoListener implements AliyunIComposeCallBack {

        private String label;

        private Download download;

        protected BaseDownloadCallback parent;

        protected File savedFile;

        public void setParent(BaseDownloadCallback parent) {
            this.parent = parent;
        }

        /**
         * A missing Download is fetched from parent once and then cached here; getLabel does the
         * same for the label.
         */
        public Download getDownload() {
            if (download == null && parent != null) {
                download = parent.getDownload();
            }
            return download;
        }

        public String getLabel() {
            if (label == null && parent != null) {
                label = parent.getLabel();
            }
            return label;
        }

        public BaseDownloadCallback setLabel(Object newValue) {
            // Stores newValue.toString(); a null argument throws a NullPointerException.
            this.label = newValue.toString();
            return this;
        }

        public BaseDownloadCallback setDownload(Download download) {
            this.download = download;
            return this;
        }

        /**
         * Override this to return false to suppress the completion scan and toast and the
         * download-error toast.
         */
        protected boolean shouldShowToast() {
            return true;
        }

        @Override
        public void onComposeCompleted() {
        }

        @Override
        public void onComposeError(int errorCode) {
        }

        @Override
        public void onComposeProgress(int progress) {

        }
    }
}
