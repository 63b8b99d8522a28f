/*
 * Activity that inherits app.douyin.DouyinEntryActivity unchanged and declares no members of its
 * own.
 */
package cn.fenberel.app.douyinapi;

public class DouYinEntryActivity extends app.douyin.DouyinEntryActivity {
}
