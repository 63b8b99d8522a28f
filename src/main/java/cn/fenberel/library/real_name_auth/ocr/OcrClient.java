/*
 * Wraps the OCR SDK for ID card and business licence recognition and reports results and errors as
 * plain strings through OcrCallback. initOcr must succeed first: it sets the shared initialized
 * flag, and each recognize method checks that flag and reports an error instead of calling the
 * service. Bitmap inputs are written to one cached JPEG file and passed to the file-based methods,
 * whose SDK listeners map the returned image status through describeStatus.
 */
package cn.fenberel.library.real_name_auth.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cn.fenberel.library.real_name_auth.IdCardScanBuilder.ScanType;

public class OcrClient {

  public interface OcrCallback {

    /**
     * The number of values depends on the call: none after initialization or a normal back side,
     * the name and ID number for the front side, and one JSON string for a business licence.
     */
    void onResult(String... infos);

    void onError(String message);
  }

  /**
   * Set only by a successful initOcr and never reset in this class.
   */
  static boolean initialized = false;

  public static void recognizeBitmap(Context context, ScanType type, Bitmap bitmap, OcrCallback callback) {
    // Any type other than HEAD_INFO is treated as the back side.
    if (type == ScanType.HEAD_INFO) {
      recognizeFrontBitmap(context, bitmap, callback);
    } else {
      recognizeBackBitmap(context, bitmap, callback);
    }
  }

  /**
   * Success reports through onResult with no arguments.
   */
  public static void initOcr(Context context, OcrCallback callback) {
    // 使用ak,sk授权初始化OCR
    OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {

      @Override
      public void onResult(AccessToken accessToken) {
        Log.i("BaiduYunOcr", "OCR初始化成功");
        initialized = true;
        if (callback != null) {
          callback.onResult();
        }
      }

      @Override
      public void onError(OCRError error) {
        Log.e("BaiduYunOcr", "OCR初始化失败", error);
        if (callback != null) {
          // A failure sets no flag, so initialized stays false and later recognize calls fail at
          // once with this same message.
          callback.onError("OCR初始化失败");
        }
      }
    }, context, "YOUR_API_KEY", "YOUR_SECRET_KEY");
  }

  /**
   * Recognizes the front side from a file: the name and ID number on a normal image, otherwise the
   * status description.
   */
  public static void recognizeFrontFile(final Context context, String filePath, final OcrCallback callback) {
    if (!initialized) {
      if (callback != null) {
        callback.onError("OCR初始化失败");
      }
      return;
    }

    // 身份证正面识别
    IDCardParams param = new IDCardParams();
    param.setImageFile(new File(filePath));
    // 设置身份证正反面
    param.setIdCardSide("front");

    OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {

      @Override
      public void onResult(IDCardResult result) {
        // describeStatus returns null only for "normal", so every other status goes to onError.
        String idCardSide = result.getImageStatus();
        String side = describeStatus(idCardSide);
        if (side == null) {
          Log.i("BaiduYunOcr", "识别成功");
          if (callback != null) {
            // Success passes two values in order: the name text, then the ID number text.
            callback.onResult(result.getName().getWords(), result.getIdNumber().getWords());
          }
        } else {
          Log.i("BaiduYunOcr", "识别失败：" + side);
          if (callback != null) {
            callback.onError(side);
          }
        }
      }

      @Override
      public void onError(OCRError error) {
        Log.e("BaiduYunOcr", "失败失败", error);
        if (callback != null) {
          // Service errors pass the SDK's message straight through, while status failures pass a
          // description instead.
          callback.onError(error.getMessage());
        }
      }
    });

  }

  public static void recognizeFrontBitmap(Context context, Bitmap bitmap, OcrCallback callback) {
    if (!initialized) {
      if (callback != null) {
        callback.onError("OCR初始化失败");
      }
      return;
    }
    // Each call overwrites the same cache file, so two bitmap recognitions running at once share
    // one file.
    File file = saveBitmapToFile(context, bitmap);
    // A failed save reports a generic failure; the underlying exception is only logged.
    if (file == null) {
      if (callback != null) {
        callback.onError("识别失败");
      }
      return;
    }
    recognizeFrontFile(context, file.getAbsolutePath(), callback);// 身份证正面识别
  }

  public static void recognizeBackFile(Context context, String filePath, final OcrCallback callback) {
    if (!initialized) {
      if (callback != null) {
        callback.onError("OCR初始化失败");
      }
      return;
    }

    // 身份证反面识别
    IDCardParams param = new IDCardParams();
    param.setImageFile(new File(filePath));
    // 设置身份证正反面
    param.setIdCardSide("back");
    OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {

      @Override
      public void onResult(IDCardResult result) {
        String idCardSide = result.getImageStatus();
        String side = describeStatus(idCardSide);
        if (side == null) {
          Log.i("BaiduYunOcr", "识别成功");
          if (callback != null) {
            // The back side reports success with no values, and its fields are not read.
            callback.onResult();
          }
        } else {
          Log.i("BaiduYunOcr", "识别失败：" + side);
          if (callback != null) {
            callback.onError(side);
          }
        }
      }

      @Override
      public void onError(OCRError error) {
        Log.e("BaiduYunOcr", "失败失败", error);
        if (callback != null) {
          callback.onError(error.getMessage());
        }
      }
    });
  }

  public static void recognizeBackBitmap(Context context, Bitmap bitmap, OcrCallback callback) {
    if (!initialized) {
      if (callback != null) {
        callback.onError("OCR初始化失败");
      }
      return;
    }

    File file = saveBitmapToFile(context, bitmap);
    if (file == null) {
      if (callback != null) {
        callback.onError("识别失败");
      }
      return;
    }
    recognizeBackFile(context, file.getAbsolutePath(), callback);
  }

  public static void recognizeBusinessLicense(Context context, String filePath, final OcrCallback callback) {
    if (!initialized) {
      if (callback != null) {
        callback.onError("OCR初始化失败");
      }
      return;
    }

    // 营业执照识别
    OcrRequestParams param = new OcrRequestParams();
    // There is no bitmap variant of this method, so callers must supply a file path.
    param.setImageFile(new File(filePath));

    OCR.getInstance(context).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {

      @Override
      public void onResult(OcrResponseResult result) {
        if (callback != null) {
          // No status check is done on the licence result; the raw JSON is passed on unchanged.
          callback.onResult(result.getJsonRes());
        }
      }

      @Override
      public void onError(OCRError e) {
        Log.e("BaiduYunOcr", "失败失败", e);
        if (callback != null) {
          callback.onError(e.getMessage());
        }
      }
    });
  }

  /**
   * Returns null for a usable image and a readable reason otherwise, so callers test for null to
   * detect success.
   */
  public static String describeStatus(String status) {
    if ("normal".equals(status)) {
      // 识别成功
      return null;
    } else if ("reversed_side".equals(status)) {
      // "身份证正反面颠倒"
      return "身份证正反面颠倒";
    } else if ("non_idcard".equals(status)) {
      // "上传的图片中不包含身份证"
      return "上传的图片中不包含身份证";
    } else if ("blurred".equals(status)) {
      // "身份证模糊"
      return "身份证模糊";
    } else if ("other_type_card".equals(status)) {
      // "其他类型证照"
      return "其他类型证照";
    } else if ("over_exposure".equals(status)) {
      // "身份证关键字段反光或过曝"
      return "身份证关键字段反光或过曝";
    } else if ("over_dark".equals(status)) {
      // "身份证欠曝（亮度过低）"
      return "身份证欠曝（亮度过低）";
    }
    // Any other status, including null, gets the generic unknown-status text.
    return "未知状态";
  }

  /**
   * 保存Bitmap到文件
   */
  private static File saveBitmapToFile(Context context, Bitmap bitmap) {
    File file = null;
    OutputStream stream = null;
    try {
      // The file has a fixed name in the app's private cache directory and holds JPEG data at
      // quality 100.
      file = new File(context.getCacheDir(), "idcard_temp");
      if (file.exists()) {
        file.delete();
      }
      stream = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      // The file is returned once compression is done; on any exception the method logs and
      // returns null, which callers report as a recognition failure.
      return file;
    } catch (Exception e) {
      Log.e("BaiduYunOcr", "保存图片失败", e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
        }
      }
    }
    return null;
  }
}
