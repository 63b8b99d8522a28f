/*
 * Holds one WeChat pay or auth result as WxReceiver delivers it; isSuccess tests errCode against
 * 0.
 */
package app.other.wx;

public class WxResponse {
    /**
     * 回传的返回码, 0为成功
     */
    public int errCode;

    /**
     * pay回传的预支付交易会话ID, auth回传的code
     */
    public String data;

    public boolean isSuccess() {
        return errCode == 0;
    }
}
