/*
 * Builds ActWeb from its own builder and inspects the WebView through Robolectric's shadow: the
 * loaded URL, the extra HTTP headers, and the JavaScript interface registered under "fenberel".
 * The bridge's methods are called directly in place of page script, and the started intents,
 * toasts, clipboard and finishing state show what each call did. onPageStarted on the
 * WebViewClient is driven by hand to show that the bridge answers only while the page is the app's
 * own URL. A login with token t1 and an empty profile are stored before each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.AppTestBase;
import app.api.ApiRequest;
import app.model2.Login;
import app.model2.UserProfile;
import app.util.LoginManager;
import app.util.UserProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ActWebTest extends AppTestBase {
  @Before
  public void loggedIn() {
    Login login = new Login();
    login.token = "t1";
    LoginManager.getInstance().setLogin(RuntimeEnvironment.getApplication(), login);
    UserProfileManager.setProfile(new UserProfile());
  }

  /**
   * The builder is passed where Robolectric expects the launch intent, so
   * ActWeb.ActWebIntentBuilder is itself an Intent.
   */
  private ActWeb open(ActWeb.ActWebIntentBuilder builder) {
    return Robolectric.buildActivity(ActWeb.class, builder).setup().get();
  }

  @Test
  public void loadsThePageWithTheToken_andTheBridgeOpensAppScreens() {
    // as ActMyWallet opens its agreement
    String url = ApiRequest.mediaUrl("/agree?code=1");
    ActWeb web = open(ActWeb.builder(RuntimeEnvironment.getApplication()).setUrl(url).setTitle("钱包协议"));
    ShadowWebView page = shadowOf(web.webView);
    // With the token wanted by default, it is appended as a query parameter. The URL already has
    // "?code=1", so it is joined with "&": ".../agree?code=1" becomes ".../agree?code=1&token=t1".
    // The token is also sent as a header, alongside From_Client.
    assertEquals(url + "&token=t1", page.getLastLoadedUrl());
    assertEquals("t1", page.getLastAdditionalHttpHeaders().get("token"));
    assertEquals("android_app", page.getLastAdditionalHttpHeaders().get("From_Client"));

    ActWeb.JsBridge bridge = (ActWeb.JsBridge) page.getJavascriptInterface("fenberel");
    bridge.goWallet();
    Intent next = shadowOf(web).getNextStartedActivity();
    assertEquals(ActMyWallet.class.getName(), next.getComponent().getClassName());
    bridge.goCopy("ABC123");
    assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("ABC123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    bridge.goBack();
    assertTrue(web.isFinishing());
  }

  @Test
  public void noTokenWanted_urlLeftAsIs_andABadBridgeArgumentIsRefused() {
    String url = ApiRequest.mediaUrl("/contact");
    ActWeb web = open(ActWeb.builder(RuntimeEnvironment.getApplication()).setUrl(url).setNeedToken(false));
    ShadowWebView page = shadowOf(web.webView);
    // setNeedToken(false) leaves the URL exactly as given, with no token parameter.
    assertEquals(url, page.getLastLoadedUrl());
    ((ActWeb.JsBridge) page.getJavascriptInterface("fenberel")).goUserCenter("not json");
    // goUserCenter expects a JSON argument; a string that does not parse gives the toast "参数错误"
    // instead of opening a screen.
    assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aLinkToAnotherSite_getsNoAnswerFromTheBridge_theAppsPageDoes() {
    String url = ApiRequest.mediaUrl("/agree?code=1");
    ActWeb web = open(ActWeb.builder(RuntimeEnvironment.getApplication()).setUrl(url));
    ShadowWebView page = shadowOf(web.webView);
    ActWeb.JsBridge bridge = (ActWeb.JsBridge) page.getJavascriptInterface("fenberel");
    // Starting a page on another host turns the bridge off, so goWallet starts nothing.
    page.getWebViewClient().onPageStarted(web.webView, "https://other.example/news", null);
    bridge.goWallet();
    assertNull(shadowOf(web).getNextStartedActivity());
    // Starting the app's own URL again turns the bridge back on, and the same call now opens
    // ActMyWallet.
    page.getWebViewClient().onPageStarted(web.webView, url, null);
    bridge.goWallet();
    assertEquals(ActMyWallet.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
  }
}
