/*
 * Adds a camera button to the chat input extension that sends a captured photo or video to the
 * current conversation. onClick stores the ConversationFragment, the burn-after-reading state and
 * the conversation type and target id, then opens the camera screen with request code 111.
 * onActivityResult reads the file path and data type back. Type 0 is passed to the fragment's
 * image-result path as one original image, and type 1 is sent straight away as a SightMessage
 * through RongIM. Both branches use the state stored by onClick, so onClick has to run first.
 */
package app.util.rongcloud.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.base.BaseApp;

import cn.fenberel.app.R;

import com.cjt2325.cameralibrary.activity.CameraViewActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 拍照插件（支持图片,视频({@link SightMessage})）
 *
 */
public class TakePicturePlugin implements IPluginModule {
    private ConversationFragment conversationFragment;
    protected Conversation.ConversationType conversationType;
    protected String targetId;
    //是否开启阅后即焚
    private boolean burnEnabled;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ic_take_picture_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 111 must match the request code used in onClick.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String url = intent.getStringExtra("data_url");
                int dataType = intent.getIntExtra("data_type", -1);
                // An empty path or a file that no longer exists ends handling without sending
                // anything.
                if (TextUtils.isEmpty(url)) return;
                File file = new File(url);
                if (!file.exists()) return;
                // Only types 0 (photo) and 1 (video) are handled; any other value, including the
                // -1 default when the extra is missing, is ignored.
                if (dataType == 0) {
                    LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
                    String path = Uri.fromFile(file).toString();
                    map.put(path, 1);
                    // Wraps the photo as a single LocalMedia typed "image" and marked original,
                    // then passes it as a one-item list, the shape onImageResult takes.
                    LocalMedia media=new LocalMedia();
                    media.setPath(Uri.fromFile(file).toString());
                    media.setMimeType("image");
                    media.setOriginal(true);
                    List<LocalMedia> list=new ArrayList<>();
                    list.add(media);
                    // Unlike the video branch, the photo goes through the stored
                    // ConversationFragment rather than through RongIM directly.
                    conversationFragment.onImageResult(list);
                } else if (dataType == 1) {
                    long duration = intent.getLongExtra("data_duration", 0);
                    // The cast applies to duration before the division, so milliseconds become
                    // whole seconds by integer division; for example, 5400 ms gives 5.
                    int dur = (int) duration / 1000;
                    MessageContent content = SightMessage.obtain(Uri.fromFile(file), dur);
                    //焚毁
                    if (burnEnabled)
                        content.setDestructTime(10L);
                    Message message = Message.obtain(targetId, conversationType, content);
                    String burn = null;
                    if (burnEnabled)
                        burn = BaseApp.getAppContext().getString(R.string.rc_message_content_burn);
                    // No callback is given, so the success or failure of the video send is not
                    // observed here.
                    RongIM.getInstance().sendMediaMessage(message, burn, (String) null,
                            (IRongCallback.ISendMediaMessageCallback) null);
                }
            }
        }
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        if (conversationFragment == null && currentFragment instanceof ConversationFragment) {
            conversationFragment = (ConversationFragment) currentFragment;
        }
        // The burn state is read when the button is clicked, so the value captured here is the one
        // used when the result comes back.
        burnEnabled = extension.isFireStatus();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        extension.startActivityForPluginResult(CameraViewActivity.a(currentFragment.getContext(), null), 111, this);
        // Applies the bottom_in enter animation to the camera screen that was just started.
        currentFragment.getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }
}
