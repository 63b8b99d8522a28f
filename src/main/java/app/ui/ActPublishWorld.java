/*
 * Drives the screen for composing a world post from text, an optional voice clip, images or a
 * video, a privacy choice, a topic and a location. Submitting either releases the post or saves a
 * draft, chosen by submitType: the submit button sets it to 0 and the exit menu sets it to 1. When
 * a local voice file exists, fillPublishWorld runs twice, because uploadVoice sends the file and
 * then calls it again with the returned URL. A draft passed as JSON in the draftsItem extra is
 * parsed in onContentReady and restored. FrPrivacy returns the chosen privacy as JSON under data.
 */
package app.ui;

import app.dialog.PullUpMenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WordListAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.BroadcastIntent;
import app.content.ContextClassHolder;
import app.model2.DraftsItem;
import app.model2.Location;
import app.model2.PublishWorld;
import app.model2.UserProfile;
import app.model2.WorldPrivacy;
import app.model2.event.word.WordRefreshEvent;
import app.ui.corp.WorldImageCropActivity;
import app.ui.corp.WorldImageCropActivity2;
import app.util.ClickThrottle;
import app.util.CollectionUtils;
import app.util.FileUtil;
import app.util.FormatUtils;
import app.util.HomeTab;
import app.util.RecordLauncher;
import app.util.ResultCallback;
import app.util.UserProfileManager;
import app.util.crop.CropInfo;
import app.util.media.CopyFilesTask;
import app.util.upload.UploadItem;
import app.util.upload.UploadResult;
import app.view.AudioRecordView;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.TypedIntent;
import cn.fenberel.library.base.support.GsonUtils;

import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.svideo.base.AlivcSvideoEditParam;
import com.aliyun.svideo.base.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ActPublishWorld extends ActPublish2<PublishWorld> {
    /**
     * Holds the instance that last ran onContentReady. getCurrent returns it.
     */
    protected static ActPublishWorld current;

    public static ActPublishWorld getCurrent() {
        return current;
    }

    //是否必须要视频
    protected boolean isVideoRequired() {
        return false;
    }

    //有语音时是否可以不填文本
    protected boolean isTextOptional() {
        return true;
    }

    String voicePath;
    long voiceDuration;
    WorldPrivacy privacy = WorldPrivacy.PUBLIC;
    /**
     * Starts at -1 until the user picks an action. Any value other than 0 makes getUploadingText
     * return a blank text and makes getItemTitle return null.
     */
    int submitType = -1; //发布时为0，存草稿时为1

    /**
     * Empty trimmed text passes only when text is optional and a voice clip is recorded. For
     * example, "  " with a voice clip returns true, while "  " without one shows a toast. The
     * video check runs only when text is present.
     */
    @Override
    boolean isSubmitValid() {
        String content = tvContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (isTextOptional() && voicePath != null) {
                return true;
            }
            getPageDelegate().showToast("说点什么吧！");
            return false;
        }
        if (isVideoRequired()) {
            if (!hasContent()) {
                getPageDelegate().showToast("请添加视频");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResultHandled(int requestCode) {
        // For request 12 the preview opens at the last item. For request 11 it gets null, which
        // getPreviewPosition maps to the first newly added item, or to 0.
        if (requestCode == 11 || requestCode == 12) {
            boolean isVideo = requestCode == 12;
            List<UploadItem> list = super.getItems();

            UploadItem uploadItem = isVideo && list.size() > 0 ? list.get(list.size() - 1) : null;

            openPreview(uploadItem);
        }
        // Keeps the voice row hidden whenever the draft holds media, because voice and video are
        // kept mutually exclusive.
        if (draft.hasContent()) {
            loader.setGone(R.id.publish_voice, true);
        } else {
            loader.setGone(R.id.publish_voice, false);
        }
    }

    /**
     * Parsed from the draftsItem extra in onContentReady. When it is set, the exit menu says
     * update/discard, releasing sends its id as draftsId, and saving passes its id to saveDraft.
     */
    DraftsItem draftsItem; // not null if edit

    void restoreDraft() {
        if (draftsItem == null) {
            return;
        }

        // Restores voice first, then either the video or the image list, so showVoice's
        // updateVoiceState runs before media is put back.
        PublishWorld publishWorld = draftsItem.content;
        if (publishWorld == null) {
            return;
        }
        if (!TextUtils.isEmpty(publishWorld.content)) {
            tvContent.setText(publishWorld.content);
        }

        if (!TextUtils.isEmpty(publishWorld.voice)) {
            voicePath = publishWorld.voice;
            // Drafts store the voice duration in seconds, but this class keeps it in milliseconds;
            // for example, 15 becomes 15000.
            voiceDuration = publishWorld.voiceDuration * 1000L;
            showVoice();
        }

        List<String> imageList = draftsItem.toImageList();

        if (!TextUtils.isEmpty(publishWorld.video)) {
            // The first image of a video draft is used as the video cover.
            draft.imagePath = publishWorld.video;
            if (imageList != null) {
                draft.videoCover = imageList.get(0);
            }
            refreshThumbnail();
        } else if (imageList != null) {
            // Crop rectangles from the draft are attached before the items are set. ImageCropTask
            // then regenerates the cropped files from them.
            List<UploadItem> items = UploadItem.fromPaths(imageList);
            applyPicsCropConfig(items);
            super.setItems(items);
            startCropTask();
        }

        // findByCode can yield null. In that case the label keeps its text and fillPublishWorld
        // leaves the privacy field unset.
        privacy = WorldPrivacy.findByCode(publishWorld.privacy);
        if (privacy != null) {
            loader.setText(R.id.publish_privacy, privacy.name);
        }

        if (!TextUtils.isEmpty(publishWorld.topic)) {
            tvTopics.setText(publishWorld.topic);
        }

        if (!TextUtils.isEmpty(publishWorld.address)) {
            location = new Location();
            location.address = publishWorld.address;
            // A malformed coordinate stops parsing silently, so latitude may be set while
            // longitude is not.
            try {
                if (publishWorld.latitude != null) {
                    location.latitude = Double.parseDouble(publishWorld.latitude);
                }
                if (publishWorld.longitude != null) {
                    location.longitude = Double.parseDouble(publishWorld.longitude);
                }
            } catch (Exception e) {
            }
            super.updateLocationText();
        }
    }

    /**
     * Marks the voice row selected and shows whole seconds, for example 15400 ms shows "15s".
     */
    void showVoice() {
        if (voicePath == null) {
            return;
        }
        loader.findView(R.id.publish_voice).setSelected(true);
        loader.setText(R.id.publish_voice_hint, (voiceDuration / 1000L) + "s");
        updateVoiceState(true);
    }

    void showExitDialog() {
        final String[] texts = new String[]{"存草稿", "放弃"};
        final String[] texts2 = new String[]{"更新草稿", "不保存"};
        PullUpMenu menu = new PullUpMenu(this);
        // An existing draft gets the update/don't-save labels, and a new post gets the
        // save/discard labels. Index 0 means save in both cases.
        menu.setItems(draftsItem != null ? texts2 : texts);
        menu.setOnItemSelectedListener(new PullUpMenu.OnMenuItemSelectedListener() {
            @Override
            public void onItemSelected(PullUpMenu menu, PullUpMenu.MenuItem2 item, int index) {
                menu.dismiss();
                if (index == 0) {
                    // Marks this as a draft save, so fillPublishWorld takes the saveDraft branch
                    // instead of releaseWorld.
                    ActPublishWorld.this.submitType = 1;
                    startPublish();
                } else {
                    finish();
                }
            }
        });
        menu.showIn(tvLocation);
    }

    @OnClick(R.id.back_close)
    void click_back_close(View view) {
        //如果有输入内容，弹出提醒对话框
        boolean hasContent = super.hasContent();
        // Closes at once only when there is no trimmed text, no voice clip and no media. Otherwise
        // it asks through the exit menu.
        if (TextUtils.isEmpty(tvContent.getText().toString().trim())
                && voicePath == null
                && !hasContent) {

            super.finish();
        } else {
            //先隐藏输入法，再显示菜单
            InputMethodManager imm = (InputMethodManager) tvContent.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // When the input method is active, the menu is shown 100 ms after hiding the keyboard,
            // so the two do not appear together.
            boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(tvContent.getApplicationWindowToken(), 0);
                //需要延时显示
                tvContent.postDelayed(new Runnable() {
                    public void run() {
                        showExitDialog();
                    }
                }, 100);
            } else {
                showExitDialog();
            }
        }
    }

    @OnClick(R.id.publish_world_drafts)
    void click_drafts() {
        // The result of the drafts page is ignored here.
        getPageDelegate().startIntentRequest(new Intent(this, DraftsActivity.class), new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
            }
        });
    }

    @OnClick(R.id.publish_privacy)
    void click_privacy() {
        // Passes the current privacy to FrPrivacy, which preselects it and returns the new choice
        // as JSON under the data extra.
        getPageDelegate().startIntentRequest(ActF.newIntentForClass(getContext(), FrPrivacy.class, privacy), new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                if (!ok) {
                    return;
                }
                WorldPrivacy newPrivacy = GsonUtils.fromJson(data.getStringExtra("data"), WorldPrivacy.class);
                // An unchanged choice is ignored. A null result clears both privacy and its label.
                if (newPrivacy != null && newPrivacy.equals(privacy)) {
                    return;
                }
                privacy = newPrivacy;
                loader.setText(R.id.publish_privacy, privacy == null ? null : privacy.name);
            }
        });
    }

    //发布按钮
    @Override
    @OnClick(R.id.publish_submit)
    void click_submit() {
        // Rapid repeat taps are dropped. submitType is set before the superclass call so the later
        // fillPublishWorld takes the release branch.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        submitType = 0;
        super.click_submit();
    }

    @OnClick(R.id.publish_voice_add)
    void click_voice_add() {
        // The recorder writes into a fresh .aac cache file. This path is only the requested
        // target; the result supplies the path that is actually used.
        voicePath = FileUtil.getCacheFile(this, null, ".aac").getPath();
        UserProfile.RightsInfo rightsInfo = UserProfileManager.getProfile().rightsInfo;
        // Falls back to 2 seconds without rights info. The limit is passed in milliseconds, for
        // example 60 becomes 60000.
        long recordTime = 2L;
        if (rightsInfo != null) {
            recordTime = rightsInfo.max_voice_time;
        }

        TypedIntent intent = new RecordLauncher(getContext());
        intent.putTyped(RecordLauncher.RecordKeys.recordFile, voicePath);
        intent.putTyped(RecordLauncher.RecordKeys.recordTime, recordTime * 1000L);

        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void onResult(boolean ok, Intent data) {
                // Cleared first so that a cancelled recording, or one under one second, leaves no
                // voice attached. For example, 800 ms is rejected.
                voicePath = null;
                if (!ok) {
                    return;
                }
                voiceDuration = RecordLauncher.RecordKeys.recordTime.getLong(data, 0L);
                if (voiceDuration < 1000L) {
                	getPageDelegate().showToast("语音太短了");
                    return;
                }
                voicePath = RecordLauncher.RecordKeys.recordFile.getString(data, null);
                showVoice();
            }
        });
    }

    @OnClick(R.id.publish_voice_del)
    void click_voice_del() {
        // Removes the clip, stops any playback and releases the voice/video exclusivity without
        // clearing media.
        voicePath = null;
        loader.findView(R.id.publish_voice).setSelected(false);
        loader.setText(R.id.publish_voice_hint, null);
        setVoicePlaying(false);
        updateVoiceState(false);
    }

    @OnClick(R.id.publish_voice_play)
    void click_voice_play() {
        // Toggles playback: with no player it starts from the beginning, otherwise it stops.
        setVoicePlaying(player == null);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Publishes this instance through getCurrent as soon as content is ready, before the draft
        // is parsed.
        current = this;
        String draftsItem_json = getIntent().getStringExtra("draftsItem");
        if (!TextUtils.isEmpty(draftsItem_json)) {
            draftsItem = GsonUtils.fromJson(draftsItem_json, DraftsItem.class);
        }

        loader.setText(R.id.publish_privacy, privacy.name);
        loader.setGone(R.id.publish_voice, isVideoRequired());

        // While the text field is touched, the parent may not intercept events, so the field can
        // scroll its own text. Interception is allowed again on ACTION_UP. Returning false leaves
        // normal handling intact.
        tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // When editing a draft, the drafts entry is hidden and the draft's content is loaded into
        // the views.
        if (draftsItem != null) {
            findViewById(R.id.publish_world_drafts).setVisibility(View.GONE);
            restoreDraft();
        }

        new CopyFilesTask().execute();
    }

    void updateVoiceState(boolean hasVoice) {
        // Adding voice removes any video. Items are reset either way so the picker state follows
        // the new voice state.
        if (hasVoice) {
            super.clearVideo();
        }
        super.resetItems();
    }

    /**
     * Both overrides re-evaluate the voice row after media changes, hiding it while the draft has
     * content.
     */
    @Override
    protected void clearVideo() {
        super.clearVideo();
        loader.setGone(R.id.publish_voice, draft.hasContent());
    }

    @Override
    protected void refreshThumbnail() {
        super.refreshThumbnail();
        loader.setGone(R.id.publish_voice, draft.hasContent());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.act_publish_world;
    }

    @Override
    protected int getLeftMargin() {
        // The left margin is 25 dp, converted to pixels for the current display.
        return getPageDelegate().dpToPx(25.0F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results continue. For request 14, the picked video is removed from the
        // draft and sent to the cropper at 25 fps with request 1001.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 14) {
            if (draft.videoFile != null) {

                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.filePath = draft.videoFile;
                super.clearVideo();

                AlivcSvideoEditParam cropParam = new AlivcSvideoEditParam
                        .Build()
                        .setMediaInfo(mediaInfo)
                        .setFrameRate(25)
                        .build();

                startVideoCrop(cropParam, 1001);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm-before-discard logic as the close button.
        click_back_close(tvContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and releases voice playback when the screen is no longer visible.
        setVoicePlaying(false);
    }

    @Override
    public AbsBasePublishActivity.SelectType getSelectType() {
        // While a voice clip is attached, the picker offers only images, which keeps voice and
        // video exclusive.
        if (voicePath != null) {
            return AbsBasePublishActivity.SelectType.SELECT_TYPE_ONLY_IMAGE;
        } else {
            return AbsBasePublishActivity.SelectType.SELECT_TYPE_IMAGE_OR_VIDEO;
        }
    }

    @Override
    protected String getUploadingText() {
        // Draft saves show a single space instead of the superclass's uploading text.
        if (submitType != 0) {
            return " ";
        }

        return super.getUploadingText();
    }

    @Override
    protected int getTimeoutMillis() {
        // The rights limit is in seconds and is returned in milliseconds, for example 15 becomes
        // 15000. It also sets max_duration in startVideoCrop.
        UserProfile.RightsInfo rightsInfo = UserProfileManager.getProfile().rightsInfo;
        if (rightsInfo != null) {
            return rightsInfo.max_video_time * 1000;//单位毫秒
        }

        return super.getTimeoutMillis();
    }

    @Override
    protected boolean isCoverEditable() {
        // The cover is editable only when the draft holds media.
        return draft.hasContent();
    }

    MediaPlayer player;

    /**
     * Every call first tears down the current player and pending wave messages. So false just
     * stops, and true restarts from the beginning.
     */
    void setVoicePlaying(boolean value) {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            player = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (!value) {
            return;
        }

        try {
            MediaPlayer newPlayer = new MediaPlayer();
            // On completion the player releases itself and clears the field, which stops the wave
            // handler from rescheduling.
            newPlayer.setOnCompletionListener(mp -> {
                mp.release();
                player = null;
            });
        	newPlayer.setDataSource(voicePath);
        	// prepare runs synchronously on the calling thread. If any step throws, player stays
        	// null and the wave animation does not start.
        	newPlayer.prepare();
        	newPlayer.start();

            player = newPlayer;
            if (handler == null) {
                // Created once and reused. It captures the wave view and a Random at creation, on
                // the current thread's looper.
                handler = new Handler(Looper.myLooper()) {
                    final AudioRecordView view = (AudioRecordView) loader.findView(R.id.publish_voice_wave);
                    final Random random = new Random();

                    @Override
                    public void handleMessage(Message msg) {
                        // Ticks every 100 ms while a player exists. The first tick (what 0) also
                        // calls the no-argument setVol. Each tick sets a random level of 0, 10,
                        // through 100.
                        if (player == null) {
                            return;
                        }
                        sendEmptyMessageDelayed(1, 100);
                        if (msg.what == 0) {
                            view.setVol();
                        }
                        view.setVol(random.nextInt(11) * 10);
                    }
                };
            }
            handler.sendEmptyMessage(0);
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }

    /**
     * Shared with setVoicePlaying, which clears its queued messages before each start or stop.
     */
    Handler handler;

    @Override
    protected void fillPublishWorld(PublishWorld publishWorld) {
        // First pass: a local clip with no uploaded URL yet is uploaded, and this method returns.
        // uploadVoice re-enters after setting voice, so the second pass continues below.
        if (voicePath != null) {
            if (FormatUtils.isEmpty(publishWorld.voice)) {
                uploadVoice(publishWorld);
                return;
            }
        }
        publishWorld.content = tvContent.getText().toString().trim();
        publishWorld.topic = tvTopics.getText().toString().trim();
        publishWorld.address = tvLocation.getText().toString().trim();
        // Coordinates are sent only when the location has them. The address text is still taken
        // from the location view.
        if (location != null && location.hasLL()) {
            publishWorld.latitude = String.valueOf(location.latitude);
            publishWorld.longitude = String.valueOf(location.longitude);
        }
        if (privacy != null) {
            publishWorld.privacy = privacy.code;
        }
        // Sends 1 when the screen requires a video, otherwise 0.
        publishWorld.videoOnly = isVideoRequired() ? 1 : 0;

        if (submitType == 0) {// 发布
            // A release sends no crop configuration, but it carries the draft id when publishing
            // from a draft.
            publishWorld.picsCropConfig = null;
            if(draftsItem != null){
            	publishWorld.draftsId = String.valueOf(draftsItem.id);
            }
            ApiRequests.releaseWorld(publishWorld, new ApiCallback<PublishWorld>(getContext()) {
                @Override
                public void onResponse(int httpCode, String message, PublishWorld publishWorld) {
                    // showLoading(null) runs before the finishing check, in every outcome, so the
                    // loading state is reset even if the page is closing.
                    getPageDelegate().showLoading(null);
                    if (isFinishing()) {
                        return;
                    }
                    if (httpCode == 200) {
                        // Tells the word lists to refresh everything before moving on to the
                        // success flow.
                        EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_REFRAESH,WordListAdapter.TYPE_FRESH_ALL));
                        onPublishSuccess(publishWorld);
                    } else {
                        getPageDelegate().showToast(TextUtils.isEmpty(message) ? "发布失败" : message);
                    }
                }
            });
        } else {// 草稿箱
            // Drafts keep crop rectangles so applyPicsCropConfig can rebuild them. The whole post
            // is stored as JSON under getBizType.
            publishWorld.picsCropConfig = buildPicsCropConfig();
            String json = GsonUtils.toJson(publishWorld);
            // Passes the existing draft id when editing, and null for a new draft.
            ApiRequests.saveDraft(draftsItem != null ? String.valueOf(draftsItem.id) : null, getBizType(), json, new ApiCallback<Object>(this) {
                @Override
                public void onResponse(boolean isOk, String message, Object data) {
                    getPageDelegate().showLoading(null);
                    if (isFinishing()) {
                        return;
                    }
                    if (isOk) {
                    	getPageDelegate().showToast(draftsItem == null ? "保存草稿成功" : "更新草稿成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        getPageDelegate().showToast(super.getMessage(message, "操作失败"));
                    }
                }
            });
        }
    }


    void uploadVoice(PublishWorld publishWorld) {
        // A path starting with http, in any case, is already remote, as with a restored draft, so
        // it is reused without uploading.
        if (voicePath.toLowerCase().startsWith("http")) {
            publishWorld.voice = voicePath;
            // Milliseconds back to whole seconds, for example 15400 becomes 15.
            publishWorld.voiceDuration = (voiceDuration / 1000L);
            fillPublishWorld(publishWorld);
            return;
        }

        ApiRequests.uploadFile(voicePath, new ApiCallback<String>(getContext()) {
            @Override
            public void onResponse(int code, String msg, String data) {
                // An empty upload result ends the flow with a toast. Nothing is published or
                // saved, and no retry happens.
                if (TextUtils.isEmpty(data)) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(super.getMessage(msg, "上传失败"));
                    return;
                }
                publishWorld.voice = data;
                publishWorld.voiceDuration = (voiceDuration / 1000L);
                fillPublishWorld(publishWorld);
            }
        });
    }

    /**
     * The business type sent with saved drafts.
     */
    protected String getBizType() {
        return "xsj";
    }


    /**
     * Single-choice privacy page. It lists every WorldPrivacy value, preselects the one passed
     * under data, and returns the selection as JSON under the same key.
     */
    public static class FrPrivacy extends BaseFragment {
        WorldPrivacy selectedPrivacy;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            selectedPrivacy = GsonUtils.fromJson(getIntent().getStringExtra("data"), WorldPrivacy.class);

            List<WorldPrivacy> list = Arrays.asList(WorldPrivacy.values());

            setLayoutRes(R.layout.act_publish_world_privacy);

            RecyclerView listPrivacy = (RecyclerView) findView(R.id.privacy_list);
            ClickItemAdapter<WorldPrivacy> adapter = new ClickItemAdapter<WorldPrivacy>(R.layout.item_privacy, list) {
                @Override
                public void onBindItemWithPayloads(ItemViewHolder holder, int position, WorldPrivacy item, List payloads) {
                    // The check state is always updated. A "check" payload from onItemClick skips
                    // rebinding the texts and the listener.
                    boolean checked = item.equals(selectedPrivacy);
                    holder.setChecked(R.id.item_privacy_check, checked);
                    // 局部刷新时只更新选中状态
                    if (CollectionUtils.contains(payloads, "check")) {
                        return;
                    }

                    holder.setText(R.id.item_privacy_name, item.name);
                    holder.setText(R.id.item_privacy_hint, item.hint);

                    holder.itemView.setOnClickListener(this);
                }

                @Override
                public void onItemClick(View v, ItemViewHolder holder, int position) {
                    WorldPrivacy item = getItem(position);
                    if (item.equals(selectedPrivacy)) {
                        return;
                    }
                    // Finds the previous row before switching, so both the new and the old row are
                    // refreshed with the "check" payload. A previous value not in the list gives
                    // -1 and no refresh.
                    int oldPosition = selectedPrivacy == null ? -1 : getItems().indexOf(selectedPrivacy);
                    selectedPrivacy = item;

                    notifyItemChanged(position, "check");
                    if (oldPosition >= 0) {
                        notifyItemChanged(oldPosition, "check");
                    }
                }
            };
            listPrivacy.setAdapter(adapter);
        }

        @OnClick(R.id.privacy_submit)
        void click() {
            // If nothing was ever selected, the JSON of null is returned, which the caller turns
            // into a cleared privacy.
            String json = GsonUtils.toJson(selectedPrivacy);
            setResult(RESULT_OK, new Intent().putExtra("data", json));
            finish();
        }
    }

    /**
     * Regenerates cropped images from each item's CropInfo, off the main thread, then hands the
     * updated list back with setItems.
     */
    private class ImageCropTask extends AsyncTask<Void, Void, List<UploadItem>> {
        @Override
        protected List<UploadItem> doInBackground(Void... voids) {
            List<UploadItem> list = getItems();

            final File targetDir = WorldImageCropActivity.getCropCacheDir(getPage());
            for (UploadItem item : list) {
                try {
                    CropInfo cropInfo = (CropInfo) item.getTag();
                    // Only items with a ratio and a positive width are cropped. Other items keep
                    // their current paths.
                    if (cropInfo != null && cropInfo.hasRatio() && cropInfo.width > 0) {
                        File targetFile = new File(targetDir, cropInfo.buildCacheKey() + ".jpg");
                        // The old file for this cache key is deleted so a stale crop is never
                        // reused.
                        if (targetFile.exists()) {
                            targetFile.delete();
                        }
                        // Loads the source synchronously. submit().get() blocks, which is allowed
                        // here because doInBackground runs on a worker thread.
                        Bitmap bitmap = Glide.with(getPage()).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .load(cropInfo.cacheKey)
                                .submit().get();
                        Bitmap cut = Bitmap.createBitmap(bitmap
                                , cropInfo.left
                                , cropInfo.top
                                , cropInfo.width
                                , cropInfo.height
                        );
                        WorldImageCropActivity.saveBitmap(targetFile, cut);
                        // The crop's path goes into both the label and editedPath, so previews and
                        // getItemTitle see the cropped file.
                        cropInfo.label = targetFile.getAbsolutePath();
                        item.editedPath = cropInfo.label;
                        final int index = list.indexOf(item);
                        if (index >= 0) {
                            list.set(index, item);
                        }
                    }
                } catch (Exception e) {
                    // A failed item is logged and left unchanged, and the loop continues with the
                    // next item.
                    Log.e("", "裁切图片错误：" + item.sourcePath);
                }
            }
            return list;
        }

        @Override
        protected void onPreExecute() {
            // Loading is shown before the work starts and is cleared in onPostExecute after the
            // items are set.
            getPageDelegate().showLoading("");
        }

        @Override
        protected void onPostExecute(List<UploadItem> uploadItems) {
            setItems(uploadItems);
            getPageDelegate().showLoading(null);
        }
    }

    protected void startCropTask() {
        new ImageCropTask().execute();
    }

    protected List<String> buildPicsCropConfig() {
        List<UploadItem> list = super.getItems();
        // One entry per item, in list order, so applyPicsCropConfig can match them by index. For
        // example: "0,120,1080,1080", or "" when the item has no crop.
        List<String> config = new ArrayList<>(list.size());
        for (UploadItem item : list) {
            CropInfo cropInfo = (CropInfo) item.getTag();
            if (cropInfo != null && cropInfo.hasRatio()) {
                config.add(cropInfo.left + "," + cropInfo.top + "," + cropInfo.width + "," + cropInfo.height);
            } else {
                config.add("");
            }
        }
        return config;
    }

    private void applyPicsCropConfig(List<UploadItem> list) {
        // Only draft restores carry stored crop settings.
        if (draftsItem == null) {
            return;
        }
        PublishWorld config = draftsItem.content;
        if (config.picsCropConfig != null) {
            // A count mismatch discards every entry, because entries match items only by position.
            if (list.size() != config.picsCropConfig.size()) {
                Log.e("ActPublishWorld", "picsCropConfig参数错误，忽略掉");
                return;
            }
            try {
                final int len = list.size();
                for (int i = 0; i < len; i++) {
                    UploadItem item = list.get(i);
                    String cropParams = config.picsCropConfig.get(i);
                    // Empty entries and entries without exactly four numbers are skipped, so those
                    // items stay uncropped.
                    if (TextUtils.isEmpty(cropParams)) {
                        continue;
                    }
                    String[] params = cropParams.split(",");
                    if (params.length != 4) {
                        continue;
                    }
                    CropInfo cropInfo = new CropInfo();
                    // ImageCropTask loads from cacheKey, so it must be the item's source path.
                    cropInfo.cacheKey = item.sourcePath;
                    cropInfo.left = Integer.parseInt(params[0]);
                    cropInfo.top = Integer.parseInt(params[1]);
                    cropInfo.width = Integer.parseInt(params[2]);
                    cropInfo.height = Integer.parseInt(params[3]);
                    // The ratio is height over width, for example 1080/1080 gives 1.0, which
                    // hasRatio then accepts.
                    cropInfo.ratio = (float) cropInfo.height / cropInfo.width;
                    item.setTag(cropInfo);
                }
            } catch (Exception e) {
                Log.e("ActPublishWorld", "picsCropConfig error", e);
            }
        }
    }

    @Override
    protected String getItemTitle(UploadItem item) {
        // The edited path is returned only when publishing and only if a crop produced one.
        if (submitType == 0 && !TextUtils.isEmpty(item.editedPath)) {
            return item.editedPath;
        }
        return null;
    }

    // 将结果转为发布内容
    @Override
    PublishWorld buildPublishWorld(UploadResult result) {
        // The video cover is set only when the upload produced one.
        PublishWorld world = new PublishWorld();
        world.setImages(result.getJoinedImages());
        world.setVideo(result.videoId);
        if (result.videoCover != null) {
            world.setVideoCover(result.videoCover);
        }
        return world;
    }

    private int getPreviewPosition(UploadItem startItem) {
        final List<UploadItem> list = super.getItems();
        int index;
        // With no start item, the preview opens at the first newly added item, or at 0 when there
        // is none. A missing item gives -1, which is clamped to 0.
        if (startItem == null) {
            List<UploadItem> newList = getNewItems();
            index = newList != null && newList.size() > 0 ? list.indexOf(newList.get(0)) : 0;
        } else {
            index = list.indexOf(startItem);
        }
        return Math.max(0, index);
    }

    protected void onPublishSuccess(PublishWorld publishWorld) {
    	// After finishing, it opens home and switches to the world tab. 200 ms later it broadcasts
    	// a reload flagged PUBLISH_WORLD.
    	UserProfileManager.refreshProfileIfStale();
    	getPageDelegate().showToast("发布成功");
        finish();
        ActHome.start(getContext(), true);
        new BroadcastIntent(getContext(), HomeTab.WORLD.tag).send();
        new Handler().postDelayed(() -> {
            BroadcastIntent intent = new BroadcastIntent(getContext(), "app.action.RELOAD_WORLD");
            intent.addFlag("PUBLISH_WORLD", true);
            intent.send();
        }, 200);
    }


    @Override
    protected void openPreview(UploadItem startItem) {
        List<UploadItem> list = super.getItems();
        int index = getPreviewPosition(startItem);
        ContextClassHolder intent = WorldImageCropActivity2.createIntent(this, list, index);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void dispatchResult(int resultCode, Intent data) {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The preview returns the edited list as JSON under image_corp_items. An empty
                // value keeps the current items.
                String json = data.getStringExtra("image_corp_items");
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                List<UploadItem> images = GsonUtils.fromJsonWithType(json, new ResultCallback<List<UploadItem>>() {
                });
                for (UploadItem item : images) {
                    CropInfo cropInfo = null;
                    // Gson leaves each tag as a Map, so it is reserialized into a CropInfo. Only
                    // items with a ratio get their label as editedPath.
                    if (item.getTag() != null && item.getTag() instanceof Map) {
                        cropInfo = GsonUtils.fromJson(GsonUtils.toJson(item.getTag()), CropInfo.class);
                        item.setTag(cropInfo);
                    }
                    if (cropInfo != null && cropInfo.hasRatio()) {
                        item.editedPath = cropInfo.label;
                    }
                }
                setItems(images);
            }
        });
    }

    // 启动裁切
    public void startVideoCrop(AlivcSvideoEditParam videoParam, int requestCode) {
        // Returns when the parameters carry no media info. Otherwise it forwards every crop
        // setting to the cropper.
        MediaInfo mediaInfo = videoParam.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        Intent intent = new Intent(this, AliyunVideoCropActivity.class);

        //视频的本地路径
        intent.putExtra("video_path", mediaInfo.filePath);
        //视频的时长
        intent.putExtra("video_duration", mediaInfo.duration); //视频的时长

        intent.putExtra("video_ratio", videoParam.getRatio()); //视频的比例
        intent.putExtra("crop_mode", videoParam.getCropMode()); //裁剪模式
        intent.putExtra("video_quality", videoParam.getVideoQuality()); //视频质量
        intent.putExtra("video_gop", videoParam.getGop());// 视频gop
        intent.putExtra("video_bitrate", videoParam.getBitrate()); //码率
        intent.putExtra("video_framerate", videoParam.getFrameRate()); //帧率（一秒中图片数）
        intent.putExtra("video_RESOLUTION", videoParam.getResolutionMode());//分辨率
        intent.putExtra("action", videoParam.getCropAction());
        intent.putExtra("video_codec", videoParam.getVideoCodec());

        // The cropper accepts clips from 2000 ms up to getTimeoutMillis, which comes from the
        // rights limit when one is present.
        intent.putExtra("min_duration", 2 * 1000);
        intent.putExtra("max_duration", getTimeoutMillis());
        super.startActivityForResult(intent, requestCode);
    }
}
