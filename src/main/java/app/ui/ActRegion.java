/*
 * Lets the user pick a region by drilling down from a nation-level root, and returns the chosen
 * node as JSON. The list shows the children of one node, and the tabs show the path to the current
 * selection; tapping a tab shows that region's siblings again. Children are fetched from the
 * region API only the first time a node is opened, then cached on the node. When a starting region
 * is passed in, its level becomes the level the user must reach and stops further drill-down.
 * selectedRegion, regionPath and selectedLevel are shared by the tab listener, the list clicks and
 * submit.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.RegionForm;
import app.util.CollectionUtils;
import app.util.TabSelectedListener;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActRegion extends BaseActivity {
    RecyclerView regionList;
    TabLayout tabLayout;
    /**
     * The highlighted region in the list; its tab is the one selected when tabs are rebuilt.
     */
    RegionNode selectedRegion;
    /**
     * Required level for submission, taken from the starting region; null means any level.
     */
    RegionNode.Level selectedLevel;
    /**
     * Nodes behind the tabs, by position; it is cleared and refilled on each updateTabs, and its
     * last entry is what submit returns.
     */
    List<RegionNode> regionPath = new ArrayList<>();

    /**
     * The region travels as JSON under "data", which onCreate reads back.
     */
    static public ContextClassHolder createIntent(Context context, RegionNode regionNode) {
        ContextClassHolder intent = new ContextClassHolder(context, ActRegion.class);
        intent.putExtra("data", GsonUtils.toJson(regionNode));
        return intent;
    }

    /**
     * Rebuilds the tabs for the path to current. The tab bar stays hidden while tabs are added and
     * selected, so onTabSelected ignores those selections and does not reload the list.
     */
    void updateTabs(RegionNode current) {
        tabLayout.removeAllTabs();
        tabLayout.setVisibility(View.GONE);
        regionPath.clear();
        List<RegionNode> regions = RegionNode.ancestorsOf(current, regionPath);
        int count = regions == null ? -1 : regions.size();
        // A null or empty path leaves the tabs hidden.
        if (count <= 0) return;
        for (RegionNode regionNode : regions) {
            tabLayout.addTab(tabLayout.newTab().setText(regionNode.name), false);
        }

        int index = selectedRegion != null ? regions.indexOf(selectedRegion) : -1;
        // A selection that is not on the path falls back to the last tab: with path [province,
        // city, district], index becomes 2.
        if (index < 0) index = count - 1;

        tabLayout.getTabAt(index).select();

        tabLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(android.R.id.button1)
    void click_submit() {
        RegionNode current = CollectionUtils.isEmpty(regionPath) ? null : regionPath.get(regionPath.size() - 1);
        // The deepest path node must match the required level, if there is one; otherwise a toast
        // asks for that level by its label.
        if (current == null || (selectedLevel != null && !selectedLevel.equals(current.getLevelType()))) {
            getPageDelegate().showToast(selectedLevel == null ? "请选择" : String.format("请选择一个“%s”", selectedLevel.label));
            return;
        }
        String json = GsonUtils.toJson(current);
        // The result uses the same "data" key that createIntent writes.
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", json));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedRegion = GsonUtils.fromJson(getIntent().getStringExtra("data"), RegionNode.class);
        // The starting region's level becomes the required level.
        if (selectedRegion != null) selectedLevel = selectedRegion.getLevelType();
        setContentView(R.layout.act_region);
        regionList = (RecyclerView) findViewById(R.id.region_list);
        tabLayout = (TabLayout) findViewById(R.id.region_tabs);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only taps made while the tabs are shown count; selections fired during
                // updateTabs are ignored.
                boolean ok = tabLayout.getVisibility() == View.VISIBLE;
                if (!ok) return;
                // A tapped tab selects its region and lists that region's siblings, the children
                // of its parent.
                RegionNode region = regionPath.get(tab.getPosition());
                selectedRegion = region;
                loadRegions(region.parent);
            }
        });
        if (selectedRegion != null) setTitle(selectedRegion.title);
        updateTabs(selectedRegion);
        // The list opens on the siblings of the starting region, or on a new nation-level root's
        // children when there is no start or no parent.
        RegionNode current = selectedRegion == null ? null : selectedRegion.parent;
        if (current == null) loadRegions(new RegionNode(RegionNode.Level.NATION));
        else loadRegions(current);
    }

    void loadRegions(final RegionNode current) {
        // A non-null children list counts as loaded, even when it is empty, and is shown without a
        // request.
        List<RegionNode> regions = current.children;
        if (regions != null) {
            showRegions(regions);
            return;
        }
        RegionForm regionForm = new RegionForm();
        regionForm.id = current.id;
        ApiRequests.loadChinaRegions(regionForm, new ApiCallback<List<RegionNode>>(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, List<RegionNode> regions) {
                // The response is cached on the node before it is shown, so going back to this
                // node skips the request.
                current.setChildren(regions);
                showRegions(regions);
            }
        });
    }

    void showRegions(List<RegionNode> regions) {
        // An empty or null list leaves the current list and selection unchanged.
        if (CollectionUtils.isEmpty(regions)) return;
        RegionNode current = regions.get(0);
        // With no selection, or when drilling into the selected node, the first child becomes the
        // selection and the tabs grow by one level: after tapping city X, X equals the first
        // district's parent, so that district is selected.
        if (selectedRegion == null || selectedRegion.equals(current.parent)) {
            selectedRegion = current;
            updateTabs(current);
        }
        // A ClickItemAdapter is created only when bindItems reports that it did not bind the
        // items.
        boolean done = ItemAdapter.bindItems(regionList, regions);
        if (!done) {
            regionList.setAdapter(new ClickItemAdapter<RegionNode>(R.layout.item_region, regions) {
                @Override
                public void onBindItem(ItemViewHolder viewHolder, int position, RegionNode item) {
                    viewHolder.itemView.setOnClickListener(this);
                    viewHolder.itemView.setSelected(item.equals(selectedRegion));
                    viewHolder.setText(R.id.item_region_name, item.name);
                }

                @Override
                public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
                    RegionNode region = getItem(position);
                    // A new choice rebuilds the tabs for its path and redraws the rows so only it
                    // is highlighted.
                    if (!region.equals(selectedRegion)) {
                        updateTabs(region);
                        selectedRegion = region;
                        notifyDataSetChanged();
                    }
                    // Tapping a region at the required level stops there; any other tap loads its
                    // children.
                    if (selectedLevel != null && selectedLevel.equals(region.getLevelType()))
                        return;
                    loadRegions(region);
                }
            });
        }
        // Scroll to the selection, or to the top when it is not in this list.
        int index = selectedRegion == null ? -1 : regions.indexOf(selectedRegion);
        if (index == -1) index = 0;
        regionList.scrollToPosition(index);
    }

}
