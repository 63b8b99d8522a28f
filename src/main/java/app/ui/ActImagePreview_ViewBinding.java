/*
 * Assigns the preview layout's pager to ActImagePreview.mPager and clears it on unbind. A second
 * unbind throws because target is already null.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActImagePreview_ViewBinding implements Unbinder {
    private ActImagePreview target;

    @UiThread
    public ActImagePreview_ViewBinding(ActImagePreview target, View source) {
        this.target = target;

        // A missing img_preview_pager view makes this lookup throw.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.img_preview_pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActImagePreview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
    }
}
