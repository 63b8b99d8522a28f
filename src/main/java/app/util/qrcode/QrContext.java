/*
 * Gives a handler access to the hosting page and a way to report a scan outcome.
 */
package app.util.qrcode;

import app.base.BaseActivity;

public interface QrContext {
    BaseActivity getPage();

    void reportResult(boolean isUnknown, String msg);
}
