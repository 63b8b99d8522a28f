// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which no Maven registry serves.
// The OCR service is not reachable here: every call reports an OCRError to its listener.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
