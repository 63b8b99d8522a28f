/*
 * Binds the user center container frame and maps a set of click handlers to view ids through
 * annotations.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.util.TabConfig;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

public class F5UserCenter extends TabConfig.ResultListener {

	public static boolean visible;

	@BindView(R.id.uc_fragment)

	FrameLayout				mUserCenterFragment;

	@OnClick(2131301390)
    void click_crown(View it){
        throw null;
    }

    @OnClick(2131301414)
    void click_vip(View it) {
        throw null;
    }

    /**
     * One handler serves all three of these views.
     */
    @OnClick({2131301393, 2131301398, 2131301404})
    void click_profile() {
        throw null;
    }

    @OnClick(2131301403)
    void click_setting() {
        throw null;
    }

    @OnClick(2131301407)
    void click_tab_follow() {
        throw null;
    }

    @OnClick(2131301406)
    void click_tab_fans() {
        throw null;
    }

    @OnClick(2131301409)
    void click_tab_liked() {
        throw null;
    }


    @OnClick(2131301394)
    void click_uc_interests() {
        throw null;
    }

    @OnClick(2131301408)
    void click_uc_footprint() {
        throw null;
    }

    @OnClick(2131301405)
    void click_tab_brother(){
        throw null;
    }
}
