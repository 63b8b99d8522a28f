/*
 * Base for handlers backed by a QRCode. The constructor reads user_id and time_expire from the
 * code's data. handle rejects expired codes before it delegates to doHandle. Subclasses read their
 * own fields in their constructors, after loadFields has run.
 */
package app.util.qrcode.handler;

import androidx.annotation.NonNull;

import app.model2.QRCode;
import app.util.qrcode.QrContext;
import app.util.qrcode.QrHandler;
import app.util.qrcode.QrResult;

public abstract class BaseQrHandler implements QrHandler {
    /**
     * 获取过期时间
     */
    protected long expireTime;

    /**
     * 用户ID
     */
    protected int userId;

    /**
     * 解析后的数据
     */
    protected QRCode qrCode;

    /**
     * loadFields runs inside this constructor, so an override of it runs before subclass field
     * initializers. If data is null, the fields stay 0, and expireTime 0 makes the code expired
     * unless isExpired is overridden.
     */
    public BaseQrHandler(QRCode qrCode) {
        this.qrCode = qrCode;
        if (this.qrCode.data != null) {
            loadFields();
        }
    }

    protected void loadFields() {
        userId = getNumber("user_id").intValue();
        // 过期时间
        expireTime = getNumber("time_expire").longValue();
        getNumber("time_create").longValue();
    }

    protected Number getNumber(String key) {
        // A missing key reads as 0 through the default argument.
        return qrCode.getDataNumber(key, 0);
    }

    public boolean isExpired() {
        // The expiry time is in seconds. For example, time_expire 1000 at now 1001 is expired, but
        // an equal value is not.
        long now = System.currentTimeMillis() / 1000;
        return expireTime < now;
    }

    protected String getJson(String key) {
        return qrCode.getJsonForMap(key);
    }

    @Override
    public final QrResult handle(@NonNull QrContext activity) {
        if (isExpired()) {
            return new QrResult(QrResult.Status.ERROR, "二维码已过期");
        } else {
            return doHandle(activity);
        }
    }

    protected abstract QrResult doHandle(@NonNull QrContext activity);

}
