package app.base.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.fenberel.library.base.activity.PageDelegate;

public class ActivityHost extends PageDelegate {

    public ActivityHost(Activity act, Fragment fragment) {
        super(act, fragment);
    }

    /**
     * Public entry point that only forwards to the inherited updateLoadingMessage.
     */
    public void refreshLoadingMessage(CharSequence msg) {
        super.updateLoadingMessage(msg);
    }
}
