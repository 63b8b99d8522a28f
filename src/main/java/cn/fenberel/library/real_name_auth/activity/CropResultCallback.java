/*
 * Handles OCR of a cropped gallery image of the head side. A two-value result puts name and number
 * into the activity's resultIntent, and success or failure both end with the image path returned.
 */
package cn.fenberel.library.real_name_auth.activity;

import cn.fenberel.library.real_name_auth.ocr.OcrClient;

class CropResultCallback implements OcrClient.OcrCallback{
    final IDCardScanActivity activity;
    final String imagePath;

    CropResultCallback(IDCardScanActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onResult(String... args) {
        if(args.length == 2){
            activity.resultIntent.putExtra("id_card_name", args[0]);
            activity.resultIntent.putExtra("id_card_number", args[1]);
        }
        activity.finishWithResult(imagePath);
    }
    @Override
    public void onError(final String message) {
        // Posted to the activity's main-thread handler, which runs ResultFallbackRunnable.
        activity.handler.post(new ResultFallbackRunnable(this));
    }
}
