// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), which no Maven registry serves.
// The OCR service is not reachable here: every call reports an OCRError to its listener.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public static final int NETWORK_REQUEST_ERROR = 283504;
    public static final int ACCESS_TOKEN_NOT_INIT = 110;
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
