/*
 * Handles the return from the second questionnaire page: on success it stores the returned
 * form_data ApplyForm on the QA activity and calls updateUploadState for index 1 with true.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;

import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.merchant_ca.model.ApplyForm;

/**
 * 填写问卷调查2
 */
class QaFormSecondStepCallback extends ActivityResultRequest {
    final MerchantCAStep2_QAActivity activity;

    QaFormSecondStepCallback(MerchantCAStep2_QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResult(boolean ok, Intent data) {
        if (ok) {
            activity.form = (ApplyForm) data.getSerializableExtra("form_data");
            activity.updateUploadState(1, true);
        }
    }
}
