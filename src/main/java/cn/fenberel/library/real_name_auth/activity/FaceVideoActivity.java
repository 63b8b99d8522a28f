/*
 * Records a short front-camera video while stepping the user through spoken and written prompts,
 * then returns the video and a cover frame to the caller. onCreate sets up the preview surface and
 * the sounds. 1.5 s later, if the shared CameraManager is previewing, setupRecorder hands the
 * unlocked camera to a MediaRecorder and starts tick. tick shows the next prompt every 2.5 s,
 * starts recording at prompt 1 and stops at the last prompt. ThumbnailTask then saves a cover JPEG
 * off the main thread and finishes with RESULT_OK. Pausing finishes the screen, and onDestroy
 * releases the recorder, camera and sounds.
 */
package cn.fenberel.library.real_name_auth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenberel.library.real_name_auth.R;
import cn.fenberel.library.real_name_auth.RealNameAuth;
import cn.fenberel.library.real_name_auth.camera.CameraManager;
import cn.fenberel.library.real_name_auth.camera.CameraPreviewHolder;
import cn.fenberel.library.real_name_auth.ocr.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FaceVideoActivity extends BaseActivity {
    /**
     * The tag is RealNameAuth's simple name, not this class's name.
     */
    static final String TAG = RealNameAuth.class.getSimpleName();
    SurfaceView previewView;
    CameraPreviewHolder previewHelper = new CameraPreviewHolder();
    /**
     * Index i of this array also selects the raw sound "video_i". The array length therefore fixes
     * how many sounds load, and its last index marks the end of recording.
     */
    final String[] tips = {"请根据提示录制", "开始录制", "眨眨眼", "张张嘴", "录制完成"};
    TextView tipsView;
    private SoundPool soundPool;
    /**
     * Sound ids are kept in prompt order, parallel to tips, so soundIds.get(i) plays along with
     * tips[i].
     */
    List<Integer> soundIds = new ArrayList<>(5);
    /**
     * -1 means no prompt has been shown yet. tick increments before use, so the first prompt shown
     * is index 0.
     */
    int soundIndex = -1;
    /**
     * Set true only after prepare succeeds; tick checks it before calling start or stop on the
     * recorder.
     */
    boolean recording = false;
    MediaRecorder recorder;
    File videoFile;
    /**
     * "F" plus the TimeUtils name. The .mp4 and the cover .jpg both use it, so the two files pair
     * up in the external cache directory.
     */
    private String fileBaseName;
    private int livenessResult = -1;

    private void loadSounds() {
        int i;
        if (this.soundPool == null) {
            // SoundPool.Builder exists from API 21; older devices use the constructor with the
            // music stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                this.soundPool = new SoundPool.Builder().setMaxStreams(this.tips.length).setAudioAttributes(attributes).build();
            } else {
                this.soundPool = new SoundPool(this.tips.length, AudioManager.STREAM_MUSIC, 0);
            }
            // tick does not wait for this callback, so a prompt can be shown before its sound has
            // finished loading.
            this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                }
            });
        }
        // The max stream count and this loop both use tips.length, so exactly one sample is
        // requested per prompt.
        for (i = 0; i < this.tips.length; i++) {
            this.soundIds.add(this.soundPool.load(getApplicationContext(), getResources().getIdentifier("video_" + i, "raw", getPackageName()), 1));
        }
    }

    private void setupRecorder() {
        CamcorderProfile camcorderProfile;
        // This relies on the camera that FrontCameraPreview opened; onCreate calls this method
        // only when CameraManager reports previewing.
        Camera camera = CameraManager.getInstance().getCamera();
        this.recorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder.setCamera so the recorder can use it.
        // onDestroy locks it again before the camera is released.
        camera.unlock();
        this.recorder.setCamera(camera);
        // MediaRecorder needs its sources set before setProfile, and setProfile before
        // setOutputFile and prepare.
        this.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Tags the file with a 270-degree rotation for players. The preview's 90-degree display
        // orientation does not affect the recorded frames.
        this.recorder.setOrientationHint(270);
        this.recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mediaRecorder, int what, int extra) {
                Log.e(FaceVideoActivity.TAG, "MediaRecorder error: i=" + what + ", i1=" + extra);
            }
        });
        // Screens narrower than 1080 px record at 480p and wider ones at 720p; for example, a 720
        // px wide phone gets 480p.
        if (getResources().getDisplayMetrics().widthPixels < 1080) {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } else {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        }
        // Keeps the profile's size and bitrates but overrides the codecs and container: default
        // video, MPEG-4 file, AAC-ELD audio.
        camcorderProfile.videoCodec = MediaRecorder.VideoEncoder.DEFAULT;
        camcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        camcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AAC_ELD;
        this.recorder.setProfile(camcorderProfile);
        try {
            // If this step fails, the activity finishes before prepare, so recording never starts
            // and tick is never called.
            this.videoFile = new File(getExternalCacheDir(), this.fileBaseName + ".mp4");
            this.recorder.setOutputFile(this.videoFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "创建保存视频文件失败", e);
            super.showToast("创建保存视频文件失败");
            super.activity.finish();
            return;
        }
        try {
            // Only after a successful prepare does recording become true and the prompt sequence
            // begin. On failure the screen closes with a toast.
            this.recorder.prepare();
            this.recording = true;
            CameraManager.getInstance().setAutoFocus(false);
            tick();
        } catch (Exception e) {
            Log.e(TAG, "初始化摄像头失败", e);
            super.showToast("初始化摄像头失败");
            super.activity.finish();
        }
    }

    /**
     * Surface callback that opens the front camera with a 90-degree display orientation, then
     * clears any preview frame callback on the shared CameraManager.
     */
    private class FrontCameraPreview extends CameraPreviewHolder.PreviewSurfaceCallback {
        @Override
        protected void startPreview(SurfaceHolder surfaceHolder) throws Exception {
            CameraManager.getInstance().openCamera(surfaceHolder, CameraManager.CameraFacing.FRONT, new CameraManager.OpenCallback() {
                @Override
                public void onCameraOpened(Camera camera) {
                    camera.setDisplayOrientation(90);
                }
            });
            CameraManager.getInstance().clearPreviewCallback();
        }

        FrontCameraPreview() {
            super(FaceVideoActivity.this.activity);
        }
    }

    /**
     * autoPause halts any playing stream before release frees the pool. Setting the field to null
     * makes a second call a no-op.
     */
    private void releaseSounds() {
        if (this.soundPool != null) {
            this.soundPool.autoPause();
            if (this.soundIndex >= 0 && this.soundIndex < this.soundIds.size()) {
                this.soundPool.unload(this.soundIds.get(this.soundIndex).intValue());
            }
            this.soundPool.release();
            this.soundPool = null;
        }
    }

    /**
     * Pulls a frame from the finished .mp4 off the main thread and saves it as a .jpg beside it.
     * The path, or null, reaches onPostExecute on the main thread.
     */
    class ThumbnailTask extends AsyncTask<String, Void, String> {
        ThumbnailTask() {
        }

        @Override
        protected String doInBackground(String... videoPaths) {
            if (videoPaths == null) {
                return null;
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (videoPaths.length == 0) {
                    return null;
                }
                String videoPath = videoPaths[0];
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
                // No frame means no cover file is written, and a null path is returned.
                if (frameAtTime == null) {
                    return null;
                }
                File file = new File(FaceVideoActivity.this.getExternalCacheDir(), FaceVideoActivity.this.fileBaseName + ".jpg");
                fileOutputStream = new FileOutputStream(file);
                // Quality 90 is used here. The bitmap is recycled once written, because only the
                // file path is handed on.
                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                frameAtTime.recycle();
                return file.getAbsolutePath();
            } catch (Exception e) {
                Log.e("GetThumbTask", "获取封面失败", e);
                return null;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception unused) {
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String coverPath) {
            // A missing cover only raises a toast. The result is still RESULT_OK with the video
            // path and a null cover.
            if (TextUtils.isEmpty(coverPath)) {
                FaceVideoActivity.this.showToast("录取视频失败");
            }
            Intent intent = new Intent();
            //保存路径
            intent.putExtra("face_video_path", FaceVideoActivity.this.videoFile.getAbsolutePath());
            //活体检测封面路径
            intent.putExtra("face_video_cover", coverPath);
            intent.putExtra("face_liveness", FaceVideoActivity.this.livenessResult);
            FaceVideoActivity.this.setResult(RESULT_OK, intent);
            FaceVideoActivity.this.finish();
        }
    }

    // Advances to the next prompt every 2.5 s; recording starts at the second prompt and stops at the last one.
    private void tick() {
        try {
            // Ends the 2.5 s chain once the activity is finishing, for example after back or
            // onPause, so no more ticks are posted.
            if (super.activity.isFinishing()) {
                return;
            }
            // Trace: successive calls show indices 0, 1, 2, 3, 4. Recording starts at 1, and the
            // call reaching 4 stops it, so about 7.5 s are recorded.
            if (this.soundIndex < this.tips.length - 1) {
                this.soundIndex++;
                this.tipsView.setText(this.tips[this.soundIndex]);
                // A sound plays only if the pool still exists and an id was loaded for this index.
                if (this.soundPool != null) {
                    if (this.soundIndex < this.soundIds.size()) {
                        this.soundPool.play(this.soundIds.get(this.soundIndex).intValue(), 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
            }
            if (this.soundIndex == this.tips.length - 1) {
                if (this.recording) {
                    try {
                        // stop can throw, for example when very little was recorded. The exception
                        // is only printed, and the thumbnail task still runs on whatever file
                        // exists.
                        this.recorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning here schedules no further tick; the task's onPostExecute finishes the
                // activity.
                new ThumbnailTask().execute(this.videoFile.getAbsolutePath());
                return;
            }
            // Recording starts at the second prompt, so the first 2.5 s prompt is not recorded.
            if (this.soundIndex == 1 && this.recording) {
                try {
                    this.recorder.start();
                } catch (Exception e) {
                    Log.e(TAG, "startTimer", e);
                    showToast("录制视频失败");
                    finish();
                }
            }
        } catch (Exception e) {
            // After logging, execution still reaches the postDelayed below, so one failing step
            // does not stop the sequence.
            Log.e(TAG, "startTimer", e);
        }
        // Posting on the preview view runs the next tick on the main thread, where the tipsView
        // updates are made.
        this.previewView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 2500);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener is shared only by the back button; the id check ignores any other view.
            if (view.getId() == R.id.face_video_back) {
                activity.finish();
            }
        }
    };

    /**
     * On API 21 and later, sizes a spacer view to the status bar height and moves the
     * android.R.id.title RelativeLayout down by the same amount.
     */
    protected void adjustStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statusBarSpacer = findViewById(R.id.face_video_status_bar_height);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(android.R.id.title);
            int statusBarHeight = getStatusBarHeight();
            statusBarSpacer.getLayoutParams().height = statusBarHeight;
            ((RelativeLayout.LayoutParams) relativeLayout.getLayoutParams()).topMargin = statusBarHeight;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.face_video_layout);
        super.setupStatusBar();
        adjustStatusBarHeight();
        this.previewView = (SurfaceView) findViewById(R.id.face_video_surface_view);
        this.tipsView = (TextView) findViewById(R.id.face_video_record_tips);
        this.tipsView.setText("");
        // This must be set before setupRecorder and ThumbnailTask build the .mp4 and .jpg names
        // from it.
        this.fileBaseName = "F" + TimeUtils.generateFileName();
        this.previewHelper.setupSurface(this, this.previewView, new FrontCameraPreview());
        findViewById(R.id.face_video_back).setOnClickListener(backClickListener);
        loadSounds();
        // Waits 1.5 s for the surface callback to open the camera. If previewing has not begun by
        // then, the recorder is never set up and no prompts run.
        this.previewView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CameraManager.getInstance().isPreviewing()) {
                    try {
                        FaceVideoActivity.this.setupRecorder();
                    } catch (Exception e) {
                        Log.e(FaceVideoActivity.TAG, "initMediaRecorder", e);
                    }
                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a recorder that got an output file is stopped and released. stop throws if
        // recording never started, hence the empty catch. The error listener is cleared first so
        // errors during stop do not reach it.
        if (!(this.recorder == null || this.videoFile == null)) {
            this.recorder.setOnErrorListener(null);
            try {
                this.recorder.stop();
            } catch (Exception e) {
            }
            this.recorder.release();
        }
        try {
            // The camera was unlocked for the recorder; lock reclaims it before CameraManager
            // releases it.
            Camera camera = CameraManager.getInstance().getCamera();
            if (camera != null) {
                camera.lock();
            }
        } catch (Exception e) {
        }
        try {
            CameraManager.getInstance().releaseCamera();
        } catch (Exception e) {
        }
        releaseSounds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.soundPool != null) {
            if (this.soundIndex >= 0 && this.soundIndex < this.soundIds.size()) {
                this.soundPool.pause(this.soundIds.get(this.soundIndex).intValue());
            }
        }
        // Any pause, such as the home button, ends the screen, so a recording is never resumed
        // midway; onDestroy then does the cleanup.
        if (!isFinishing()) {
            finish();
        }
    }
}
