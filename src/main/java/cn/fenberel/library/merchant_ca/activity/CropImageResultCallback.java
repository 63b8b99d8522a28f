/*
 * Receives the result of an image-crop page and, on success, passes the cropped file path to the
 * form activity's handleUpload as a one-element list, along with the id of the view that started
 * the crop.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;
import android.view.View;

import cn.fenberel.library.base.activity.ActivityResultRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写申请表
 */
class CropImageResultCallback extends ActivityResultRequest {
    final MerchantCAStep1_InfoActivity activity;
    final View targetView;

    CropImageResultCallback(MerchantCAStep1_InfoActivity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void handleResult(boolean ok, Intent data) {
        if (ok) {
            // The extra is read only when ok is true, since a cancelled crop may return no data.
            String imagePath = data.getStringExtra("crop_image");
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(imagePath);
            activity.handleUpload(imagePaths, targetView.getId());
        }
    }
}
