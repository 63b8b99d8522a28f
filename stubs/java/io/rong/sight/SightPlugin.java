// Stand-in for RongCloud's SightPlugin (not served by any Maven registry): records a short video with the system
// camera and sends it as a SightMessage.
package io.rong.sight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

public class SightPlugin implements IPluginModule {
    private RongExtension extension;

    public SightPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        // This stub draws a flat color, not RongCloud's plugin icon.
        return new ColorDrawable(0xFFF5A623);
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        extension.startActivityForPluginResult(intent, 24, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || extension == null) return;
        // This stub always sends the clip with a duration of 0, while RongCloud's plugin sends the
        // recorded length.
        Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(),
                SightMessage.obtain(data.getData(), 0));
        RongIM.getInstance().sendMediaMessage(message, null, null, null);
    }
}
