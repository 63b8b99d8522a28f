package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model2.Chat;
import app.util.PickerImageLoader;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.rongcloud.group_notice.GroupNoticeMessage;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;
import app.content.ContextClassHolder;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImagePicker;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing and publishing a group notice. Pictures sit in the text as tag strings, each
 * drawn as an image. imageMap links each tag to its image source.
 */
public class GroupNoticePublishActivity extends BaseGroupNoticeActivity {
    private int groupId;
    @BindView(R.id.chat_group_notice_text)
    EditText mEditText;
    /**
     * Keys are tag strings placed in the text. Values are local file paths for picked images, or
     * urls for images of a loaded notice. Entries stay after their tag is deleted from the text,
     * so getUsedImageKeys filters them against the current text.
     */
    private Map<String, String> imageMap = new HashMap<>();
    /**
     * True while an upload or publish request runs. It blocks a second submit.
     */
    private boolean submitting = false;

    @Override
    protected TextView getNoticeTextView() {
        return mEditText;
    }

    @Override
    protected void onNoticeLoaded() {
        // Registers each existing image under the tag for its index, so getUsedImageKeys can find
        // it in the loaded text.
        if (notice != null && !CollectionUtils.isEmpty(notice.images)) {
            int size = notice.images.size();
            for (int i = 0; i < size; i += 1) {
                String key = FormatUtils.imageTag(i);
                imageMap.put(key, notice.images.get(i).url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 must match the request code passed to startForResult in
        // click_chat_group_notice_add_img.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            if (!CollectionUtils.isEmpty(selectItems)) {
                insertImages(selectItems);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("group_id", 0);

        // 0 is the getIntExtra default, so a missing extra closes the screen before the layout is
        // set.
        if (groupId == 0) {
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }
        setContentView(R.layout.chat_act_group_notice_publish);

        super.loadNotice();
    }

    public static ContextClassHolder newIntent(Context context, int groupId) {
        ContextClassHolder holder = new ContextClassHolder(context, GroupNoticePublishActivity.class);
        holder.putExtra("group_id", groupId);
        return holder;
    }

    /**
     * Rewrites the i-th upload key to the tag for index i before sending, so tag i in the text
     * lines up with urls[i]. For example, keys [##IMG_002##, ##IMG_005##] become the tags for 0
     * and 1.
     */
    private void publishNotice(String noticeContent, List<String> uploadKeys, List<String> urls) {
        submitting = true;
        if (uploadKeys != null) {
            int size = uploadKeys.size();
            for (int i = 0; i < size; i += 1) {
                String key = uploadKeys.get(i);
                noticeContent = noticeContent.replace(key, "\u0000" + i + "\u0000");
            }
            for (int i = 0; i < size; i += 1) {
                String tag = FormatUtils.imageTag(i);
                noticeContent = noticeContent.replace("\u0000" + i + "\u0000", tag);
            }
        }
        GroupApi.publishNotice(groupId, noticeContent, urls, new ApiCallback<Chat.GroupNotice>(this) {
            @Override
            public void onResponse(boolean success, String errorMessage, Chat.GroupNotice response) {
                // Loading and submitting are cleared on every response, so a failed publish can be
                // retried.
                getPageDelegate().showLoading(null);
                submitting = false;
                if (!success) {
                    getPageDelegate().showToast(getMessage(errorMessage, "发布失败"));
                    return;
                }
                // If the screen closed while the request ran, no message is sent and no result is
                // set.
                if (isFinished()) {
                    return;
                }
                onPublishSuccess(response);
            }
        });
    }

    // 发布成功后的操作
    private void onPublishSuccess(Chat.GroupNotice notice) {
        getPageDelegate().showToast("发布成功");
        // Only a notice with text is sent to the group chat. The result intent is set either way.
        if (!TextUtils.isEmpty(notice.content)) {
            sendNoticeMessage(notice);
        }
        Intent data = new Intent();
        data.putExtra("group_notice", notice.content);
        setResult(RESULT_OK, data);
        finish();
    }
    private void sendNoticeMessage(Chat.GroupNotice notice) {
        // 提及全体群成员
        MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        MessageContent messageContent = GroupNoticeMessage.obtain(notice.id, notice.group_id, notice.content, notice.images);
        messageContent.setMentionedInfo(mentionedInfo);
        // The target id is this screen's groupId, not notice.group_id.
        Message message = Message.obtain(String.valueOf(groupId), conversationType, messageContent);
        // A send failure is only logged. The notice has already been published at this point.
        RongIM.getInstance().sendMessage(message, "群公告", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.d("GroupNoticePublish", "发送群公告成功：" + message.getMessageId());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("GroupNoticePublish", "发送群公告失败：" + message.getMessageId() + ", code = " + errorCode);
            }
        });
    }

    private void insertImages(List<String> files) {
        // 插入图片
        for (String file : files) {
            // Numbering continues from imageMap.size(). With three entries, the next tag is
            // "##IMG_003##". Removed images stay in the map, so numbers only grow.
            String tag = "##IMG_" + String.format("%03d", imageMap.size()) + "##";
            SpannableString ss = new SpannableString(tag);
            Bitmap bitmap = BitmapFactory.decodeFile(file);

            // Both spans cover the whole tag, so the picture is drawn in place of the tag
            // characters. The characters themselves stay in the submitted text.
            ss.setSpan(new ScaledImageSpan(this, bitmap), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new EmptyClickSpan(), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            insertText(ss);
            // Stored after insertion, so the next file in the loop gets the next number.
            imageMap.put(tag, file);
        }
    }
    private void insertText(CharSequence text) {
        Editable editable = mEditText.getEditableText();
        int curPos = mEditText.getSelectionStart();
        // Inserts at the cursor. With no cursor (-1) or the cursor at the end, it appends.
        if (curPos >= 0 && curPos < editable.length()) {
            editable.insert(curPos, text);
        } else {
            editable.append(text);
        }
    }

    private class ScaledImageSpan extends ImageSpan {
        ScaledImageSpan(Context context, Bitmap bitmap) {
            super(context, bitmap);
            BitmapDrawable drawable = (BitmapDrawable) getDrawable();
            // Fits the text area width and keeps the aspect ratio. A 1000x500 bitmap in a 600 px
            // wide area is drawn 600x300. Padding is 0 dp, so the image starts at the top.
            int width = mEditText.getWidth() - mEditText.getPaddingLeft() - mEditText.getPaddingRight();
            int height = (int) ((((float)width) / bitmap.getWidth()) * bitmap.getHeight());
            int padding = getPageDelegate().dpToPx(0);
            drawable.setBounds(0, padding, width, 2 * padding + height);
        }
    }
    private class EmptyClickSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // no op
        }
    }

    @OnClick(R.id.chat_group_notice_add_img)
    void click_chat_group_notice_add_img() {
        // Counts only tags still present in the text, so deleting an image frees a slot. At most 9
        // images are allowed.
        int used = getUsedImageKeys().size();
        if (used >= 9) {
            getPageDelegate().showToast("最多可添加9张图片");
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        picker.setTitle("插入图片");
        picker.setShowCamera(true);             // 显示相机按钮
        picker.setMultiMode(false);            // 多选模式
        picker.setCrop(false);            // 不是裁剪模式
        // Limits selection to the free slots. With 4 used, 5 remain.
        picker.setSelectLimit(9 - used);
        picker.setImageLoader(new PickerImageLoader());
        picker.setSelectedImages((List) null);
        picker.start(getPage(), 666);
    }

    @OnClick(R.id.chat_group_notice_submit)
    void click_chat_group_notice_submit() {
        if (submitting) {
            getPageDelegate().showToast(" ");
            return;
        }
        final String noticeContent = mEditText.getText().toString();
        final List<String> noticeImages = getUsedImageKeys();

        // With no images, the text is published directly and no upload runs.
        if (CollectionUtils.isEmpty(noticeImages)) {
            submitting = true;
            getPageDelegate().showLoading(" ");
            publishNotice(noticeContent, null, null);
            return;
        }
        submitting = true;
        ArrayList<UploadItem> local = new ArrayList<>();
        // Upload items follow the order of noticeImages. publishNotice uses that same order to
        // number the tags.
        for (String key : noticeImages) {
            String url = imageMap.get(key);
            UploadItem item = new UploadItem(url);
            local.add(item);
        }
        UploadManager manager = new UploadManager(this, null, local);
        manager.setListener(new BaseUploadListener(this) {
            @Override
            public void onStart() {
                activity.getPageDelegate().showLoading(" ");
            }
            @Override
            public void onFailed(String message) {
                // Clearing submitting lets the user tap submit again.
                activity.getPageDelegate().showLoading(null);
                submitting = false;
                activity.getPageDelegate().showToast("发布失败");
            }
            @Override
            public void onSuccess(UploadResult data) {
                List<String> urls = new ArrayList<>();
                for (UploadItem item : data.images) {
                    urls.add(item.uploadedUrl);
                }
                // 执行发布群通知操作
                publishNotice(noticeContent, noticeImages, urls);
            }
        });
        manager.reset();
    }

    /**
     * Returns the keys whose tag appears in the current text. The order is HashMap iteration
     * order, not insertion order.
     */
    private List<String> getUsedImageKeys() {
        List<String> result = new ArrayList<>();
        String content = mEditText.getText().toString();
        for (String key : imageMap.keySet()) {
            if (content.indexOf(key) >= 0) {
                result.add(key);
            }
        }
        return result;
    }
}
