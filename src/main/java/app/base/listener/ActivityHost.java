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

    /**
     * Told by a dialog this host opened (the red packet dialogs) that it has finished, with its
     * result or null. The base does nothing; a host that needs it overrides it.
     */
    public void onResult(Object result) {
    }
}
