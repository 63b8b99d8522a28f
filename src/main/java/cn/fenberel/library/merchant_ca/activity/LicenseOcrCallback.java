/*
 * Parses an OCR reply for a licence photo and either fills the form from words_result or falls
 * back to submitStep. For a business licence the reply must hold a non-blank 社会信用代码 words value,
 * and for every type words_result_num must be non-zero. Each failure path ends in submitStep: a
 * missing or blank code, a zero count, any JSON or index exception, and onError.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.text.TextUtils;

import cn.fenberel.library.merchant_ca.log.MerchantLogger;
import cn.fenberel.library.real_name_auth.ocr.OcrClient;

import org.json.JSONObject;
import org.json.JSONTokener;

class LicenseOcrCallback implements OcrClient.OcrCallback {
    final MerchantCaActivity activity;

    LicenseOcrCallback(MerchantCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String... results) {
        activity.getPageDelegate().showLoading(null);
        try {
            // Only results[0] is used; an empty array throws here and is caught below, which leads
            // to submitStep.
            MerchantLogger.logDebug("" + results[0]);
            JSONTokener jsonTokener = new JSONTokener(results[0]);
            JSONObject jsonObject = new JSONObject(jsonTokener);

            if (activity.getLicenceType() == MerchantCaActivity.LicenceType.Business_License) {

                if (!jsonObject.has("社会信用代码")) {
                    activity.submitStep();
                    return;
                }

                String code = jsonObject.getJSONObject("社会信用代码").getString("words");
                if (TextUtils.isEmpty(code) || "".equals(code.trim())) {
                    activity.submitStep();
                    return;
                }
            } else if (activity.getLicenceType() == MerchantCaActivity.LicenceType.Licence) {
                // 执照
            }

            // getInt throws when the key is missing, and that exception also reaches submitStep
            // through the catch.
            int result_num = jsonObject.getInt("words_result_num");
            if (result_num == 0) {
                activity.submitStep();
                return;
            }
            JSONObject result = jsonObject.getJSONObject("words_result");
            activity.fillData(result);
        } catch (Exception e) {
            MerchantLogger.logErrorWithCause("", e);
            activity.submitStep();
        }
    }

    @Override
    public void onError(String errMsg) {
        activity.getPageDelegate().showLoading(null);
        activity.submitStep();
    }
}
