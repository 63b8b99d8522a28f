/*
 * Edits a display section made of photos and one voice clip, and saves both in one request. Photos
 * are shown and picked through PhotoPickerPresenter over a DraggableSquareView; the clip is
 * recorded by RecordLauncher into a cache .aac file and played with a MediaPlayer. Saving runs in
 * order: a local voice file goes to uploadFile with VoiceUploadCallback, and otherwise local
 * photos go through UploadManager, after which displayModel is sent with editPersonalityProfile
 * and the screen closes on a 200 reply. bindProfile fills the clip and photos from the cached
 * UserProfile, so findViews must run first.
 */
package app.ui.userInfo;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseActivity;
import app.model2.OtherVisit;
import app.model2.PersonalityDisplayModel;
import app.model2.PotoModel;
import app.model2.ProfileForm;
import app.model2.UserProfile;
import app.util.FileUtil;
import app.util.RecordLauncher;
import app.util.UserProfileManager;
import app.util.photo.DraggableSquareView;
import app.util.photo.PhotoActionDialog;
import app.util.photo.PhotoPickerPresenter;
import app.util.photo.PhotoPickerView;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;
import app.view.AudioRecordView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.TypedIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * 编辑个性展示界面
 */
public class EditPersonalityDisplayActivity extends BaseActivity {

    private TextView cancelView, saveView;

    private PhotoPickerView photoAdapter;

    private DraggableSquareView photoSquareView;

    /**
     * Set during save when at least one photo has a non-empty name; it chooses between uploading
     * photos and sending an empty image list.
     */
    private boolean hasImages = false;

    /**
     * Photo names in position order, rebuilt from scratch on each save.
     */
    private List<String> imagePaths = new ArrayList<>();

    private List<PotoModel> photos = new ArrayList<>();

    private AppCompatTextView voiceHintView, addVoiceView;
    private ImageView deleteVoiceView;

    private AudioRecordView voiceWaveView;

    private View voiceContainer;

    private LinearLayout playVoiceView;

    private UserProfile profile;

    /**
     * The request body: the save handler fills the voice fields, and uploadImagesAndSubmit fills
     * the images just before sending.
     */
    PersonalityDisplayModel displayModel = new PersonalityDisplayModel();


    private void findViews() {


        //取消按钮
        this.cancelView = findViewById(R.id.tvEditPersonalCancel);
        cancelView.setOnClickListener(v -> finish());

        //保存按钮
        this.saveView = findViewById(R.id.tvEditPersonalSave);
        saveView.setOnClickListener(v -> {
            // The list is taken from the picker and the state is cleared on each tap, so a
            // repeated save does not append duplicates.
            photos = photoAdapter.getImages();
            imagePaths.clear();
            hasImages = false;

            if (photos != null && photos.size() > 0) {
                //排序
                sortPhotos();
                for (int i = 0; i < photos.size(); i++) {
                    //提取图片
                    if (!TextUtils.isEmpty(photos.get(i).getName())) {
                        hasImages = true;
                        imagePaths.add(photos.get(i).getName());
                    }
                }
            }

            if (!TextUtils.isEmpty(voicePath)) {
                // A path starting with "http" is the stored URL from bindProfile and is sent with
                // voiceSeconds as is; any other non-empty path is a local recording that is
                // uploaded first.
                if (voicePath.startsWith("http")) {//已被上传的
                    displayModel.person_voice = voicePath;
                    displayModel.person_voice_duration = voiceSeconds;
                    uploadImagesAndSubmit();
                } else {
                    getPageDelegate().showLoading("");
                    ApiRequests.uploadFile(voicePath, new VoiceUploadCallback(this, getContext()));
                }
            } else {
                // A null or empty path, as after a delete, sends an empty voice and zero duration.
                displayModel.person_voice = "";
                displayModel.person_voice_duration = 0;
                uploadImagesAndSubmit();
            }


        });

        //音乐介绍
        TextView tvEditPersonalMusicDescription=findViewById(R.id.tvEditPersonalMusicDescription);
        TextView tvEditPersonalMusci=findViewById(R.id.tvEditPersonalMusci);



        //展示图片
        photoSquareView = findViewById(R.id.draggableSquareView);
        photoAdapter = new PhotoPickerPresenter(this, photoSquareView);
        photoAdapter.setActionDialog(new PhotoActionDialog(this));

        //语音存入编辑类

        addVoiceView = findViewById(R.id.publish_voice_add);
        addVoiceView.setOnClickListener(v -> {
            // Each tap makes a new cache file path for the recorder to write into.
            voicePath = FileUtil.getCacheFile(this, null, ".aac").getPath();
            TypedIntent recordIntent = new RecordLauncher(getContext());
            recordIntent.putTyped(RecordLauncher.RecordKeys.recordFile, voicePath);
            // The limit is in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
            recordIntent.putTyped(RecordLauncher.RecordKeys.recordTime, 5 * 60 * 1000l);
            getPageDelegate().startIntentRequest(recordIntent, new VoiceRecordResultListener(this));
        });
        //播放...
        playVoiceView = findViewById(R.id.publish_voice_play);
        // Starts playback when no player exists and stops it otherwise.
        playVoiceView.setOnClickListener(v -> setVoicePlaying(player == null));
        //收集音频的大小
        voiceWaveView = findViewById(R.id.publish_voice_wave);
        voiceHintView = findViewById(R.id.publish_voice_hint);
        deleteVoiceView = findViewById(R.id.publish_voice_del);
        deleteVoiceView.setOnClickListener(v -> {
            // Only the path and the display are cleared; the next save then sends an empty voice.
            voicePath = "";
            voiceContainer.setSelected(false);
            voiceHintView.setText("");
            setVoicePlaying(false);
        });
        voiceContainer = findViewById(R.id.publish_voice);
    }

    //按photo中的position对photo进行排序
    private void sortPhotos() {
        Collections.sort(photos, new Comparator<PotoModel>() {
            @Override
            public int compare(PotoModel p1, PotoModel p2) {
                return Integer.compare(p1.getPostion(), p2.getPostion());
            }
        });
    }

    //语音播放相关
    String voicePath;
    long voiceSeconds;
    long voiceMillis;

    public EditPersonalityDisplayActivity() {
        new ProfileForm();
    }

    /**
     * The voice duration is stored in seconds, so 12 becomes voiceMillis 12000; images are one
     * "|"-separated string, so "a|b" adds two photos.
     */
    public void bindProfile() {

        //设置voice初始状态
        UserProfile.PersonVoice person_voice = profile.personVoice;
        if (person_voice != null) {
            //设置文件路径
            voicePath = person_voice.url;
            //录音时常

            voiceSeconds = person_voice.duration;
            voiceMillis = voiceSeconds * 1000;
            //设置voiceview状态
            updateVoiceView();
        }

        if (!TextUtils.isEmpty(profile.personImages)) {
            String[] images = profile.personImages.split("\\|");
            photoAdapter.addImages(images);
        }
    }

    //调整voice
    void updateVoiceView() {

        // voiceSeconds is recomputed from voiceMillis, so voiceMillis must be set first; integer
        // division shows 12500 as "12s".
        if (voicePath == null) return;
        voiceContainer.setSelected(true);
        //设置显示文字秒数s、
        voiceSeconds = voiceMillis / 1000;
        voiceHintView.setText(voiceMillis / 1000 + "s");
    }

    public void submitDisplay() {
        // A non-200 reply keeps the screen open with a message; 200 closes it.
        ApiRequests.editPersonalityProfile(displayModel, new ApiCallback<OtherVisit>(getContext()) {
            @Override
            public void onResponse(int code, String msg, OtherVisit data) {
                super.onResponse(code, msg, data);
                getPageDelegate().showLoading(null);

                if (code != 200) {
                    getPageDelegate().showCenteredToast(TextUtils.isEmpty(msg) ? "更新失败" : msg);
                    return;
                }
                finish();

            }
        });
    }

    boolean saving;

    public void uploadImagesAndSubmit() {
        if (hasImages) {
            UploadManager manager = new UploadManager(getPage(),null, UploadItem.fromPaths(imagePaths));
            manager.setListener(new BaseUploadListener(this) {
                @Override
                public void onStart() {
                    activity.getPageDelegate().showLoading(" ");
                }
                @Override
                public void onSuccess(UploadResult data) {
                    getPageDelegate().showLoading(null);
                    saving = false;
                    // If the activity is already finishing, the upload result is dropped and
                    // nothing is submitted.
                    if (isFinishing()) return;
                    // The uploaded addresses replace the image list, then local files (paths not
                    // starting with "http") are deleted with errors ignored, before the final
                    // request.
                    displayModel.person_images = data.getJoinedImages();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (!imagePaths.get(i).startsWith("http")) {
                            try {
                                FileUtil.deleteImage(getPage(), imagePaths.get(i));
                            } catch (Exception e) {

                            }
                        }
                    }
                    submitDisplay();
                }

                @Override
                public void onFailed(String msg) {
                    saving = false;
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showCenteredToast(msg);
                }
            });
            manager.reset();
        } else {
            // No photos sends an empty string for the images.
            displayModel.person_images = "";
            submitDisplay();
        }
    }

    //调整图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result so the photo picker receives the results of the requests it
        // started.
        photoAdapter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_display);
        profile = UserProfileManager.getProfile();
        findViews();
        bindProfile();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback and the wave animation stop whenever the screen is no longer visible.
        setVoicePlaying(false);
    }

    MediaPlayer player;
    Handler playbackHandler;

    /**
     * Any existing player is released and pending wave messages are dropped first, so false is a
     * full stop and true restarts from the beginning.
     */
    void setVoicePlaying(boolean playing) {
        if (this.player != null) {
            try {
                if (player.isPlaying()) player.stop();
                player.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.player = null;
        }
        if (playbackHandler != null) playbackHandler.removeCallbacksAndMessages(null);
        if (!playing) return;
        try {
            MediaPlayer player = new MediaPlayer();
            // On completion the player releases itself and clears the field, which ends the wave
            // loop and lets the next tap start again.
            player.setOnCompletionListener(mp -> {
                mp.release();
                this.player = null;
            });
            player.setDataSource(voicePath);
            // The source (the profile's voice URL) is prepared in the background, and playback
            // starts once it is ready.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            // The field is set only after prepareAsync() is accepted. If setup throws, player stays
            // null and the next tap tries again.
            this.player = player;
            if (playbackHandler == null) {
                // Created once and reused; it runs on the looper of the thread that first starts
                // playback.
                playbackHandler = new Handler(Looper.myLooper()) {
                    Random random = new Random();

                    @Override
                    public void handleMessage(Message msg) {
                        MediaPlayer player = EditPersonalityDisplayActivity.this.player;
                        if (player == null) return;
                        // Each message queues the next one 100 ms later while a player exists,
                        // about ten wave updates a second; message 0 is the first one and also
                        // calls setVol with no argument.
                        sendEmptyMessageDelayed(1, 100);
                        if (msg.what == 0) voiceWaveView.setVol();
                        // nextInt(11) * 10 gives a level from 0 to 100 in steps of 10.
                        voiceWaveView.setVol(random.nextInt(11) * 10);
                    }
                };
            }
            playbackHandler.sendEmptyMessage(0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
