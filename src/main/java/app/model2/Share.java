/*
 * Share payload parsed from JSON (title, content, url, icon URL, download) plus transient runtime
 * state. asyncLoadIco fetches the icon bitmap when ico is an http URL, caches it in icoBitmap and
 * then calls back. getShareIcoData later compresses that bitmap, falls back to the app logo
 * resource if no bitmap was loaded, or returns null when there is no ico. For the real icon to be
 * used, asyncLoadIco must finish before getShareIcoData is called.
 */
package app.model2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.ImageUtils;
import app.util.UrlUtils;
import app.util.share.ShareContent;

import cn.fenberel.app.R;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;

/**
 * 用于分享的模块内容
 */

public class Share {
    protected transient Bitmap icoBitmap;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    @SerializedName("ico")
    public String ico;  // url地址
    @SerializedName("download")
    public Download download;

    protected transient ShareContent bhShare;

    public void asyncLoadIco(Context context, final Callback callback) {
        // A missing or non-http icon skips loading, and the callback runs at once on the caller's
        // thread.
        if (hasIco() && UrlUtils.isHttpUrl(ico)) {
            ImageUtils.loadBitmap(context, ico, bitmap -> {
                icoBitmap = bitmap;
                if (callback != null) {
                    callback.onCallback(Share.this);
                }
            });
        } else {
            if (callback != null) {
                callback.onCallback(this);
            }
        }
    }

    /**
     * Tries lossless PNG first and re-encodes as JPEG only if the byte length exceeds kb, starting
     * at quality 100 and stepping down by 10. The loop stops once quality reaches 10 without using
     * it, so the lowest quality tried is 20 and the result can still be larger than kb.
     */
    protected byte[] compressedPicture(Bitmap bitmap, long kb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            int quality = 100;
            while (output.toByteArray().length > kb && quality != 10) {
                output.reset();   // 清空output
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output); // 按quality压缩，结果写入output
                quality -= 10;
            }
            return output.toByteArray();
        } finally {
            try {
                output.close();
            } catch (Exception ignore) {
            }
        }
    }

    public ShareContent getBhShare() {
        return bhShare;
    }

    /**
     * @return 获取分享内容的图标
     */
    public byte[] getShareIcoData(Context context) {
        if (hasIco()) {
            if (icoBitmap != null) {
                // 128 * 1024 = 131072 is the byte limit passed to compressedPicture.
                return compressedPicture(icoBitmap, 128 * 1024);
            }
            return ImageUtils.getResourceBytes(context, R.mipmap.app_logo);
        }
        return null;
    }

    /**
     * @return 是否包含分享内容的图标
     */
    public boolean hasIco() {
        return !TextUtils.isEmpty(ico);
    }

    public void setBhShare(ShareContent bhShare) {
        this.bhShare = bhShare;
    }

    public interface Callback {
        void onCallback(Share share);
    }
}
