/*
 * Fallback handler that ignores its context and returns one shared UNKNOWN result. UserQrHandler
 * also returns this same instance.
 */
package app.util.qrcode.handler;

import app.util.qrcode.QrContext;
import app.util.qrcode.QrHandler;
import app.util.qrcode.QrResult;

/**
 * 未知的二维码
 */
public class UnknownQrHandler implements QrHandler {
    public static final QrResult UNKNOWN_RESULT = new QrResult(QrResult.Status.UNKNOWN, "未知的二维码");

    @Override
    public QrResult handle(QrContext activity) {
        return UNKNOWN_RESULT;
    }
}
