/*
 * Binds ActLogin's mask view and container group from the layout and clears both on unbind; a
 * second unbind throws because target is nulled on the first.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActLogin_ViewBinding implements Unbinder {

    private ActLogin target;

    @UiThread
    public ActLogin_ViewBinding(ActLogin target, View source) {
        this.target = target;
        target.vMask = Utils.findRequiredView(source, R.id.login_video_mask, "field 'vMask'");
        // The container must be a ViewGroup; a view of another type makes this lookup fail.
        target.vContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'vContainer'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActLogin target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vMask = null;
        target.vContainer = null;
    }
}
