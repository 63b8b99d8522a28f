// Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), which no Maven registry serves.
// No QQ client is reachable here: every share answers failure through IUiListener.onError.
package com.tencent.connect.share;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
    public static final String SHARE_TO_QZONE_KEY_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QZONE_KEY_TITLE = "title";
    public static final String SHARE_TO_QZONE_KEY_SUMMARY = "summary";
    public static final String SHARE_TO_QZONE_KEY_TARGET_URL = "targetUrl";
}
