/*
 * Renders text as a QR code bitmap with ZXing's BarcodeEncoder.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class QrCodeUtils {

    /**
     * One shared encoder serves every call.
     */
    private static BarcodeEncoder encoder = new BarcodeEncoder();


    public static Bitmap createQrCode(String content) {
        try {
            // Fixed at 500 by 500 pixels; an encoding failure returns null instead of throwing.
            return encoder.encodeBitmap(content, BarcodeFormat.QR_CODE,500, 500);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQrCodeSized(String content, int size) {
        try {
            // Square output: size is used as both width and height.
            return encoder.encodeBitmap(content, BarcodeFormat.QR_CODE,size, size);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
