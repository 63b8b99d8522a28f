/*
 * Forwards one camera auto-focus result to a Handler as a message carrying the success flag,
 * posted two seconds later, then disarms itself until setHandler is called again.
 */
package cn.fenberel.library.real_name_auth.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

  private int what;
  private Handler handler;

  AutoFocusCallbackHandler() {
  }

  void setHandler(final Handler autoFocusHandler, final int message) {
    handler = autoFocusHandler;
    what = message;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(what, success);
      handler.sendMessageDelayed(message, 2000L); // 延迟2秒发送
      // Clearing the handler makes each arming good for one callback only; any later callback just
      // logs.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
