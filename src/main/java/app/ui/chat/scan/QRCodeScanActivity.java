/*
 * Scans QR codes from the camera preview or from one picture picked in an image picker, then looks
 * each code up through ApiRequests and passes the response to QrCodeHandler. initCamera opens the
 * camera once the surface exists, and its preview callback hands one frame at a time to
 * DecodeTask, which decodes with ZXing off the main thread, extracts a key and makes the network
 * call. onPostExecute then handles the result or shows a message and resumes scanning after a
 * delay. The state, previewing and decodeTask fields, shared by lifecycle methods, callbacks and
 * the task, decide whether the next frame is decoded.
 */
package app.ui.chat.scan;

import app.dialog.AlertDialogBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.QRCodeOverlayView;
import app.content.ContextClassHolder;
import app.model2.CommResponse;
import app.model2.QRCode;
import app.ui.ActMyQrcode;
import app.util.CollectionUtils;
import app.util.ImageUtils;
import app.util.PickerImageLoader;
import app.util.qrcode.QrCodeHandler;
import app.util.qrcode.QrContext;
import app.util.qrcode.QrResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.imagepicker.ImagePicker;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.decoding.RGBLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class QRCodeScanActivity extends BaseActivity implements QrContext {

    /**
     * Gates decoding: preview frames are decoded only in PREVIEW. SUCCESS holds after an accepted
     * code. NONE is set while paused or while an error message shows, until showMessageAndResume
     * restores PREVIEW.
     */
    private enum ScanState {
        NONE, PREVIEW, SUCCESS;
    }

    private final static String TAG = "QRCodeScanActivity";
    /**
     * MESSAGE_DECODE and MESSAGE_AUTO_FOCUS are message types for ScanHandler.
     * MESSAGE_SELECT_IMAGE_OK serves as the image picker's request code and is matched again in
     * onActivityResult.
     */
    private final static int MESSAGE_DECODE = 0x29B;
    private final static int MESSAGE_AUTO_FOCUS = 0x29C;
    private final static int MESSAGE_SELECT_IMAGE_OK = 0x29A;

    private ScanHandler handler = new ScanHandler();
    private ScanState state = ScanState.NONE;
    private DisplayMetrics displayMetrics;
    private Camera camera;
    /**
     * Read in initCamera; decodeFrame needs it to wrap raw preview bytes in a YuvImage.
     */
    private int previewFormat;
    /**
     * surfaceReady is true from surfaceCreated until surfaceDestroyed. previewing is true from a
     * successful startPreview until onPause.
     */
    private boolean surfaceReady;
    private boolean previewing;
    /**
     * Time of the last invalid-code toast, used to show it at most once per 4 seconds. It starts
     * at 0, so the first toast always shows.
     */
    private long lastToastTime;
    private MultiFormatReader multiFormatReader;
    /**
     * Ratio of the chosen preview height to the screen width, used to map the overlay's focus
     * rectangle into frame pixels. It stays 1 unless initCamera falls back to a supported preview
     * size.
     */
    private float previewScale = 1f;
    /**
     * Only one decode runs at a time; startDecode cancels a running task before replacing this
     * reference.
     */
    private DecodeTask decodeTask;

    @BindView(R.id.chat_qr_code_scan_surface_view)
    SurfaceView mScanSurfaceView;
    @BindView(R.id.chat_qr_code_scan_overlay_view)
    QRCodeOverlayView mScanOverlayView;
    @BindView(R.id.chat_qr_code_scan_text_tips)
    TextView mTipsTextView;
    @BindView(R.id.chat_qr_code_scan_bottom_title)
    TextView mBottomTitle;

    @OnClick(R.id.chat_qr_code_scan_back)
    void click_chat_qr_code_scan_back() {
        super.finish();
    }

    /**
     * One step of the focus loop: ScanHandler calls this for MESSAGE_AUTO_FOCUS, and the autofocus
     * callback posts the next message 2 seconds later while still previewing. A message dropped by
     * ScanHandler ends the loop until initCamera calls scheduleAutoFocus again.
     */
    private void autoFocusCamera() {
        if (camera != null && previewing) {
            camera.autoFocus((success, camera) -> {
                if (previewing) {
                    handler.sendEmptyMessageDelayed(MESSAGE_AUTO_FOCUS, 2000);
                }
            });
        }
    }

    @OnClick(R.id.chat_qr_code_scan_my_qr_code)
    void click_chat_qr_code_scan_my_qr_code() {
        new ContextClassHolder(this, ActMyQrcode.class).start();
    }

    @OnClick(R.id.chat_qr_code_scan_my_flash_light)
    synchronized void click_chat_qr_code_scan_my_flash_light() {
        if (camera == null || !previewing) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if ("off".equals(parameters.getFlashMode())) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "打开或者关闭闪光灯错误", e);
        }
    }

    @OnClick(R.id.chat_qr_code_scan_open_album)
    void click_chat_qr_code_scan_open_album() {
        // Stops a running frame decode so its result does not arrive while the picker is in front.
        stopDecodeTask();
        ImagePicker instance = ImagePicker.getInstance();
        instance.setTitle("选择图片");
        instance.setShowCamera(true);
        instance.setMultiMode(false);
        instance.setCrop(false);
        instance.setSelectLimit(1);
        instance.setImageLoader(new PickerImageLoader());
        // The picker reports back through onActivityResult with this request code; single
        // selection and no crop are configured above.
        instance.start(getPage(), MESSAGE_SELECT_IMAGE_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first selected path is decoded, by the same DecodeTask as camera frames.
        // fromCamera stays false, so a failure shows a message.
        if (requestCode == MESSAGE_SELECT_IMAGE_OK && resultCode == Activity.RESULT_OK) {
            ArrayList<String> imagesPath = data.getStringArrayListExtra("selectItems");
            if (!CollectionUtils.isEmpty(imagesPath)) {
                startDecode(imagesPath.get(0));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate. On Lollipop and later the layout runs full
        // screen under transparent status and navigation bars; on KitKat the status bar is only
        // made translucent.
        this.displayMetrics = getResources().getDisplayMetrics();
        {
            Window window = super.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0x0);
                window.setNavigationBarColor(0x00000000);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);

            // Gets the same QR-only, UTF-8 hints that both decode paths pass to QRCodeReader.
            this.multiFormatReader = new MultiFormatReader();
            this.multiFormatReader.setHints(decodeHints);
        }
        super.setContentView(R.layout.chat_scan_act_qr_code_scan);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        if (statusHeight > 0) {// 如果已经支持沉浸式状态栏了，就把标题栏往下移动
            View viewTitle = findViewById(android.R.id.title);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewTitle.getLayoutParams();
            layoutParams.topMargin = statusHeight;
            viewTitle.setLayoutParams(layoutParams);
        }
        // Places the tip text below the screen's vertical midpoint. Example: a 1080x1920 screen
        // gives h = 960 and a top margin of 960 px plus 168.5 dp. Screens under 1920 px use 113.5
        // dp and also raise the bottom buttons by 90 dp.
        int h = getResources().getDisplayMetrics().heightPixels / 2;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTipsTextView.getLayoutParams();
        View bottomFuncLayout = findViewById(R.id.chat_qr_code_scan_bottom_func_layout);
        FrameLayout.LayoutParams bottomFuncLayoutLayoutParams = (FrameLayout.LayoutParams) bottomFuncLayout.getLayoutParams();
        if (displayMetrics.heightPixels < 1920) {
            bottomFuncLayoutLayoutParams.bottomMargin = getPageDelegate().dpToPx(83f + 7f);
            bottomFuncLayout.setLayoutParams(bottomFuncLayoutLayoutParams);
            lp.topMargin = h + getPageDelegate().dpToPx(106.5f + 7f);
        } else {
            lp.topMargin = h + getPageDelegate().dpToPx(161.5f + 7f);
        }
        mTipsTextView.setLayoutParams(lp);
        View myFlashLightView = findViewById(R.id.chat_qr_code_scan_my_flash_light);
        // The flash button is hidden on devices that report no camera flash, so the toggle can
        // only be reached where a flash exists.
        myFlashLightView.setVisibility(getPackageManager().hasSystemFeature("android.hardware.camera.flash") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // onPause normally releases the camera first; the null check keeps it from being released
        // twice.
        super.onDestroy();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        stopDecodeTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing previewing and state first makes late preview and autofocus callbacks return
        // without decoding or rescheduling. The camera is then released and reopened by initCamera
        // on resume.
        previewing = false;
        state = ScanState.NONE;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        stopDecodeTask();
        mScanOverlayView.stopScanning();
        // Drops pending autofocus and decode messages so none of them runs against the released
        // camera.
        handler.removeMessages(MESSAGE_AUTO_FOCUS);
        handler.removeMessages(MESSAGE_DECODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = mScanSurfaceView.getHolder();
        // If the surface outlived the pause, the camera is reopened at once. Otherwise initCamera
        // waits for surfaceCreated.
        if (surfaceReady) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(new SurfaceCallback());
        }
    }

    public static ContextClassHolder newIntent(Context context) {
        return new ContextClassHolder(context, QRCodeScanActivity.class);
    }

    /**
     * Accepts either a preview Message or an image file path; doInBackground tells them apart by
     * type.
     */
    private void startDecode(Object object) {
        stopDecodeTask();
        decodeTask = new DecodeTask();
        decodeTask.execute(object);
    }

    private class DecodeTask extends AsyncTask<Object, Void, CommResponse<QRCode>> {

        /**
         * Set only for camera frames. onPostExecute uses it to stay silent on an unreadable frame
         * but report an unreadable picture.
         */
        boolean fromCamera;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected CommResponse<QRCode> doInBackground(Object... params) {
            Result result = null;
            try {
                if (params != null && params.length > 0) {
                    if (params[0] instanceof Message) {
                        Message message = (Message) params[0];
                        fromCamera = true;
                        // arg1 and arg2 carry the preview width and height that the preview
                        // callback put there.
                        result = decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
                    } else if (params[0] instanceof String) {
                        result = decodeImageFile((String) params[0]);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "识别二维码错误", e);
            }
            if (isCancelled() || result == null) {
                return null;
            }
            Log.d(TAG, "扫描结果：" + result.getText());
            String qrCodeKey = QrCodeHandler.extractKey(result.getText());
            if (TextUtils.isEmpty(qrCodeKey)) {
                // Whole seconds are compared, so at least 4000 ms must pass between toasts. The
                // toast is posted to the main thread because this code runs in the background.
                if (((System.currentTimeMillis() - lastToastTime) / 1000) >= 4) {
                    lastToastTime = System.currentTimeMillis();
                    handler.post(() -> getPageDelegate().showToast(mBottomTitle.getText()));
                }
                return null;
            }
            // Network call on the background thread. The cancel check after it drops a response
            // for a task that was stopped meanwhile.
            CommResponse<QRCode> response = ApiRequests.loadQrCodeLog(qrCodeKey);
            if (isCancelled()) return null;
            return response;
        }

        private Result decodeImageFile(String dstSrc) {
            if (TextUtils.isEmpty(dstSrc)) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(dstSrc, options);
            // Doubles the sample size while the halved image's longest side would still be at
            // least one screen long. Example: an 8000x6000 picture on a 2340 px tall screen gives
            // 8000/2 = 4000 >= 2340, so the size becomes 2; then 8000/4 = 2000 < 2340 stops the
            // loop, and the picture decodes at 4000x3000.
            int maxSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap scanBitmap = BitmapFactory.decodeFile(dstSrc, options);
            RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                // Only QR codes are tried. A missing, corrupt or malformed code yields null
                // instead of an exception.
                return reader.decode(bitmap1, decodeHints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            return null;
        }

        private Result decodeFrame(byte[] data, int width, int height) {
            Result result = null;
            // Preview bytes become a Bitmap by compressing them to JPEG at quality 90 and decoding
            // that, because RGBLuminanceSource here takes a Bitmap.
            YuvImage yuvImage = new YuvImage(data, previewFormat, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, stream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                // A landscape frame is rotated 90 degrees to match the portrait display set by
                // setDisplayOrientation(90), so the overlay's portrait coordinates apply to it.
                if (width > height) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, 90);
                }
                Rect focusRect = mScanOverlayView.getFocusRect();
                // Example: an overlay rect of (100, 400, 700, 1000) with previewScale 0.75 becomes
                // (75, 300, 525, 750) in frame pixels.
                if (previewScale != 1f) {// Camera预览大小可能不是全屏
                    focusRect = new Rect((int) (previewScale * focusRect.left),
                            (int) (previewScale * focusRect.top),
                            (int) (previewScale * focusRect.right),
                            (int) (previewScale * focusRect.bottom));
                }
                // The crop adds 20 px on each side. It is used only when the rect starts at least
                // 20 px in and is at least 40 px narrower and shorter than the frame; otherwise
                // the whole frame is decoded. With (75, 300, 525, 750) the crop is (55, 280, 545,
                // 770), which is 490x490.
                if (focusRect.left >= 20 && focusRect.top >= 20
                        && focusRect.width() + 40 <= bitmap.getWidth()
                        && focusRect.height() + 40 <= bitmap.getHeight()) {
                    Rect area = new Rect(focusRect.left - 20, focusRect.top - 20,
                            focusRect.right + 20, focusRect.bottom + 20);
                    bitmap = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
                }
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                result = reader.decode(bitmap1, decodeHints);
            } catch (Exception e) {
                Log.e(TAG, "decode fail", e);
            } catch (StackOverflowError e) {
                Log.e(TAG, "decode fail", e);
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(CommResponse<QRCode> response) {
            if (response != null && response.data != null) {
                mScanOverlayView.stopScanning();
                state = ScanState.SUCCESS;
                handleDecodeResult(response);
                return;
            }
            if (response != null && !TextUtils.isEmpty(response.msg)) {// 错误信息
                state = ScanState.NONE;
                mScanOverlayView.stopScanning();
                showMessageAndResume(response.msg);
                return;
            }
            if (!fromCamera) {// 是从磁盘图片中识别的二维码，需给出提示
                state = ScanState.NONE;
                mScanOverlayView.stopScanning();
                showMessageAndResume("无法识别的二维码");
            } else {
                mScanOverlayView.startScanning();
            }
        }
    }

    protected void handleDecodeResult(CommResponse<QRCode> response) {// 处理解析结果
        // The handler gets this activity as its QrContext and may answer later through
        // reportResult. UNKNOWN and ERROR resume scanning here; any other status leaves the
        // scanner stopped in SUCCESS.
        QrResult result = QrCodeHandler.createHandler(response).handle(this);
        if (result.getCode() == QrResult.Status.UNKNOWN) {
            showMessageAndResume(mBottomTitle.getText());
        } else if (result.getCode() == QrResult.Status.ERROR) {
            showMessageAndResume(result.getMessage());
        }
    }

    /**
     * Shows the message at once, then after 2.2 s restarts the overlay and sets PREVIEW so frames
     * are decoded again. A posted runnable runs directly, so ScanHandler's scanning check does not
     * block it.
     */
    private void showMessageAndResume(CharSequence message) {
        ToastUtils.showWithGravity(QRCodeScanActivity.this, message, 0);
        handler.postDelayed(() -> {
            mScanOverlayView.startScanning();
            state = ScanState.PREVIEW;
        }, 2200);
    }

    @Override
    public void reportResult(boolean success, String message) {
        if (!success) {
            showMessageAndResume(message);
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A null holder is only logged; initCamera still runs with it.
            if (holder == null) {
                Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
            }
            // The flag stops a second surfaceCreated from initialising the camera again;
            // surfaceDestroyed clears it so the next surface can.
            if (!surfaceReady) {
                surfaceReady = true;
                initCamera(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    /**
     * The camera is released in onPause and opened again here on resume, then the preview is
     * started on the current surface.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // onPause nulls the camera, so setup runs after every pause. A camera that is still held
        // skips setup and only restarts the preview below.
        if (this.camera == null) {
            try {
                camera = Camera.open();
                // Rotates only the display; frames still arrive in sensor orientation, which is
                // why decodeFrame rotates landscape frames.
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                previewFormat = parameters.getPreviewFormat();
                boolean setSizeOk = false;
                try {
                    // Asks for the screen size with its sides swapped, because preview sizes are
                    // given in landscape. Example: a 1080x1920 screen requests 1920x1080.
                    // setParameters throws if the camera rejects it.
                    parameters.setPreviewSize(displayMetrics.heightPixels, displayMetrics.widthPixels);
                    camera.setParameters(parameters);
                    setSizeOk = true;
                } catch (Exception e) {
                    Log.e(TAG, "parameters.setPreviewSize: " + e.getMessage());
                }
                if (!setSizeOk) {
                    List<Camera.Size> list = parameters.getSupportedPreviewSizes();
                    // 选出宽高比最接近屏幕的宽高比
                    Camera.Size optimalSize = null;
                    // Picks the supported size whose height/width ratio is closest to the screen's
                    // width/height, within 0.1. Example: on 1080x1920 (0.5625), 1280x720 matches
                    // exactly, while 640x480 (0.75) is rejected. If no size qualifies, the current
                    // size and a scale of 1 are kept.
                    float minDiff = 0.1f;
                    if (list != null) {
                        for (Camera.Size size : list) {
                            float ratio = (float) size.height / size.width;
                            float screenRatio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
                            float diff = Math.abs(ratio - screenRatio);
                            if (diff < minDiff) {
                                optimalSize = size;
                                minDiff = diff;
                            }
                        }
                    }
                    if (optimalSize != null) {
                        try {
                            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                            camera.setParameters(parameters);
                            // Example: 1280x720 on a 1080 px wide screen gives 720/1080 = 0.667.
                            // If setParameters throws, the scale stays 1.
                            previewScale = (float) optimalSize.height / displayMetrics.widthPixels;
                        } catch (Exception e) {
                        }
                    }
                }
                camera.setPreviewCallback((data, camera) -> {
                    if (state != ScanState.PREVIEW) {// 已识别到二维码，防止多次成功回调
                        return;
                    }
                    // Frames arriving while a task runs are dropped. A task still pending is
                    // cancelled and replaced.
                    if (decodeTask != null) {
                        switch (decodeTask.getStatus()) {
                            case RUNNING:
                                return;
                            case PENDING:
                                decodeTask.cancel(false);
                                break;
                        }
                    }
                    Message message = Message.obtain();
                    message.what = MESSAGE_DECODE;
                    // The frame buffer travels in obj and its size in arg1 and arg2, the layout
                    // doInBackground expects. The size is read from the camera again for each
                    // frame.
                    message.obj = data;
                    Camera.Parameters parameters1 = this.camera.getParameters();
                    int previewWidth = parameters1.getPreviewSize().width;
                    int previewHeight = parameters1.getPreviewSize().height;
                    message.arg1 = previewWidth;
                    message.arg2 = previewHeight;
                    startDecode(message);
                });
            } catch (Exception e) {
                Log.e(TAG, "摄像头初始化失败！", e);
                // If the camera cannot be opened or set up, an alert tells the user, and
                // confirming it closes the activity; previewing stays false.
                AlertDialogBuilder alert = AlertDialogBuilder.createAlert(this);
                alert.setTitle("摄像头初始化失败！");
                alert.setOnConfirmListener((v, dialog) -> finish());
                alert.show();
                return;
            }
        }
        // Runs for a newly opened camera and for a held one whose preview stopped. previewing and
        // PREVIEW are set only once startPreview succeeds.
        if (!previewing) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                scheduleAutoFocus();
                mScanOverlayView.startScanning();
                previewing = true;
                state = ScanState.PREVIEW;
            } catch (Exception e) {
                Log.e(TAG, "初始化SurfaceHolder失败！", e);
            }
        }
    }

    private void stopDecodeTask() {
        // Only a running task is cancelled, with interruption. A pending or finished task stays
        // referenced until the preview callback or the next startDecode deals with it.
        if (isDecoding()) {
            this.decodeTask.cancel(true);
            this.decodeTask = null;
        }
    }

    private boolean isDecoding() {
        return decodeTask != null && decodeTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    private void scheduleAutoFocus() {
        // Keeps at most one pending focus message, so repeated initCamera calls do not start
        // parallel focus loops.
        if (!handler.hasMessages(MESSAGE_AUTO_FOCUS)) {
            handler.sendEmptyMessageDelayed(MESSAGE_AUTO_FOCUS, 1500);
        }
    }

    private class ScanHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            // Every message is ignored while the overlay is not scanning, which halts autofocus
            // and decoding after a result and while a message shows.
            if (!mScanOverlayView.isScanning()) {
                return;
            }
            if (message.what == MESSAGE_AUTO_FOCUS) {// 保持自动对焦
                autoFocusCamera();
                return;
            }
            if (message.what == MESSAGE_DECODE) {
                startDecode(message);
            }
        }
    }

    /**
     * Shared by both decode paths: only QR codes are searched for, and their text is read as
     * UTF-8.
     */
    static Hashtable<DecodeHintType, Object> decodeHints = new Hashtable<DecodeHintType, Object>(2);

    static {
        Vector<BarcodeFormat> formats = new Vector<BarcodeFormat>();
        formats.add(BarcodeFormat.QR_CODE);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }
}
