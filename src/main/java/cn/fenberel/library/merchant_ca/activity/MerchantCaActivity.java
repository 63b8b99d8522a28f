/*
 * Base activity for the merchant form steps: it fills text fields from recognition JSON, picks and
 * uploads one image, and opens date pickers whose bounds depend on which field is being edited.
 * formHelper is created in onContentReady, so showImagePicker and showDatePicker must only run
 * after that. A picked image goes from the picker request to a bounds-only decode that resizes the
 * preview, then to an upload whose first path is shown and passed to onImageUploaded, while OCR on
 * the same local file runs alongside. Subclasses supply the image view id, the licence type, data
 * filling and step submission.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.base.widget.datetimepicker.DateTimePicker;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.log.MerchantLogger;
import cn.fenberel.library.real_name_auth.ocr.OcrClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 商家CA基础类
 */
public abstract class MerchantCaActivity extends MerchantBaseActivity {

    /**
     * Shared by every subclass both for parsing field text and for formatting picked dates, so
     * field text must follow this year-month-day pattern with Chinese unit characters to be parsed
     * back.
     */
    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Finds views, reads text and loads images by id; it stays null until onContentReady runs.
     */
    protected ViewHolder formHelper;

    /**
     * Reads data[key].words and writes it, trimmed, into the view tvResId, returning true only
     * when it was written. A missing key, an empty value or the literal 无 after trimming returns
     * false, while a key whose value is not an object, or has no words entry, throws from
     * org.json.
     */
    protected boolean setTextFromJson(JSONObject data, @IdRes int tvResId, String key) throws Exception {
        if (data.has(key)) {
            JSONObject d = data.getJSONObject(key);
            String value = d.getString("words");
            if (!TextUtils.isEmpty(value) && !"无".equals(value.trim())) {
                setTextById(tvResId, value.trim());
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onContentReady() {
        super.onContentReady();
        formHelper = ViewHolder.fromActivity(this);
    }

    /**
     * 上传图片
     *
     * @param imgView 图片视图
     */
    protected void showImagePicker(View imgView) {

        // The two labels are the picker choices; the callback receives local file paths, and only
        // the first one is used below.
        MerchantBaseActivity.merchantService.requestPermissions(asBaseActivity(),
                new String[]{
                        "从相册选择",
                        "拍摄照片"
                },
                imgView, files -> {

                    if (files == null || files.isEmpty()) {
                        return;
                    }

                    getPageDelegate().showLoading(" ");

                    //调整图片尺寸
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight without allocating the
                    // bitmap, which is all the aspect ratio needs.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(files.get(0), options);
                    int imgWidth = options.outWidth;
                    int imgHeight = options.outHeight;
                    float ratio = (float) imgWidth / imgHeight;
                    // The image view is looked up by the id that getUploadImageId() returns; the
                    // upload result is loaded into the same id.
                    ImageView imageView = (ImageView) formHelper.findView(getUploadImageId());
                    // The cast requires the view to sit in a FrameLayout; its height is kept and
                    // only the width follows the image ratio. Example: a 1200x800 file gives a
                    // ratio of 1.5, so a height of 300 gives a width of 450.
                    FrameLayout.LayoutParams iLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    int height = iLayoutParams.height;
                    int width = (int) (height * ratio);
                    iLayoutParams.width = width;

                    // The upload result arrives later; showLoading(null) is called before the
                    // result is checked, so it runs on both the failure-toast path and the success
                    // path.
                    MerchantBaseActivity.merchantService.requestPaths(files, imagePaths -> {

                        getPageDelegate().showLoading(null);
                        if (imagePaths == null || imagePaths.isEmpty()) {
                            getPageDelegate().showToast("上传图片失败");
                            return;
                        }
                        formHelper.loadImage(getUploadImageId(), imagePaths.get(0));

                        // Runs after the image is loaded into the view, with the same first path.
                        onImageUploaded(imagePaths.get(0));

                    });

                    // Started right after the upload request without waiting for it, and on the
                    // local file rather than an uploaded path; this inside the lambda still refers
                    // to the activity.
                    OcrClient.recognizeBusinessLicense(getContext(), files.get(0), new LicenseOcrCallback(this));

                });

    }

    /**
     * 展示时间选择器
     *
     * @param title        标题
     * @param tvResId      文本框id
     */
    protected void showDatePicker(String title, @IdRes int tvResId) {

        // Defaults: no lower bound and an upper bound of now, so future dates are blocked unless a
        // branch below changes them.
        Date minStartDate = null;

        Date maxEndSate = new Date();

        // End-date field: no upper bound, and the lower bound is the start date already entered.
        // Text containing 时间 is skipped, and missing or unparseable text falls back to now.
        if (tvResId == R.id.merchant_ca_step2_cer1_time2) {
            maxEndSate = null;
            {
                try {
                    String s = formHelper.getText(R.id.merchant_ca_step2_cer1_time1, true);
                    if (!TextUtils.isEmpty(s) && s.indexOf("时间") < 0) {
                        minStartDate = dateFormat.parse(s);
                    }
                } catch (Exception e) {
                    MerchantLogger.logErrorWithCause("开始时间格式转换错误", e);
                }
            }
            if (minStartDate == null) {
                minStartDate = new Date();
            }
        } else if (tvResId == R.id.merchant_ca_step2_cer1_time1) {
            {
                // Start-date field: the upper bound becomes the end date already entered; if that
                // text is empty or fails to parse, which is logged, the upper bound stays now.
                try {
                    String s = formHelper.getText(R.id.merchant_ca_step2_cer1_time2, true);
                    if (!TextUtils.isEmpty(s)) {
                        maxEndSate = dateFormat.parse(s);
                    }
                } catch (Exception e) {
                    MerchantLogger.logErrorWithCause("结束时间格式转换错误", e);
                }
            }
        } else if (tvResId == R.id.merchant_ca_step2_cer2_hz_time) {
            maxEndSate = new Date();
        } else if (tvResId == R.id.merchant_ca_step2_cer2_yxq) {
            // This field gets the opposite bounds: from now on, with no upper limit.
            minStartDate = new Date();
            maxEndSate = null;
        }

        // The callback ignores a null date and otherwise writes the formatted date back into the
        // same field.
        DateTimePicker picker = createDatePicker(title, minStartDate, maxEndSate, date -> {
            if (date != null) {
                setTextById(tvResId, dateFormat.format(date));
            }
        });
        {
            // Preselects the date already in the field. Empty text, text containing 时间 or 长期, or a
            // parse failure (logged under the title) preselects today instead.
            Date shouldSelect = null;
            try {
                String s = formHelper.getText(tvResId, true);
                if (!TextUtils.isEmpty(s) && s.indexOf("时间") < 0 && s.indexOf("长期") < 0) {
                    shouldSelect = dateFormat.parse(s);
                }
            } catch (Exception e) {
                MerchantLogger.logErrorWithCause(title + "格式转换错误", e);
            }
            if (shouldSelect == null) {
                shouldSelect = new Date();
            }
            picker.setSelectedDate(shouldSelect);
        }
    }

    /**
     * 证照类型
     */
    enum LicenceType {
        Business_License,
        Licence
    }

    /**
     * 提交步骤
     */
    protected abstract void submitStep();

    /**
     * 获取证照类型
     */
    protected abstract LicenceType getLicenceType();

    /**
     * 图片控件id
     */
    @IdRes
    protected abstract int getUploadImageId();

    /**
     * 填充数据
     */
    protected abstract void fillData(JSONObject data) throws Exception;

    /**
     * 图片上传完毕
     */
    protected abstract void onImageUploaded(String imagePath);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
