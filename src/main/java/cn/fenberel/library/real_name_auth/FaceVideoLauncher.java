/*
 * Launches the face-video recording screen for a result. The no-argument start uses request code
 * 210. Only code in this package can construct an instance, because the constructor is
 * package-private.
 */
package cn.fenberel.library.real_name_auth;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import cn.fenberel.library.real_name_auth.activity.FaceVideoActivity;

public class FaceVideoLauncher {

    FaceVideoLauncher() {
    }

    public void start(@NonNull Activity activity) {
        startForResult(activity, 210);
    }

    public void startForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FaceVideoActivity.class), requestCode);
    }
}
