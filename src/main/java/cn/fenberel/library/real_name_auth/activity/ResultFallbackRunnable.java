/*
 * Runs on the main thread after OCR of a cropped gallery image fails: it shows a toast, then still
 * returns that image path as the result.
 */
package cn.fenberel.library.real_name_auth.activity;

class ResultFallbackRunnable implements Runnable{
    final CropResultCallback callback;

    ResultFallbackRunnable(CropResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("");
        callback.activity.finishWithResult(callback.imagePath);
    }
}
