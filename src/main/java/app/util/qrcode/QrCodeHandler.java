/*
 * Entry points for scanned codes. extractKey takes the key query parameter from a URL that
 * UrlUtils accepts as HTTP. createHandler picks a QrHandler from the server's decoded QRCode
 * response: coupon codes first, then user codes, then group and merchant codes. Any other type, or
 * any exception, gives an UnknownQrHandler.
 */
package app.util.qrcode;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import app.model2.CommResponse;
import app.model2.QRCode;
import app.util.UrlUtils;
import app.util.qrcode.handler.CouponQrHandler;
import app.util.qrcode.handler.GroupQrHandler;
import app.util.qrcode.handler.UnknownQrHandler;
import app.util.qrcode.handler.UserQrHandler;

public class QrCodeHandler {

    /**
     * Returns null for empty or non-HTTP input, and also when the query has no key parameter.
     */
    public static String extractKey(String qrDataStr) {
        if (!TextUtils.isEmpty(qrDataStr)
                && UrlUtils.isHttpUrl(qrDataStr)) {
            Map<?, ?> params = UrlUtils.parseQueryParams(qrDataStr);
            return (String) params.get("key");
        }
        return null;
    }

    public static QrHandler createHandler(CommResponse<QRCode> response) {
        try {
            QRCode qrCode = response.data;
            Log.i("jdoeQrCode",response.data.type);
            // The coupon handler gets the whole response so it can use its code and message. This
            // check runs before the field checks below.
            if (qrCode.getCodeType() == QRCode.CodeType.COUPON) {
                return new CouponQrHandler(response);
            }
            if (qrCode == null
                    || TextUtils.isEmpty(qrCode.type)
                    || qrCode.data == null) {
                return new UnknownQrHandler();
            }
            QRCode.CodeType codeType = qrCode.getCodeType();
            if (codeType == QRCode.CodeType.USER) {
                return new UserQrHandler(qrCode);
            } else if (codeType == QRCode.CodeType.GROUP
                    || codeType == QRCode.CodeType.MERCHANT) {
                return new GroupQrHandler(qrCode);
            }
        } catch (Exception e) {
            Log.e("QRCodeHandler", "解析二维码错误", e);
        }
        return new UnknownQrHandler();
    }
}
