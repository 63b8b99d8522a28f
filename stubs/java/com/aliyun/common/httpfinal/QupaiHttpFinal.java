// Stand-in for the Aliyun short-video SDK's HTTP set-up (com.aliyun.common.httpfinal.QupaiHttpFinal),
// which no Maven registry serves. The app only starts it; there is no SDK here to give an HTTP client to.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();
    private boolean initialised;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
        initialised = true;
    }
}
