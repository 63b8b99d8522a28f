// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which no Maven registry serves.
// The OCR service is not reachable here: every call reports an OCRError to its listener.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Reports after the caller has returned, as the answer to the token request over the network would. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new OCRError(OCRError.NETWORK_REQUEST_ERROR, "OCR service not reachable")));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError(OCRError.ACCESS_TOKEN_NOT_INIT, "OCR service not reachable"));
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        listener.onError(new OCRError(OCRError.ACCESS_TOKEN_NOT_INIT, "OCR service not reachable"));
    }
}
