/*
 * Passes OSS upload results for audio to the owner's ApiCallback, 200 with the URL or 500 with the
 * message. Each result is posted to the uploader's main-thread handler, so the callback runs on
 * the UI thread.
 */
package app.util.media;

class AudioUploadResultHandler implements OssUploader.UploadResultListener {
    final AudioUploadClientCallback owner;

    AudioUploadResultHandler(AudioUploadClientCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onUploadFailed(String msg) {
        if (owner.callback != null) {
            owner.uploader.handler.post(() -> {
                // The check is repeated inside the posted block, where the callback is actually
                // invoked.
                if (owner.callback != null) {
                    owner.callback.onResponse(500, msg, null);
                }
            });
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        if (owner.callback != null) {
            owner.uploader.handler.post(() -> {
                if (owner.callback != null) {
                    owner.callback.onResponse(200, "上传成功", url);
                }
            });
        }
    }
}
