/*
 * Uploads a video through the VOD compose component, then, if the video has a cover, uploads it
 * through ApiRequests and replaces videoCover with the result. upload wraps the caller's listener
 * in an anonymous VideoUploader. That wrapper forwards progress, token-expiry, retry and failure
 * events directly, and on video success posts the next step to the given handler. When a cover
 * exists, the listener hears success only after the cover upload succeeds.
 */
package app.util.media;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.model2.ImageUpload;
import app.model2.VideoUpload;

import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunComposeFactory;

import android.content.Context;
import android.os.Handler;

public class VideoUploader<Host> implements AliyunIVodCompose.AliyunIVodUploadCallBack {

    @Override
    public void onUploadSucceed() {
        throw new NullPointerException();
    }

    @Override
    public void onUploadFailed(String code, String message) {
        throw new NullPointerException();
    }

    @Override
    public void onUploadProgress(long uploadedSize, long totalSize) {}

    @Override
    public void onUploadTokenExpired() {}

    @Override
    public void onUploadRetry(String code, String message) {}

    @Override
    public void onUploadRetryResume() {}

    /**
     * Returning true from an override stops upload from reporting success or uploading the cover
     * after the video finishes.
     */
    public boolean isCancelled() {
        return false;
    }

    /**
     * Runs after the video upload. A failed response reaches the listener with a null code and the
     * server message. A successful one overwrites video.videoCover with the value
     * ImageUpload.getImage derives, then reports success.
     */
    private static void uploadCover(Context context, final VideoUpload video, final VideoUploader listener, final Handler handler) {
        ApiRequests.uploadImage(video.videoCover, new ApiCallback<ImageUpload>(context) {
            @Override
            protected Handler getHandler() {
                return handler;
            }

            @Override
            public void onResponse(boolean isSuccess, String message, ImageUpload imageUpload) {
                if (!isSuccess) {
                    if (listener != null) {
                        listener.onUploadFailed(null, message);
                    }
                    return;
                }
                video.videoCover = ImageUpload.getImage(imageUpload);
                if (listener != null) {
                    listener.onUploadSucceed();
                }
            }
        });
    }

    public static void upload(final Context context, final VideoUpload video, final VideoUploader listener, final Handler handler) {
        // A new compose instance is created and initialised with the context on every call, before
        // the video upload starts.
        final AliyunIVodCompose aliyunVodCompose = AliyunComposeFactory.createAliyunVodCompose();
        aliyunVodCompose.init(context);
        aliyunVodCompose.uploadVideoWithVod(video.videoFile, video.address, video.auth, new VideoUploader() {
            @Override
            public void onUploadSucceed() {
                // This asks the caller's listener whether the upload was cancelled.
                if (listener != null && listener.isCancelled()) {
                    return;
                }
                // With no cover, the listener's success runs on the handler; a null listener means
                // nothing is posted.
                if (video.videoCover == null) {
                    if (listener != null) {
                        handler.post(listener::onUploadSucceed);
                    }
                } else {
                    // Posted even when listener is null, so the cover still uploads and
                    // video.videoCover is still replaced.
                    handler.post(() -> uploadCover(context, video, listener, handler));
                }
            }

            @Override
            public void onUploadFailed(String code, String message) {
                if (listener != null) {
                    listener.onUploadFailed(code, message);
                }
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                if (listener != null) {
                    listener.onUploadProgress(uploadedSize, totalSize);
                }
            }

            @Override
            public void onUploadTokenExpired() {
                if (listener != null) {
                    listener.onUploadTokenExpired();
                }
            }

            @Override
            public void onUploadRetry(String code, String message) {
                if (listener != null) {
                    listener.onUploadRetry(code, message);
                }
            }

            @Override
            public void onUploadRetryResume() {
                if (listener != null) {
                    listener.onUploadRetryResume();
                }
            }
        });
    }
}
