/*
 * Timeline share activity that reuses WxShareActivity unchanged, the same base that
 * WXShareEntryActivity uses.
 */
package cn.fenberel.app.wxapi;

import app.other.wx.WxShareActivity;

public class WXShareTimeLineEntryActivity extends WxShareActivity {
}
