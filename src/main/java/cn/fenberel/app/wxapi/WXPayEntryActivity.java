/*
 * Payment entry activity that reuses WxEntryActivity unchanged, the same base that WXEntryActivity
 * uses.
 */
package cn.fenberel.app.wxapi;

import app.other.wx.WxEntryActivity;

public class WXPayEntryActivity extends WxEntryActivity {
}
