// Stand-in for RongCloud IMKit's ImagePlugin (not served by any Maven registry): picks a picture from the gallery and sends it.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Uses the system ACTION_GET_CONTENT picker for a single picture, unlike IMKit, whose image plugin
 * opens the kit's own picture selector.
 */
public class ImagePlugin implements IPluginModule {
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(0xFF4A90E2);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        extension.startActivityForPluginResult(intent, 23, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || extension == null) return;
        Uri uri = data.getData();
        Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(),
                ImageMessage.obtain(uri, uri));
        RongIM.getInstance().sendMediaMessage(message, null, null, null);
    }
}
