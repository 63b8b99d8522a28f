/*
 * Deprecated tab page that declares a click handler for the publish button, wired by its binding
 * class.
 */
package app.ui;

import android.view.View;

import app.util.TabConfig;

import butterknife.OnClick;

import cn.fenberel.app.R;

@Deprecated
public class F3Publish extends TabConfig.ResultListener {

    @OnClick(R.id.publish_world)
    void click_create_world(View button) {
        throw null;
    }
}
