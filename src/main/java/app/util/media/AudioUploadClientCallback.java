/*
 * Adapts an audio upload to OssUploader's client callback. When the client is ready, it starts
 * putObject with a result handler that points back to this object. A client error is reported to
 * the ApiCallback straight away, with code 500.
 */
package app.util.media;

import app.api.ApiCallback;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class AudioUploadClientCallback implements OssUploader.OssClientListener {
    final OssUploader uploader;
    final PutObjectRequest request;
    final ApiCallback callback;

    AudioUploadClientCallback(OssUploader uploader, PutObjectRequest request, ApiCallback callback) {
        this.uploader = uploader;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onClientReady(OSSClient client) {
        uploader.putObject(client, request, new AudioUploadResultHandler(this));
    }

    @Override
    public void onClientError(String msg) {
        // This is called from OssClientTask.onPostExecute, which already runs on the main thread,
        // so no handler post is needed.
        if (callback != null) {
            callback.onResponse(500, "OSS创建失败", null);
        }
    }
}
