/*
 * Hands WeChat SDK responses straight to the login and pay entry screens' onResp, then checks that
 * each screen finishes and broadcasts its result. A login reply carries the request state, code
 * and error code, and it reaches a registered WxReceiver as a successful response. A pay reply
 * carries the prepay id and error code. A system share to the share entry screen closes with an
 * unavailable toast. lastBroadcast picks the newest broadcast of an action.
 */
package cn.fenberel.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.AppTestBase;
import app.other.wx.WxEntryActivity;
import app.other.wx.WxReceiver;
import app.other.wx.WxResponse;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat is not installed here, so the SDK never starts these screens with a reply: the tests hand them the
 * response the SDK's handleIntent passes to onResp, and check the broadcast the app's receivers listen for.
 */
public class WXEntryActivityTest extends AppTestBase {
  /**
   * Scans the application's broadcasts from the newest back, so an earlier broadcast of the same
   * action is never returned; it returns null when none has that action.
   */
  private static Intent lastBroadcast(String action) {
    List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    for (int i = sent.size() - 1; i >= 0; i--) {
      if (action.equals(sent.get(i).getAction())) {
        return sent.get(i);
      }
    }
    return null;
  }

  @Test
  public void loginReply_isBroadcastWithItsStateAndCode() throws Exception {
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = 0;
    resp.state = "1700000000000";
    resp.code = "wx-code";
    entry.onResp(resp);
    assertTrue(entry.isFinishing());
    Intent auth = lastBroadcast(WxEntryActivity.ACTION_AUTH);
    assertEquals("1700000000000", auth.getStringExtra(WxEntryActivity.KEY_WX_REQ_ID));
    assertEquals("wx-code", auth.getStringExtra(WxEntryActivity.KEY_WX_CODE));
    // The -1 default keeps a missing error extra from passing as 0.
    assertEquals(0, auth.getIntExtra(WxEntryActivity.KEY_WX_ERROR, -1));
    // The broadcast is limited to this app's package, so only the app's own receivers get it.
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), auth.getPackage());
  }

  @Test
  public void loginReply_reachesAWxReceiverWithItsCode() throws Exception {
    List<WxResponse> replies = new ArrayList<>();
    WxReceiver receiver = new WxReceiver() {
      @Override
      public void onAuthResult(WxResponse response) {
        replies.add(response);
      }
    };
    // The receiver is registered before the reply is sent, so it can hear the broadcast.
    receiver.register(RuntimeEnvironment.getApplication());
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = 0;
    resp.code = "wx-code";
    entry.onResp(resp);
    // Broadcast delivery runs on the main looper; idling it lets onAuthResult run before the
    // checks.
    shadowOf(Looper.getMainLooper()).idle();
    receiver.register(null);
    assertEquals(1, replies.size());
    assertTrue(replies.get(0).isSuccess());
    // The receiver exposes the WeChat code as the response's data.
    assertEquals("wx-code", replies.get(0).data);
  }

  @Test
  public void payReply_isBroadcastWithThePrepayIdAndItsCode() throws Exception {
    WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
    PayResp resp = new PayResp();
    resp.prepayId = "wx-prepay-1";
    // -2 is a non-zero error code, and the check below uses a 0 default, so it cannot pass on a
    // missing extra.
    resp.errCode = -2;
    entry.onResp(resp);
    assertTrue(entry.isFinishing());
    Intent pay = lastBroadcast(WxEntryActivity.ACTION_PAY);
    // WxReceiver reads the prepay id back under the same key
    assertEquals("wx-prepay-1", pay.getStringExtra(""));
    assertEquals(-2, pay.getIntExtra(WxEntryActivity.KEY_WX_ERROR, 0));
  }

  @Test
  public void shareFromTheSystemSheet_saysWeChatIsUnavailable() throws Exception {
    Intent share = new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), WXShareEntryActivity.class)
        .putExtra(Intent.EXTRA_SUBJECT, "看看这个").putExtra(Intent.EXTRA_TEXT, "一段文字");
    WXShareEntryActivity entry = Robolectric.buildActivity(WXShareEntryActivity.class, share).setup().get();
    assertTrue(entry.isFinishing());
    // With WeChat unavailable, the share screen closes at once and shows this toast.
    assertEquals("微信分享暂不可用", ShadowToast.getTextOfLatestToast());
  }
}
