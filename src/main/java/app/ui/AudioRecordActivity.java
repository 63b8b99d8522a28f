/*
 * Runs a hold-to-record screen. The launching intent supplies the output file path and an optional
 * maximum length. Pressing the start button begins recording, and releasing or cancelling the
 * press stops it and closes the screen. While recording, the callback passed to
 * AudioRecorder.start pushes amplitude and elapsed time into the volume view, time text and
 * progress bar. The recorder is created on the first press and is shared by setRecording, the
 * touch handler, finishWithResult and onDestroy.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AudioRecorder;
import app.util.RecordLauncher;
import app.view.AudioRecordView;

import com.app.audio_record.R;

import java.io.File;

public class AudioRecordActivity extends AppCompatActivity {

    //最长录音时间，单位：毫秒（时间到自动停止）
    long maxDuration;
    //录音文件路径
    String filePath;

    //音量等显示
    TextView timeText;
    ProgressBar progressBar;
    AudioRecordView recordView;

    //录音
    AudioRecorder recorder;

    //完成并返回
    void finishWithResult() {
        // Only a positive elapsed time produces RESULT_OK with the file path and duration; zero
        // leaves the default result, so the caller sees the screen as cancelled.
        long time = recorder.getElapsedTime();
        if (time > 0) {
            Intent data = new Intent();
            RecordLauncher.RecordKeys.recordFile.put(data, filePath);
            RecordLauncher.RecordKeys.recordTime.put(data, time);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //录音参数
        Intent intent = getIntent();
        filePath = RecordLauncher.RecordKeys.recordFile.getString(intent, null);
        // A missing extra yields 0, which the recording callback treats as no time limit.
        maxDuration = RecordLauncher.RecordKeys.recordTime.getLong(intent, 0L);

        //界面布局
        setContentView(R.layout.audio_record_activity);
        timeText = findViewById(R.id.audio_time);
        progressBar = findViewById(R.id.audio_progress);
        recordView = findViewById(R.id.audio_record);

        findViewById(R.id.audio_close).setOnClickListener(v -> finish());
        findViewById(R.id.audio_start).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.setPressed(true);
                        v.setSelected(true);
                        setRecording(true);
                        recordView.setVol();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        v.setPressed(false);
                        v.setSelected(false);
                        setRecording(false);
                        finishWithResult();
                        break;
                    }
                }
                // Returning true for every action, including the ignored ACTION_MOVE, keeps the
                // gesture delivered to this view so the matching UP or CANCEL arrives.
                return true;
            }
        });

        //检查录音权限
        {
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            for (String perm : perms) {
                if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for both permissions together as soon as any one is missing, and the
                    // loop stops after that first request.
                    ActivityCompat.requestPermissions(this, perms, 0);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any recording still running when the screen is torn down; with false it never
        // starts a new one.
        setRecording(false);
    }

    /**
     * Always stops the current recording first, so a true argument restarts into filePath rather
     * than stacking recordings.
     */
    void setRecording(boolean recording) {
        if (recorder != null) {
            recorder.stop();
        }
        if (!recording) {
            return;
        }

        File file = new File(filePath);
        // Creates missing parent directories so the recorder can write the file.
        file.getParentFile().mkdirs();
        if (recorder == null) {
            recorder = new AudioRecorder();
        }
        recorder.start(file.getPath(), () -> {
            int amplitude = recorder.getAmplitude();//音量（振幅）
            long time = recorder.getElapsedTime();//录音时长

            //音量显示
            recordView.setVol(amplitude);
            // Shows whole seconds, e.g. 12999 ms becomes 12s.
            timeText.setText((time / 1000) + "s");

            if (maxDuration > 0) {//不要超出！
                if (time >= maxDuration) {
                    recorder.setPaused(true);//停止录音
                }
                // Computed in long before the int cast, e.g. 15000 ms of a 60000 ms limit gives
                // 25.
                progressBar.setProgress((int) (100 * time / maxDuration));
            }
        });
    }

}
