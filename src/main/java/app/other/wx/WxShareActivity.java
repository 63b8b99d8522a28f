/*
 * Shares text or a web page to WeChat from an incoming share intent, then closes.
 * handleShareIntent reads the subject, text and HTML extras and stops with a toast if all three
 * are empty. Otherwise it builds a WXMediaMessage; when HTML is present it becomes the page URL,
 * and the app logo is compressed as the thumbnail. The request goes to a chat, or to the timeline
 * when the toTimeLine extra is true, through the shared API from WxEntryActivity.
 */
package app.other.wx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.BitmapUtil;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public abstract class WxShareActivity extends Activity {

    void handleShareIntent(Intent intent) {
        String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        String html = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);

        if (TextUtils.isEmpty(subject) && TextUtils.isEmpty(text)
                && TextUtils.isEmpty(html)) {
            ToastHelper.show(this, "");
            return;
        }

        boolean toTimeLine = intent.getBooleanExtra("toTimeLine", false);

        //set params
        WXMediaMessage message = new WXMediaMessage();
        message.title = subject;
        message.description = text;
        if (!TextUtils.isEmpty(html)) {
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = html;
            message.mediaObject = object;

            // If decoding or compressing fails, the thumbnail stays null and the share is still
            // sent without it.
            byte[] data = null;
            try {

                BitmapFactory.Options opt = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo, opt);
                bitmap = BitmapUtil.transform(bitmap);

                Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
                // Use JPEG to compress image if the src is opaque.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        && (opt.outConfig == Bitmap.Config.RGB_565)) {
                    fmt = Bitmap.CompressFormat.JPEG;
                }

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Quality 80 only affects JPEG; PNG is lossless and ignores it.
                bitmap.compress(fmt, 80, output);
                data = output.toByteArray();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            message.thumbData = data;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (toTimeLine) req.scene = SendMessageToWX.Req.WXSceneTimeline;

        boolean reqResult = WxEntryActivity.getOrCreateApi(this, null).sendReq(req);
        // A failed send is reported to the user with a short toast.
        if (!reqResult) {
            Toast.makeText(this, "微信分享暂不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish comes first so the activity closes without being shown; the share is still sent
        // from this call.
        finish();
        handleShareIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance gets the new share intent here and handles it the same way.
        handleShareIntent(intent);
    }
}
