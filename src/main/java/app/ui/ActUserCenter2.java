/*
 * Reads a user id, a user name and a JSON list of tabs from its intent, then creates a collection
 * fragment presenter for them and commits it into uc_collection; with no user id it finishes at
 * once. Subclasses hook in through getLayoutId, createPresenter, attachPresenter and
 * onProfileLoaded, and loadProfile fetches the profile and passes it to onProfileLoaded.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.content.ContextClassHolder;
import app.model2.UserCenterTab;
import app.model2.UserForm;
import app.model2.UserProfile;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

/**
 * 用户资料页
 */
public class ActUserCenter2 extends BaseActivity {

    String userId;
    String userName;
    List<UserCenterTab> tabs;


    protected UserCollectionFragment presenter;

    private OkTitleBar titleBar;
    /**
     * Time of the last loadProfile call; it stays 0 until the first call, so the first
     * refreshIfStale always loads.
     */
    long loadTime;


    /**
     * @param tab_index 加载之后默认选中的 tab 的位置
     * @param tabs      标签页
     */
    public static ContextClassHolder createIntent(Context context, String openId, int tab_index,
                                                  List<UserCenterTab> tabs, String userName) {
        // Tabs are sent as JSON and read back in onCreate as UserCenterTab.List.
        ContextClassHolder holder = new ContextClassHolder(context, ActUserCenter2.class);
        holder.putExtra("userId", openId);
        holder.putExtra("userName", userName);
        holder.putExtra("index", tab_index);
        holder.putExtra("tabs", GsonUtils.toJson(tabs));
        return holder;
    }

    /**
     * 获取用户的唯一id
     *
     * @return openId (not getUserId: android-all's ContextWrapper has a hidden getUserId())
     */
    public String getOpenUserId() {
        return userId;
    }

    public int getLayoutId() {
        return R.layout.act_user_center2;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.ok_title_bar);
        if (!TextUtils.isEmpty(userName)) {
            titleBar.getCenterView().setText(userName);
        }
    }


    protected UserCollectionFragment createPresenter() {
        return new UserCollectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        // An empty or missing id shows a toast and finishes, skipping all later setup.
        if (TextUtils.isEmpty(userId)) {
            getPageDelegate().showToast("");
            finish();
            return;
        }
        int load_tab = getIntent().getIntExtra("index", 0);
        tabs = GsonUtils.fromJson(getIntent().getStringExtra("tabs"), UserCenterTab.List.class);
        // The presenter gets its tabs, keyword and scroll settings first; attachPresenter then
        // lets a subclass change them before the fragment is committed.
        presenter = createPresenter();
        presenter.setTabs(load_tab, tabs);
        presenter.setKeyword(userId);
        presenter.setTabScrollable(true, false);
        attachPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.uc_collection, presenter).commit();

        initTitleBar();

    }

    public void attachPresenter(UserCollectionFragment presenter) {

    }


    /**
     * loadTime is set when the request starts, so another call within a second is skipped even if
     * the first has not answered yet. A null profile in the response is ignored.
     */
    void loadProfile() {
        loadTime = System.currentTimeMillis();
        UserForm info = new UserForm().id(getOpenUserId());
        ApiRequests.loadUserProfile(info, new ApiCallback<UserProfile>(getContext()) {
            @Override
            public void onResponse(int code, String info, UserProfile profile) {
                if (profile == null) return;
                onProfileLoaded(profile);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    void onProfileLoaded(UserProfile profile) {
        if (presenter != null) presenter.updateTabCounts(profile);
    }

    /**
     * Example: a load 800 ms ago is skipped, and a load 1500 ms ago triggers a reload.
     */
    void refreshIfStale() {
        if (System.currentTimeMillis() - loadTime > 1000) {
            loadProfile();
        }
    }
}
