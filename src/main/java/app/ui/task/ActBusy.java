/*
 * Base screen for the business lists. It reads a preselected ListItem from the intent's json
 * extra, builds tabs from the list a subclass returns from loadItems, and shows the selected tab's
 * sub-list as a row of checkable state buttons. Tab and state selections are reported through
 * onTabChange and onStateChange, which subclasses override. Selection listeners are attached in
 * onCreate before reload, because adding tabs fires the first selection. The nested RefundFragment
 * adds a refund-reason dialog for list pages.
 */
package app.ui.task;

import app.dialog.ReasonPickDialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.component.OkCheckGroup;
import app.content.ContextClassHolder;
import app.model2.BusyNav;
import app.model2.ListItem;
import app.util.CollectionUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.widget.BHTitleBar;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

public abstract class ActBusy extends BaseActivity {

    @BindView(R.id.busy_tabs)
    TabLayout vTabs;
    @BindView(R.id.busy_states)
    OkCheckGroup vStates;

    ListItem selectedItem;
    Fragment currentFragment;

    /**
     * tabItems comes from loadItems; stateItems is the selected tab's sub-list. Both are indexed
     * by tab or state position.
     */
    List<ListItem> tabItems, stateItems;  // 常用查询列表

    /**
     * 组织 业务导航中的常用查询 的传参
     */
    public static ActivityIntent buildRequest(Context mContext, Class<? extends ActBusy> actClazz, ListItem selectedItem) {
        // The item is stored as JSON under json, the key that onCreate reads back.
        ActivityIntent request = new ContextClassHolder(mContext, actClazz);
        request.putString("json", GsonUtils.toJson(selectedItem));
        return request;
    }

    void showTabs(List<ListItem> items) {
        // Tabs start hidden because the tab listener ignores selections while the bar is not
        // visible.
        vTabs.setVisibility(View.GONE);
        vTabs.removeAllTabs();

        int tabCount = -1;
        {
            tabCount = (items == null ? -1 : items.size());
        }
        // Null or empty items leave the bar hidden and empty, and the state row is left as it was.
        if (tabCount <= 0)
            return;

        /* 查找默认选中项是否存在 */
        int index = 0;
        if (selectedItem != null) {
            findSelect:{
                // Looks for the tab whose code equals the preselected item's code. If none
                // matches, the labelled block ends normally and index falls back to 0. Example: a
                // match at position 2 leaves index 2.
                for (; index < tabCount; index++)
                    if (Objects.equals(selectedItem.code, items.get(index).code))
                        break findSelect;
                index = 0;
            }
            // Cleared so a later reload starts on the first tab instead of reapplying the
            // preselection.
            selectedItem = null;
        }

        // For index 0 the bar is shown before tabs are added, so TabLayout's automatic selection
        // of the first added tab reaches the listener. Otherwise that selection happens while the
        // bar is hidden and is ignored, and only the explicit select of the chosen tab below is
        // reported.
        if (index == 0)
            vTabs.setVisibility(View.VISIBLE);
        for (ListItem item : items)
            vTabs.addTab(vTabs.newTab().setText(item.name));

        if (index > 0) {
            vTabs.setVisibility(View.VISIBLE);
            vTabs.getTabAt(index).select();
        }
    }

    public Fragment createFragment() {
        return currentFragment;
    }

    /* 刷新tab项目 */
    void reload() {
        ((BHTitleBar) findViewById(android.R.id.title)).getRightView().setText(null);
        tabItems = loadItems(BusyNav.get());
        showTabs(tabItems);
    }

    protected void switchFragment() {
        Fragment oldFragment = currentFragment;
        currentFragment = createFragment();
        // Replacement happens only when createFragment returns a different instance; commitNow
        // applies it at once.
        if (currentFragment != oldFragment)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.busy_list_frame, currentFragment)
                    .show(currentFragment)
                    .commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before reload so showTabs can find the preselected tab.
        selectedItem = GsonUtils.fromJson(getIntent().getStringExtra("json"), ListItem.class);
        setContentView(R.layout.act_busy);

        vTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (vTabs.getVisibility() != View.VISIBLE)
                    return;

                selectTab(tab.getPosition());

                int index = tab.getPosition();
                // stateItems is assigned before showStates runs, so later state selections index
                // the new tab's list.
                showStates(stateItems = tabItems.get(index).list);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        vStates.setOnCheckChangeListener(new OkCheckGroup.OnCheckChangeListener() {
            @Override
            public void onCheckedChanged(OkCheckGroup checkGroup) {
                // index stays -1 when no child has the checked id, and selectState then passes a
                // null item.
                int index = -1;
                for (int i = 0; i < checkGroup.getChildCount(); i++)
                    if (checkGroup.getChildAt(i).getId() == checkGroup.getCheckId()) {
                        index = i;
                        break;
                    }
                selectState(index);
            }
        });

        ((BHTitleBar) findViewById(android.R.id.title)).getRightView().setText("");
        reload();
    }

    // 状态项目
    void showStates(List<ListItem> items) {
        vStates.removeAllViews();
        if (CollectionUtils.isEmpty(items))
            vStates.setVisibility(View.GONE);
        else {
            vStates.setVisibility(View.VISIBLE);
            for (ListItem item : items) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_state, vStates, false);
                tv.setText(item.name);
                vStates.addView(tv);
            }
            ((CompoundButton) vStates.getChildAt(0)).setChecked(true);
        }
    }

    protected void selectState(int index) {
        onStateChange(index, index < 0 ? null : stateItems.get(index));
    }

    protected void selectTab(int index) {
        onTabChange(index, index < 0 ? null : tabItems.get(index));
    }

    protected void onStateChange(int index, ListItem item) {
        Log.i("____", "onStateChange: " + index);
    }

    protected void onTabChange(int index, ListItem item) {
        Log.i("____", "onTabChange: " + index);
    }

    /**
     * 不同数据列表
     */
    protected List<ListItem> loadItems(BusyNav busyNav) {
        // Subclasses return their tab list from busyNav; null here yields no tabs.
        return null;
    }

    //定义子类以创建共性方法
    public static class RefundFragment extends BusyListActivity {
        protected ReasonPickDialog refundDialog;


        /**
         * Each call creates a new dialog. Only the first selected reason is submitted, and an
         * empty or null selection shows a toast asking for a refund reason.
         */
        protected void showRefundDialog(String id, View view, int index) {
            refundDialog = new ReasonPickDialog(getActivity());
            refundDialog.setData(true, getRefundReasons());
            refundDialog.setOnSubmitListener(new ReasonPickDialog.OnSubmitListener() {
                @Override
                public void onSubmit(List<String> list) {
                    if (list == null || list.isEmpty()) {
                        getPresenter().showToast("请选择退款原因");
                    } else {
                        submitRefund(id, list.get(0), index);
                    }
                }
            });
            refundDialog.showAt(view);
        }

        protected void submitRefund(String id, String reason, int index) {
            throw null;
        }

        protected List<String> getRefundReasons() {
            throw null;
        }
    }
}
