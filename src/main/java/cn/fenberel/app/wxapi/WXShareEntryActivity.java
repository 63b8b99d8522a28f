/*
 * Activity that inherits WxShareActivity unchanged and declares no members of its own.
 */
package cn.fenberel.app.wxapi;

import app.other.wx.WxShareActivity;

public class WXShareEntryActivity extends WxShareActivity {
}
