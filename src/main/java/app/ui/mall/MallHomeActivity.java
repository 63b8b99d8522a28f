/*
 * Switches between mall fragments in content_layout from the bottom icons. onCreate registers with
 * EventBus and onDestroy unregisters, so a MallExitEvent carrying MALL_EXIT closes the screen
 * while it is alive. initData puts the home fragment in first. Each icon click unselects the
 * previous icon, selects the clicked one, records it in currentTab, and calls switchTab with
 * currentTab minus one. switchTab hides the other fragments, then adds the chosen one on its first
 * use or shows it again.
 */
package app.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.model2.event.oto.MallExitEvent;
import app.ui.mall.fragement.MallHomeFragment;
import app.ui.mall.fragement.MeFragment;
import app.ui.mall.fragement.TabOderFragement;
import app.ui.mall.util.view.TabAnimView;

import cn.fenberel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Mall home screen with a four-icon bottom bar. Tabs map to fragments shown in content_layout, an
 * id of this layout.
 */
public class MallHomeActivity extends BaseActivity {

    private MallHomeFragment homeFragment;
    private TabOderFragement orderFragment;
    private MeFragment storeFragment;
    private FragmentManager fragmentManager;
    /**
     * One-based number (1 to 4) of the selected icon; the click listener unselects it before
     * selecting the clicked icon.
     */
    private int currentTab;
    private TabAnimView tabIcon1,tabIcon2,tabIcon3,tabIcon4;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oto_home);
        // Registration is paired with unregister in onDestroy, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        RelativeLayout content_layout = findViewById(R.id.content_layout);
        LinearLayout bottomBarLayout = findViewById(R.id.ll_bg_bootom_bar);
        tabIcon1 = findViewById(R.id.iv_icon_1);
        final TextView tab1 = findViewById(R.id.tv_tab1);
        tabIcon2 = findViewById(R.id.iv_icon_2);
        final TextView tab2 = findViewById(R.id.tv_tab2);
        tabIcon3 = findViewById(R.id.iv_icon_3);
        final TextView tab3 = findViewById(R.id.tv_tab3);
        tabIcon4 = findViewById(R.id.iv_icon_4);
        final TextView tab4 = findViewById(R.id.tv_tab4);

        tabIcon1.setBitmapRes(R.mipmap.tubiaozhizuomoban4);
        tabIcon2.setBitmapRes(R.mipmap.tubiaozhizuomoban1);
        tabIcon3.setBitmapRes(R.mipmap.tubiaozhizuomoban2);
        tabIcon4.setBitmapRes(R.mipmap.tubiaozhizuomoban3);
        tabIcon1.setOnClickListener(tabClickListener);
        tabIcon2.setOnClickListener(tabClickListener);
        tabIcon3.setOnClickListener(tabClickListener);
        tabIcon4.setOnClickListener(tabClickListener);
        // The first icon starts selected to match the home fragment that initData installs.
        currentTab = 1;
        tabIcon1.select();

        initData();

    }

    public void initData() {
        homeFragment = new MallHomeFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The home fragment goes in with replace; switchTab later shows or hides this same
        // instance instead of creating another.
        transaction.replace(R.id.content_layout, homeFragment);
        transaction.commit();
    }


    @Subscribe
    public void onEvent(MallExitEvent event) {
        // Only the MALL_EXIT code closes the activity; other codes are ignored.
        if(event.code == MallExitEvent.MALL_EXIT){
            finish();
        }
    }


    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the highlight of the previously selected icon. When the same icon is clicked
            // again, it is unselected and then selected again.
            switch (currentTab) {
                case 1: tabIcon1.unselect(); break;
                case 2: tabIcon2.unselect(); break;
                case 3: tabIcon3.unselect(); break;
                case 4: tabIcon4.unselect(); break;
                default: break;
            }
            switch (v.getId()) {
                case R.id.iv_icon_1:
                    tabIcon1.select(); currentTab = 1;
                    break;
                case R.id.iv_icon_2:
                    tabIcon2.select();
                    currentTab = 2;
                    break;
                case R.id.iv_icon_3:
                    tabIcon3.select();
                    currentTab = 3;
                    break;
                case R.id.iv_icon_4:
                    tabIcon4.select();
                    currentTab = 4;
                    break;
                default: break;
            }
            // Converts the one-based icon number to switchTab's zero-based index: icon 2 gives
            // index 1, the order fragment. Icon 4 gives index 3, which matches no case, so an
            // empty transaction is committed and the visible fragment stays.
            switchTab(currentTab - 1);
        }
    };


    /**
     * Fragments are created lazily, so any that were never shown are still null and are skipped.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * 点击切换功能界面
     */
    public void switchTab(int index) {
        // Every case hides the other two fragments in the same transaction before adding or
        // showing its own, so only one is visible after commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                hideFragment(orderFragment, transaction);
                hideFragment(storeFragment, transaction);
                if (homeFragment == null) {
                    homeFragment = new MallHomeFragment();
                    transaction.add(R.id.content_layout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                hideFragment(homeFragment, transaction);
                hideFragment(storeFragment, transaction);
                if (orderFragment == null) {
                    orderFragment = new TabOderFragement();
                    transaction.add(R.id.content_layout, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 2:
                hideFragment(homeFragment, transaction);
                hideFragment(orderFragment, transaction);
                if (storeFragment == null) {
                    storeFragment = new MeFragment();
                    transaction.add(R.id.content_layout, storeFragment);
                } else {
                    transaction.show(storeFragment);
                }
                break;
        }
        transaction.commit();
    }

}
