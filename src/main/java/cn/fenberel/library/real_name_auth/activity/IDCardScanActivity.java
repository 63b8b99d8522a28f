/*
 * Scans one side of an ID card with the back camera, chosen by the scanType extra, and returns
 * through setResult the saved crop path, the scan type and, for the head side, any recognized name
 * and number. Live preview frames are cropped to a centered focus rectangle and sent to OCR at
 * throttled whole-second gaps. For its first ten attempts the head side first checks that a
 * detected face sits in an expected region. After sixty attempts it switches once to a still
 * picture, and the user can also shoot a picture or pick a gallery image to crop. These paths end
 * in finishWithResult, directly or through SaveImageTask, and they share resultIntent with the OCR
 * callbacks that fill or reset it.
 */
package cn.fenberel.library.real_name_auth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.fenberel.library.imagepicker.ImageCropIntent;
import cn.fenberel.library.real_name_auth.IdCardScanBuilder;
import cn.fenberel.library.real_name_auth.R;
import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.camera.BitmapPreviewCallback;
import cn.fenberel.library.real_name_auth.camera.CameraManager;
import cn.fenberel.library.real_name_auth.camera.CameraPreviewHolder;
import cn.fenberel.library.real_name_auth.camera.CaptureCallback;
import cn.fenberel.library.real_name_auth.ocr.CameraSizeUtils;
import cn.fenberel.library.real_name_auth.ocr.OcrClient;
import cn.fenberel.library.real_name_auth.view.OverlayView;


public class IDCardScanActivity extends BaseActivity {
    static final String TAG = RealNameAuth.class.getSimpleName();

    SurfaceView surfaceView;
    OverlayView overlayView;

    CameraPreviewHolder cameraPreview = new CameraPreviewHolder();
    /**
     * This default holds until onCreate reads the intent extra, and it is also written into the
     * result.
     */
    IdCardScanBuilder.ScanType scanType = IdCardScanBuilder.ScanType.HEAD_INFO;
    /**
     * Created when the activity is constructed, so it posts to the main thread. OCR error
     * callbacks use it for toasts and finishing.
     */
    Handler handler = new Handler();
    /**
     * OCR callbacks add name and number here, and their error paths replace it with an empty
     * Intent. finishWithResult adds the path and type and hands it to setResult.
     */
    Intent resultIntent = new Intent();

    // 上次拍摄时间
    private long lastCaptureTime = 0L;
    // 尝试拍摄次数
    private int captureCount = 0;
    // 是否已切换为拍照识别
    private boolean captureDone = false;
    // 预览、实际拍摄宽度 比例
    private float previewWidthRatio = 1.0f;
    /**
     * Both ratios start at 1 and are replaced once the camera opens. previewWidthRatio scales the
     * focus rect for still pictures, and previewHeightRatio scales it for preview frames.
     */
    private float previewHeightRatio = 1.0f;

    /**
     * The gallery button starts the provider's picker with request code 555 only when a provider
     * is registered, and otherwise the tap does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.id_card_scan_back){
                activity.finish();
            }else if(view.getId() == R.id.id_card_scan_type_select_img){
                if(IdCardScanBuilder.getProvider() != null) {
                    IdCardScanBuilder.ScanProvider provider = IdCardScanBuilder.getProvider();
                    Intent intent = provider.createIntent(activity, scanType);
                    activity.startActivityForResult(intent, 555);
                }
            }else if(view.getId() == R.id.id_card_scan_type_take_img){
                takePicture();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 555 is the picker step and 666 the crop step. Any other code, or a result that is not
        // RESULT_OK, goes to super.
        if(requestCode == 555 && resultCode == RESULT_OK) {
            if(IdCardScanBuilder.getProvider() != null) {
                IdCardScanBuilder.ScanProvider provider = IdCardScanBuilder.getProvider();
                String imagePath = provider.parseResult(data);
                if(imagePath != null){
                    // Crops the picked image to 400x260 output in the external cache dir, and the
                    // crop comes back with code 666.
                    ImageCropIntent intent = new ImageCropIntent();
                    intent.setCrop(true);
                    intent.setSource(imagePath);
                    intent.setOutputSize(400, 260);
                    intent.setOutputDir(getExternalCacheDir().getAbsolutePath());
                    intent.setContext(this);
                    startActivityForResult(intent, 666);

                }
            }
        }else if(requestCode == 666 && resultCode == RESULT_OK) {
            // Only the head side is recognized here. The emblem side returns the crop without OCR.
            String cropImagePath = data.getStringExtra("crop_image");
            if(scanType == IdCardScanBuilder.ScanType.HEAD_INFO) {
                OcrClient.recognizeFrontFile(this, cropImagePath, new CropResultCallback(this, cropImagePath));
            }else{
                finishWithResult(cropImagePath);
            }
        } else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView, so the layout starts full
        // screen.
        super.setFullScreen(true);
        super.onCreate(savedInstanceState);
        initSdk();

        // A missing extra defaults to the head code. A code that fromCode does not know gives
        // null, which also falls back to head.
        int scanTypeCode = getIntent().getIntExtra("scanType", IdCardScanBuilder.ScanType.HEAD_INFO.getCode());
        this.scanType = IdCardScanBuilder.ScanType.fromCode(scanTypeCode);
        if(scanType == null){
            scanType = IdCardScanBuilder.ScanType.HEAD_INFO;
        }

        super.setContentView(R.layout.id_card_scan_layout);
        super.setupStatusBar();

        overlayView = (OverlayView) findViewById(R.id.id_card_scan_overlay_view);
        ImageView scanFocusImageView = overlayView.getScanFocusImageView();
        FrameLayout.LayoutParams focusImgViewParams = (FrameLayout.LayoutParams) scanFocusImageView.getLayoutParams();
        // The focus image takes 70% of the screen height, with width equal to height divided by
        // 0.59. For a 1080 px screen that gives 756 px high and 1281 px wide.
        focusImgViewParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        focusImgViewParams.width = (int) (focusImgViewParams.height / 0.59);

        TextView typeNoteView = (TextView) findViewById(R.id.id_card_scan_type_note);
        if(scanType == IdCardScanBuilder.ScanType.HEAD_INFO){
            scanFocusImageView.setImageResource(R.mipmap.id_card_head_focus_bg);
            typeNoteView.setText("身份证头像面");
        }else if(scanType == IdCardScanBuilder.ScanType.NATIONAL_EMBLEM){
            scanFocusImageView.setImageResource(R.mipmap.id_card_emble_focus_bg);
            typeNoteView.setText("身份证国徽面");
        }else{
            // Only the head and emblem sides are handled, and any other type closes the screen at
            // once.
            showToast("");
            finish();
            return;
        }

        surfaceView = (SurfaceView) findViewById(R.id.id_card_scan_surface_view);
        // Without a camera the screen closes before the surface is set up, so no camera callback
        // runs.
        if(!CameraSizeUtils.hasCamera(this)){
            Toast.makeText(this, "检测不到摄像头", Toast.LENGTH_LONG).show();
            finish(); return;
        }
        // SurfaceReadyHandler opens the camera and starts frame delivery once the surface is
        // ready.
        cameraPreview.setupSurface(this, surfaceView, new SurfaceReadyHandler());

        super.findViewById(R.id.id_card_scan_back).setOnClickListener(clickListener);
        super.findViewById(R.id.id_card_scan_type_select_img).setOnClickListener(clickListener);
        super.findViewById(R.id.id_card_scan_type_auto_scan).setOnClickListener(clickListener);
        super.findViewById(R.id.id_card_scan_type_take_img).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared CameraManager camera whichever path finished the screen.
        CameraManager.getInstance().releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called by OCR callbacks, SaveImageTask and ResultFallbackRunnable. scanType goes in as a
     * Serializable enum.
     */
    final void finishWithResult(String imagePath){
        resultIntent.putExtra("image_path", imagePath);
        resultIntent.putExtra("scan_type", scanType);
        activity.setResult(RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * Only the overlay's focus size is used, scaled by previewHeightRatio, and the rect is
     * re-centered in the preview. For example, focus 800x470 at ratio 0.5 gives 400x235, and in a
     * 1280x720 preview the rect starts at left 440 and top 242.
     */
    private Rect getPreviewFocusRect(){
        Rect focusRect = overlayView.getFocusRect();
        int focusWidth = (int) (focusRect.width() * previewHeightRatio);
        int focusHeight = (int) (focusRect.height() * previewHeightRatio);

        int previewWidth = CameraManager.getInstance().getPreviewWidth();
        int previewHeight = CameraManager.getInstance().getPreviewHeight();
        int cropLeft = (previewWidth - focusWidth) / 2;
        int cropTop = (previewHeight - focusHeight) / 2;
        return new Rect(cropLeft, cropTop, cropLeft + focusWidth, cropTop + focusHeight);
    }

    private RectF getFaceRegion(){
        Rect focusRect = getPreviewFocusRect();

        // Fixed offsets are scaled by focus width over 998. A 499 px wide rect gives ratio 0.5, so
        // the region starts 331 px right and 81 px down from the rect's corner and is 55 px
        // square.
        float ratio = focusRect.width() / 998f;
        float left = focusRect.left + 662f * ratio;
        float top = focusRect.top + 162f * ratio;
        float width = 110f * ratio;
        float height = 110f * ratio;

        return new RectF(left, top, left + width, top + height);
    }

    /**
     * Same centering as getPreviewFocusRect, but in still-picture size and scaled by the ratio
     * that setPictureSize returned.
     */
    private Rect getPictureCropRect(){
        Rect focusRect = overlayView.getFocusRect();
        int focusWidth = (int) (focusRect.width() * previewWidthRatio);
        int focusHeight = (int) (focusRect.height() * previewWidthRatio);

        int width = CameraManager.getInstance().getPictureWidth();
        int height = CameraManager.getInstance().getPictureHeight();
        int cropLeft = (width - focusWidth) / 2;
        int cropTop = (height - focusHeight) / 2;
        return new Rect(cropLeft, cropTop, cropLeft + focusWidth, cropTop + focusHeight);
    }

    /**
     * 初始化SDK
     */
    private void initSdk(){
        // A successful init is ignored. An error message is only shown as a toast, posted to the
        // main thread.
        OcrClient.initOcr(this, new OcrClient.OcrCallback() {
            @Override
            public void onResult(String... args) {}
            @Override
            public void onError(final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);
                    }
                });
            }
        });
    }


    private void takePicture(){
        // Called from the take-picture button and from the one-time switch after sixty frame
        // attempts.
        CameraManager.getInstance().takePicture(pictureCallback);
    }

    private CaptureCallback pictureCallback = new CaptureCallback() {
        @Override
        public void onPictureReady(Bitmap bitmap, boolean isMirror) {
            try{
                // The catch also covers a crop rect that falls outside the picture, which makes
                // createBitmap throw.
                Rect rect = getPictureCropRect();
                final Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());

                if(scanType == IdCardScanBuilder.ScanType.HEAD_INFO) {
                    // OCR reads the full picture while the cropped one is saved. Both outcomes
                    // save, and an error first clears any earlier name and number.
                    OcrClient.recognizeFrontBitmap(activity, bitmap, new OcrClient.OcrCallback() {
                        @Override
                        public void onResult(String... args) {
                            if(args.length == 2){
                                resultIntent.putExtra("id_card_name", args[0]);
                                resultIntent.putExtra("id_card_number", args[1]);
                            }
                            new SaveImageTask().execute(croppedBitmap);
                        }
                        @Override
                        public void onError(String message) {
                            resultIntent = new Intent();
                            new SaveImageTask().execute(croppedBitmap);
                        }
                    });
                }else{
                    new SaveImageTask().execute(croppedBitmap);
                }

            }catch (Throwable e){
                Log.e(TAG, "", e);
                showToast("");
            }
        }
    };

    // Preview处理器
    private class SurfaceReadyHandler extends CameraPreviewHolder.PreviewSurfaceCallback {

        SurfaceReadyHandler() {
            // Built in onCreate after super.onCreate, so the activity field is already set.
            super(activity);
        }

        @Override
        protected void startPreview(SurfaceHolder holder) throws Exception {
            CameraManager.getInstance().openCamera(holder, CameraManager.CameraFacing.BACK, new CameraManager.OpenCallback() {
                @Override
                public void onCameraOpened(Camera camera) {
                    // The return value of setPictureSize goes to previewWidthRatio and that of
                    // setPreviewSize to previewHeightRatio, matching their use in the two crop
                    // methods.
                    previewWidthRatio = CameraSizeUtils.setPictureSize(activity, camera, surfaceView);
                    previewHeightRatio = CameraSizeUtils.setPreviewSize(activity, camera, surfaceView);
                }
            });

            CameraManager.getInstance().startPreview(new PreviewFrameHandler());
        }
    }

    // 实时预览数据处理器
    private class PreviewFrameHandler extends BitmapPreviewCallback {

        @Override
        protected void onFrameDecoded(final Bitmap bitmap) {
            // Once sixty attempts are counted, the first frame sets captureDone and posts one
            // still shot, yet is itself still processed below. Every later frame returns here at
            // once.
            if(captureCount >= 60){
                if(captureDone){
                    return;
                }else{
                    captureDone = true;
                    surfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("采用拍照方式识别");
                            takePicture();
                        }
                    });
                }
            }

            // 截取长方形区域
            Rect rect = getPreviewFocusRect();

            // Frames are cropped before the throttle check, so frames that are skipped are cropped
            // too.
            final Bitmap cropped = Bitmap.createBitmap(bitmap,
                    rect.left, rect.top,
                    rect.width(), rect.height());

            // The throttle compares whole seconds. With lastCaptureTime 100, a frame at 101.9 s
            // gives 101 - 100 = 1, which is under 2, so it is dropped. The head side needs a gap
            // of only 1.
            if (scanType == IdCardScanBuilder.ScanType.NATIONAL_EMBLEM) {
                // 国徽处理
                if (((System.currentTimeMillis() / 1000) - lastCaptureTime) < 2) {
                    return;
                }

                lastCaptureTime = System.currentTimeMillis() / 1000;
                // Attempts count whether OCR then succeeds or fails, so failures move toward the
                // sixty-attempt switch.
                ++captureCount;

                // On success the crop is saved and the screen then finishes. On error only
                // resultIntent is reset, and later frames keep trying.
                OcrClient.recognizeBackBitmap(activity, cropped, new OcrClient.OcrCallback() {
                    @Override
                    public void onResult(String... args) {
                        new SaveImageTask().execute(cropped);
                    }
                    @Override
                    public void onError(String message) {
                        // 重New一个
                        resultIntent = new Intent();
                    }
                });

            } else {
                // 头像处理
                if (((System.currentTimeMillis() / 1000) - lastCaptureTime) < 1) {
                    return;
                }

                lastCaptureTime = System.currentTimeMillis() / 1000;
                ++captureCount;

                // Stays true after the tenth attempt, so from then on every throttled head frame
                // goes to OCR without a face check.
                boolean needTry = true;

                // 如果当前人脸正好处于对应的位置才去进行识别
                if(captureCount <= 10) {
                    // 人脸识别
                    FaceDetector.Face[] face_list = new FaceDetector.Face[1];
                    // FaceDetector needs an RGB_565 bitmap, so a copy of the full frame is made
                    // and recycled right after detection. At most one face is sought.
                    Bitmap faceBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                    FaceDetector FD = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), face_list.length);
                    int face_number = FD.findFaces(faceBitmap, face_list);
                    faceBitmap.recycle();
                    Log.i(TAG, "身份证人脸识别到数量：" + face_number);

                    // A frame with no face returns here, but it has already counted as an attempt.
                    if(face_number <= 0){
                        return;
                    }

                    // The region is derived from the preview size, the same space
                    // getPreviewFocusRect uses to crop this frame. The bounds test is strict, so a
                    // midpoint exactly on an edge fails.
                    RectF faceRegion = getFaceRegion();
                    PointF point = new PointF();
                    face_list[0].getMidPoint(point);

                    Log.d(TAG, faceRegion.toShortString());
                    Log.d(TAG, point.toString());

                    needTry = point.x > faceRegion.left && point.y > faceRegion.top
                            && point.x < faceRegion.right && point.y < faceRegion.bottom;
                }

                if (needTry) {
                    // A two-value result adds name and number before saving. Any other count saves
                    // the crop without them.
                    OcrClient.recognizeBitmap(activity, scanType, cropped, new OcrClient.OcrCallback() {
                        @Override
                        public void onResult(String... args) {
                            if(args.length == 2){
                                resultIntent.putExtra("id_card_name", args[0]);
                                resultIntent.putExtra("id_card_number", args[1]);
                            }
                            new SaveImageTask().execute(cropped);
                        }
                        @Override
                        public void onError(String message) {
                            // 重New一个
                            resultIntent = new Intent();
                        }
                    });
                }
            }
        }
    }

    // 保存拍摄好的图片
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        // 开始保存时的识别结果：之后的帧识别失败会换掉resultIntent，不能丢掉这一帧的姓名和号码
        final Intent result = resultIntent;

        @Override
        protected String doInBackground(Bitmap... values) {
            try {
                if (values == null || values.length == 0) {
                    return null;
                }
                if (activity.isFinishing()) {
                    return null;
                }
                return RealNameAuth.saveCroppedBitmap(activity.getCacheDir(), values[0], null);
            } catch (Exception e) {
                Log.e(TAG, "SaveTakePictureAsyncTask", e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // A null path leaves the screen open, so scanning goes on.
            if (imagePath != null) {
                resultIntent = result;
                finishWithResult(imagePath);
            }
        }
    }
}
