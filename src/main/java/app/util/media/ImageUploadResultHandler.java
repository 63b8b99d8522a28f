/*
 * Turns OSS upload results for images into ImageUpload responses for the owner's ApiCallback. Each
 * result is posted to the uploader's main-thread handler.
 */
package app.util.media;

import app.model2.ImageUpload;

import java.util.ArrayList;

class ImageUploadResultHandler implements OssUploader.UploadResultListener {

    final ImageUploadClientCallback owner;

    ImageUploadResultHandler(ImageUploadClientCallback client) {
        owner = client;
    }

    @Override
    public void onUploadSuccess(String url) {
        // A single upload is wrapped in the same shape as a batch result: ImageUpload.success
        // holds one entry, the URL. The object is built before the post, so the posted block only
        // delivers it.
        ImageUpload imageUpload = new ImageUpload();
        imageUpload.success = new ArrayList<>();
        imageUpload.success.add(url);
        if (owner.callback != null) {
            owner.uploader
                    .handler
                    .post(() ->{
                        if (owner.callback != null) {
                            owner.callback.onResponse(200,
                                                "上传成功",
                                                    imageUpload);
                        }
                    });
        }
    }

    @Override
    public void onUploadFailed(String msg) {
        // A failure passes the message from putObject as it is, together with code 500 and no
        // data.
        if (owner.callback != null) {
            owner.uploader
                    .handler
                    .post(() -> {
                        if (owner.callback != null) {
                            owner.callback.onResponse(500,
                                                msg,
                                                null);
                        }
                    });
        }
    }
}
