/*
 * Holds four string values for a group QR code and store sticker, along with an expiry and a
 * server time. The values are stored as given, and nothing here compares or parses the times.
 */
package app.model2;

public class GroupQrCodeModel {
    private String qr_code;
    /**
     * The expiry and time_server are text, so any expiry check must parse both first.
     */
    private String qr_code_time_expire;
    private String store_stickers;
    private String time_server;

    public String getQr_code() {
        return qr_code;
    }

    public String getQr_code_time_expire() {
        return qr_code_time_expire;
    }

    public String getStore_stickers() {
        return store_stickers;
    }

    public String getTime_server() {
        return time_server;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setQr_code_time_expire(String qr_code_time_expire) {
        this.qr_code_time_expire = qr_code_time_expire;
    }

    public void setStore_stickers(String store_stickers) {
        this.store_stickers = store_stickers;
    }

    public void setTime_server(String time_server) {
        this.time_server = time_server;
    }
}
