/*
 * Deprecated screen that shows the act_test layout and a centred "ok" toast when button1 is
 * tapped.
 */
package app.ui;

import android.os.Bundle;

import app.base.BaseActivity;

import butterknife.OnClick;

import cn.fenberel.app.R;

@Deprecated
public class ActTest extends BaseActivity {

    @OnClick(android.R.id.button1) void click_title_right() {
        getPageDelegate().showCenteredToast("ok");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
    }
}
