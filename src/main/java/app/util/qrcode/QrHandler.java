/*
 * Single-method contract: handle one parsed code against a QrContext and return a QrResult.
 */
package app.util.qrcode;

import androidx.annotation.NonNull;

/**
 * 对二维码的处理
 *
 */
public interface QrHandler {
    QrResult handle(@NonNull QrContext context);
}
