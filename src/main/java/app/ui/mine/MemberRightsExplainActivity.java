/*
 * Shows a web page with a transparent status bar, using its own layout whatever layout the base
 * web activity asks for.
 */
package app.ui.mine;

import android.os.Bundle;

import app.ui.ActWeb;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

public class MemberRightsExplainActivity extends ActWeb {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before super.onCreate runs, so it is already set when the base
        // class builds the page.
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layoutResID is ignored, so every call from the base class gets this
        // member-rights layout.
        super.setContentView(R.layout.mine_act_member_center_rights_explain);
    }
}
