/*
 * Receives the callback Intent from the Douyin open SDK, turns an authorization response into a
 * broadcast limited to this app's package, and then closes itself. onCreate hands the launching
 * Intent to the SDK, which reports back through onResp with a parsed response or through
 * onErrorIntent when the Intent cannot be handled.
 */
package app.douyin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.base.BaseActivity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouyinEntryActivity extends BaseActivity implements IApiEventHandler {

  DouYinOpenApi api;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // handleIntent passes this activity as the handler, so the outcome of the launching Intent
    // arrives in onResp or onErrorIntent.
    api = DouYinOpenApiFactory.create(this);
    api.handleIntent(getIntent(), this);
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    // type 2: authorization response
    if (baseResp.getType() == 2) {
      Authorization.Response response = (Authorization.Response) baseResp;
      Log.i("DouYinEntryActivity", "errorCode:" + response.errorCode + ", errorMsg=" + response.errorMsg + ", grantedPermissions=" + response.grantedPermissions);

      Intent intent = new Intent();
      // Setting the package limits delivery to receivers inside this app.
      intent.setPackage(getPackageName());
      intent.setAction("cn.fenberel.app.action.DOUYIN_AUTH");
      intent.putExtra("errorCode", response.errorCode);
      intent.putExtra("errorMsg", response.errorMsg);
      // The auth code and state are attached only on success, so a receiver finding no authCode
      // extra should treat the result as a failure.
      if (baseResp.isSuccess()) {
        intent.putExtra("authCode", response.authCode);
        intent.putExtra("state", response.state);
      }
      sendBroadcast(intent);

      // Responses of any other type leave the activity open.
      finish();
    }

  }

  @Override
  public void onErrorIntent(@Nullable Intent intent) {
    getPageDelegate().showToast("参数错误");
    finish();
  }
}
