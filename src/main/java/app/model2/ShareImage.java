package app.model2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * A share of one image: a bitmap in memory (WeChat) and/or a local file path (QQ, Qzone).
 */
public class ShareImage extends Share {

    protected transient Bitmap bitmap;
    protected String imagePath;

    public ShareImage(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The image as bytes for WeChat (at most 10 MB): the bitmap, or else the file at imagePath.
     * Null when there is neither.
     */
    public byte[] bitmap2Bytes() {
        Bitmap source = bitmap;
        if (source == null && !TextUtils.isEmpty(imagePath)) {
            source = BitmapFactory.decodeFile(imagePath);
        }
        return compressedPicture(source, 10 * 1024 * 1024);
    }
}
