/*
 * Base activity for the picker screens. onCreate sets the status bar colour and inflates the
 * layout a subclass names. It then calls initConfig, initViews, initListeners and getData in that
 * fixed order, so each hook can rely on what the earlier ones set up. Every hook is empty by
 * default, so subclasses override only the steps they need.
 */
package cn.fenberel.library.imagepicker.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.fenberel.library.imagepicker.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

public abstract class ImagePickBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.image_primary));
        StatusBarUtils.setLightStatusBar(this, false);
        // A null layout id skips setContentView, which leaves setting the content to the subclass.
        Integer resId = getLayoutId();
        if (resId != null) {
            setContentView(resId);
        }
        initConfig();
        initViews();
        initListeners();
        getData();
    }

    protected Integer getLayoutId() {
        return null;
    }

    /**
     * Lets anonymous listeners and adapters inside subclasses reach the activity as a Context, for
     * example when building pager pages.
     */
    public ImagePickBaseActivity getContext() {
        return this;
    }

    public ImagePickBaseActivity self() {
        return this;
    }

    protected void initViews() {

    }

    protected void initListeners() {

    }

    protected void initConfig() {

    }

    protected void getData() {

    }
}
