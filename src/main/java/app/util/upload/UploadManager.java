/*
 * Uploads a list of images and then an optional video or video cover, reporting progress to an
 * UploadListener. reset() queues steps on a main-looper handler: a start step that creates a fresh
 * UploadResult, then the image step, the video step, or success. The image step prepares items on
 * an AsyncTask, then uploads them one at a time, each server callback starting the next, and after
 * the last one queues the video step. All steps share the result object and the cancelled flag,
 * and a failure clears the result before the listener is told.
 */
package app.util.upload;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.model2.ImageUpload;
import app.model2.VideoUpload;
import app.util.ImageUtils;
import app.util.media.VideoUploader;

import java.util.ArrayList;
import java.util.List;

public class UploadManager {

  private BaseActivity activity;
  private UploadSource source;
  private List<UploadItem> items;
  private MessageHandler handler;
  private UploadListener listener;

  /**
   * Created by the start message and filled in step by step, so every step must run after that
   * message; it is set to null on failure.
   */
  private UploadResult result;
  /**
   * Set by cancel() and cleared by reset(); it is only checked between steps, so a request already
   * sent still completes first.
   */
  private boolean cancelled;

  public UploadManager(BaseActivity activity, UploadSource source, List<UploadItem> items) {
    this.activity = activity;
    this.source = source;
    this.items = items;
    this.handler = new MessageHandler();
  }

  /**
   * Posts the failure itself when cancelled, so callers can just return and the listener still
   * learns of the stop through onFailed.
   */
  private boolean checkCancelled() {
    if (cancelled) {
      handler.sendMessage(Message.obtain(handler, MessageHandler.MSG_FAILED, "已取消"));
    }
    return cancelled;
  }

  /**
   * Prepares items off the main thread, then starts their uploads from onPostExecute on the main
   * thread.
   */
  class CompressTask extends AsyncTask<UploadItem, Void, List<UploadItem>> {

    /**
     * The listener hooks are called on the background thread here. An exception for any item
     * returns null, so the run fails instead of going on with fewer images.
     */
    @Override
    protected List<UploadItem> doInBackground(UploadItem... params) {
      List<UploadItem> images = new ArrayList<>();
      try {
        for (int i = 0; i < params.length; i++) {
          UploadItem item = params[i];

          if (item.sourcePath != null && isRemoteUrl(item.sourcePath) && item.uploadedUrl == null) {
            if (listener != null) {
              String url = listener.resolvePath(item);
              if (url == null) {
                item.uploadedUrl = item.sourcePath;
              } else if (isRemoteUrl(url)) {
                item.uploadedUrl = url;
              } else {
                item.compressedPath = url;
              }
            } else {
              item.uploadedUrl = item.sourcePath;
            }
          }

          // Only items that are neither uploaded nor given a file by resolvePath reach
          // compression; isUploaded needs an http prefix, so an uploadedUrl holding a local path
          // does not count.
          if (!item.isUploaded() && !item.hasCompressedPath()) {
            // 没有压缩文件，执行压缩
            if (listener != null) {
              boolean compress = listener.shouldCompress(item);
              if (compress) {
                item.compressedPath = ImageUtils.compressImage(activity, item.sourcePath);
              } else {
                // Without compression the original file itself is what gets uploaded.
                item.compressedPath = item.sourcePath;
              }
            } else {
              item.compressedPath = ImageUtils.compressImage(activity, item.sourcePath);
            }
          }
          images.add(item);
        }
      } catch (Exception e) {
        Log.e("UploadHandler", "图片压缩处理失败", e);
        return null;
      }
      return images;
    }

    @Override
    protected void onPostExecute(List<UploadItem> compressedImages) {
      // A null list means an item threw, so the run fails.
      if (compressedImages == null || compressedImages.size() == 0) {
        Message msg = Message.obtain(handler, MessageHandler.MSG_FAILED, "图片处理失败");
        handler.sendMessage(msg);
      } else {
        List<UploadItem> uploadedImages = new ArrayList<>();
        uploadFrom(compressedImages, uploadedImages, 0);
      }
    }

    /**
     * Uploads items[index] and continues from its callback with index + 1, so uploads run one
     * after another and uploadedImages keeps list order. Example: [A already uploaded, B local]
     * adds A, uploads B's file, adds B, then at index 2 stores [A, B] in the result and queues the
     * video step.
     */
    private void uploadFrom(final List<UploadItem> items, final List<UploadItem> uploadedImages, final int index) {
      if (checkCancelled()) {
        return;
      }

      // Past the last item the images are done; the video step then sends success on its own when
      // there is no video.
      if (index >= items.size()) {
        result.images = uploadedImages;
        handler.sendEmptyMessage(MessageHandler.MSG_UPLOAD_VIDEO);
        return;
      }

      final UploadItem item = items.get(index);
      final int next = index + 1;
      if (item.isUploaded()) {
        // 已上传
        uploadedImages.add(item);
        uploadFrom(items, uploadedImages, next);
        return;
      }

      // resolvePath is asked again at upload time: a remote answer skips the upload, a local
      // answer replaces the compressed file, and null keeps it.
      String imagePath = item.compressedPath;
      if (listener != null) {
        String url = listener.resolvePath(item);
        if (url != null) {
          if (isRemoteUrl(url)) {
            item.uploadedUrl = url;
            uploadedImages.add(item);
            uploadFrom(items, uploadedImages, next);
            return;
          }
          imagePath = url;
        }
      }

      ApiRequests.uploadImage(imagePath, new ApiCallback<ImageUpload>(activity) {
        @Override
        public void onResponse(int responseCode, String message, ImageUpload image) {
          String imageUrls = ImageUpload.getImage(image);
          // A response without an image URL fails the whole run, and the images uploaded so far
          // are not kept in the result.
          if (imageUrls == null) {
            Message msg = Message.obtain(handler, MessageHandler.MSG_FAILED, "图片上传失败");
            handler.sendMessage(msg);
            return;
          }

          item.uploadedUrl = imageUrls;
          uploadedImages.add(item);
          uploadFrom(items, uploadedImages, next);
        }

        @Override
        protected Handler getHandler() {
          return handler;
        }
      });
    }
  }

  /**
   * Image step. With no items it jumps straight to the video step or to success; otherwise the
   * items go to a new CompressTask as an array.
   */
  void startUpload() {
    if (items == null || items.isEmpty()) {
      if (source.hasContent()) {
        handler.sendEmptyMessage(MessageHandler.MSG_UPLOAD_VIDEO);
      } else {
        handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
      }
    } else {
      new CompressTask().execute(items.toArray(new UploadItem[0]));
    }
  }

  /**
   * Video step, run after the images. A non-null imagePath is taken as an existing video id, so
   * only the cover may still need uploading; otherwise a video upload is created on the server and
   * the file and cover are sent through VideoUploader.
   */
  void uploadSource() {
    if (checkCancelled()) return;

    if (source == null || !source.hasContent()) {
      handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
      return;
    }

    if (source.imagePath != null) {
      result.videoId = source.imagePath;

      // A remote cover is stored as is; a local one is uploaded first and the returned URL is
      // stored.
      if (isRemoteUrl(source.videoCover)) {
        result.videoCover = source.videoCover;
        handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
      } else {
        ApiRequests.uploadImage(source.videoCover, new ApiCallback<ImageUpload>(activity) {
          @Override
          public void onResponse(boolean succeed, String message, ImageUpload image) {
            String imageUrls = ImageUpload.getImage(image);
            if (imageUrls == null) {
              if (TextUtils.isEmpty(message)) {
                message = "上传失败";
              }
              Message msg = Message.obtain(handler, MessageHandler.MSG_FAILED, message);
              handler.sendMessage(msg);
              return;
            }
            result.videoCover = imageUrls;
            handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
          }

          @Override
          protected Handler getHandler() {
            return handler;
          }
        });
      }
      return;
    }

    ApiRequests.createVideoUpload(new ApiCallback<VideoUpload>(activity) {
      @Override
      public void onResponse(int responseCode, String message, VideoUpload videoUpload) {
        if (videoUpload == null) {
          if (TextUtils.isEmpty(message)) {
            message = "上传失败";
          }
          Message msg = Message.obtain(handler, MessageHandler.MSG_FAILED, message);
          handler.sendMessage(msg);
          return;
        }

        // The server record gets the local file and cover from the source before the transfer
        // starts.
        videoUpload.videoFile = source.videoFile;
        videoUpload.videoCover = source.videoCover;
        // If the activity is finishing, no message is sent at all; if cancelled, checkCancelled
        // has already posted the failure.
        if (!activity.isFinishing() && !checkCancelled()) {
          VideoUploader.upload(activity, videoUpload, new VideoUploader() {
            @Override
            public void onUploadFailed(String title, String message) {
              new Exception(title + ", " + message).printStackTrace();
              // Once the activity is finishing, the failure is logged but the listener is not
              // told.
              if (activity.isFinishing()) return;
              if (TextUtils.isEmpty(message)) {
                message = "上传失败";
              }
              Message msg = Message.obtain(handler, MessageHandler.MSG_FAILED, message);
              handler.sendMessage(msg);
            }

            @Override
            public void onUploadSucceed() {
              // Id and cover are read back from videoUpload after the transfer, not from the
              // source.
              result.videoId = videoUpload.videoId;
              result.videoCover = videoUpload.videoCover;
              handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
            }
          }, handler);
        }
      }

      @Override
      protected Handler getHandler() {
        return handler;
      }
    });
  }

  /**
   * Starts or reruns a run. All messages go to one handler in order, so MSG_START creates the
   * result before the first step reads it. Items keep their uploaded URLs from an earlier run, so
   * a rerun skips those uploads.
   */
  public UploadManager reset() {
    this.cancelled = false;
    handler.sendEmptyMessage(MessageHandler.MSG_START);
    if (items != null && !items.isEmpty()) {
      handler.sendEmptyMessage(MessageHandler.MSG_UPLOAD_IMAGE);
    } else if (source != null && source.hasContent()) {
      handler.sendEmptyMessage(MessageHandler.MSG_UPLOAD_VIDEO);
    } else {
      handler.sendEmptyMessage(MessageHandler.MSG_SUCCEED);
    }
    return this;
  }

  public UploadManager setListener(UploadListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Takes effect at the next step check, which then reports onFailed with a cancellation message.
   */
  public void cancel() {
    this.cancelled = true;
  }

  /**
   * Built on the main looper, so each step and the start, status, failure and success listener
   * calls run on the main thread; steps advance only through messages sent to it.
   */
  class MessageHandler extends Handler {

    private static final int MSG_START = 1;
    private static final int MSG_STATUS = 2;
    private static final int MSG_UPLOAD_IMAGE = 3;
    private static final int MSG_UPLOAD_VIDEO = 4;
    private static final int MSG_FAILED = 5;
    private static final int MSG_SUCCEED = 6;

    MessageHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_START:
          result = new UploadResult();
          if (listener != null) {
            listener.onStart();
          }
          break;
        case MSG_STATUS:
          if (listener != null) {
            listener.onStatus((String) msg.obj);
          }
          break;
        case MSG_UPLOAD_IMAGE:
          startUpload();
          break;
        case MSG_UPLOAD_VIDEO:
          uploadSource();
          break;
        case MSG_FAILED:
          // A message object that is not a String falls back to the default failure text.
          result = null;
          String message = "上传失败";
          if (msg.obj instanceof String) {
            message = (String) msg.obj;
          }
          if (listener != null) {
            listener.onFailed(message);
          }
          break;
        // Delivers the result built during the run; with no items and no video it is the empty
        // UploadResult made at start.
        case MSG_SUCCEED:
          if (listener != null) {
            listener.onSuccess(result);
          }
          break;
      }
    }
  }

  /**
   * Case-insensitive check for an http prefix, which also matches https; the argument must not be
   * null.
   */
  public boolean isRemoteUrl(String url) {
    return url.toLowerCase().startsWith("http");
  }
}
