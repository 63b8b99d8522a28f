/*
 * Lists a group's videos in a RecyclerView and appends cells for adding a video or seeing more.
 * loadData, and the reloads after the publish or detail screen returns with success, call
 * loadVideos. loadVideos replaces list with the server result, trims it and adds entry cells in
 * addPlaceholders, then binds it through ItemAdapter.bindItems. onBindItem draws each model by its
 * type: "0" a video, "1" the add cell, "2" the more cell. groupId and groupType must be set before
 * loading, either through newInstance or restored from the arguments in onCreateView, because
 * addPlaceholders and the API call read them.
 */
package app.ui.chat.group;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.GroupVideoListModel;
import app.model2.event.GroupSetEvent;
import app.ui.chat.merchant.GroupVideoDetailActivity;
import app.ui.chat.merchant.PublishGroupVideoActivity;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupVideoListFragment extends LazyBaseFragment {
    /**
     * Root view kept across view recreation, so inflation and initView run once per fragment
     * instance.
     */
    private View cachedRootView;
    private RecyclerView recyclerView;
    private ClickItemAdapter<GroupVideoListModel> adapter;
    /**
     * Backing data for the adapter; loadVideos replaces this reference with the server's list
     * rather than filling the old one.
     */
    private List<GroupVideoListModel> list = new ArrayList<>();
    private String groupId, groupType;
    private RelativeLayout noDataLayout;
    /**
     * The arguments bundle holds groupId and groupType so they survive recreation. They are also
     * stored in fields through setParams.
     */
    public static GroupVideoListFragment newInstance(String groupId, String groupType) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("groupType", groupType);
        GroupVideoListFragment fragment = new GroupVideoListFragment();
        fragment.setArguments(args);
        fragment.setParams(groupId, groupType);
        return fragment;
    }

    @Override
    protected void loadData() {
        loadVideos(true, "0");
    }

    // Type "1" is the add-video entry, type "2" the more-videos entry
    public void addPlaceholders() {
        // With groupType "1" or "2", 13 videos become the first 10 plus an add cell and a more
        // cell (12 items), and 4 videos become 4 plus an add cell. An empty result still yields
        // one add cell, so for these types the no-data layout is not shown.
        if (groupType.equals("1") || groupType.equals("2")) {
            if (list.size() > 10) {
                // maxSize is fixed before the loop because list.size() shrinks on each pass;
                // removing from the end keeps the first 10 items in server order.
                int maxSize = list.size() - 10;
                for (int i = 0; i < maxSize; i++) {
                    list.remove(list.size() - 1);
                }
                GroupVideoListModel model = new GroupVideoListModel();
                model.setType("1");
                list.add(model);
                GroupVideoListModel moreModel = new GroupVideoListModel();
                moreModel.setType("2");
                list.add(moreModel);
            } else {
                GroupVideoListModel model = new GroupVideoListModel();
                model.setType("1");
                list.add(model);
            }
        } else {
            // Other group types get no add cell: the list is cut to 10 and followed by a more cell
            // only past 10 videos, so an empty result stays empty and shows the no-data layout.
            if (list.size() > 10) {
                int maxSize = list.size() - 10;
                for (int i = 0; i < maxSize; i++) {
                    list.remove(list.size() - 1);
                }
                GroupVideoListModel model = new GroupVideoListModel();
                model.setType("2");
                list.add(model);
            }
        }
    }

    public void initView() {
        noDataLayout = cachedRootView.findViewById(R.id.rlNoData);
        recyclerView = cachedRootView.findViewById(R.id.publicRecyclerView);
        adapter = new ClickItemAdapter<GroupVideoListModel>(R.layout.item_group_video) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GroupVideoListModel item) {
                // Rows are recycled, so all three sections are hidden first; otherwise a cell
                // bound earlier as another type would keep its old section visible.
                holder.findView(R.id.lyVideo).setVisibility(View.GONE);
                holder.findView(R.id.rlAddVideo).setVisibility(View.GONE);
                holder.findView(R.id.rlMoreVideo).setVisibility(View.GONE);
                if (item.getType().equals("0")) {
                    holder.findView(R.id.lyVideo).setVisibility(View.VISIBLE);
                    holder.loadImage(R.id.ivGroupVideoPic, item.getCover());
                    holder.setText(R.id.tvGroupVideoLike, item.getCount_good());
                    holder.setText(R.id.tvVideoTime, item.getTime_create());
                    // The whole row is clickable for a real video and opens the detail screen with
                    // that video's id.
                    holder.itemView.setOnClickListener(v -> {
                        openVideoDetail(item.getId());
                    });
                } else if (item.getType().equals("2")) {
                    holder.findView(R.id.rlMoreVideo).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMoreVideo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more cell opens the same detail screen with a null video id
                            // instead of an item id.
                            openVideoDetail(null);
                        }
                    });

                } else if (item.getType().equals("1")) {
                    holder.findView(R.id.rlAddVideo).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlAddVideo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContextClassHolder contextClassHolder = PublishGroupVideoActivity.createIntent(getContext(), groupId);
                            getPresenter().startIntentRequest(contextClassHolder, new ActivityResultCallback() {
                                @Override
                                public void onResult(boolean succeeded, Intent data) {
                                    // A canceled publish leaves the list as it is; on success the
                                    // tab-change event is posted on the default EventBus and the
                                    // list is fetched again.
                                    if (!succeeded) return;
                                    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
                                    loadVideos(true, "0");
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onItemClick(View view, ItemViewHolder iv, int position) {
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instance fields are lost when the system recreates the fragment, but the arguments
        // survive, so the fields are read back from them when both are null.
        if (groupId == null && groupType == null && getArguments() != null) {
            setParams(getArguments().getString("groupId"), getArguments().getString("groupType"));
        }
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.group_public_rv, container, false);
            initView();
        }
        // A View can have only one parent, so when the cached view is returned again it is first
        // detached from its old container; adding a view that still has a parent throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

    public void setParams(String groupId, String groupType) {
        this.groupId = groupId;
        this.groupType = groupType;
    }

    void loadVideos(boolean isLoading, String type) {
        getPresenter().showLoading("");


        // type is passed to the API unchanged; loadData and the publish callback both pass "0".
        GroupApi.getGroupVideos(groupId, type, new ApiCallback<List<GroupVideoListModel>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<GroupVideoListModel> data) {
                // Paired with showLoading("") above and called before success is checked, so a
                // failed request also ends the loading state.
                getPresenter().showLoading(null);
                if (!success) {
                    ToastHelper.show(getActivity(), msg);
                    return;
                }
                // Both branches clear the current list; the first then swaps in data, the second
                // keeps the emptied list, and addPlaceholders runs on whichever remains.
                if (data != null && data.size() > 0) {
                    list.clear();
                    list = data;
                    addPlaceholders();
                } else {
                    list.clear();
                    addPlaceholders();
                }

                // Visibility is decided on the final size after placeholders, not on the raw
                // server count.
                if (list == null || list.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    ItemAdapter.bindItems(recyclerView, list);
                }
            }
        });
    }

    /**
     * Used by both video and more cells; on success the same tab-change event is posted and the
     * list reloads through loadData.
     */
    private void openVideoDetail(String videoId) {
        ContextClassHolder contextClassHolder = GroupVideoDetailActivity.createIntent(getContext(), groupId, groupType,videoId);
        getPresenter().startIntentRequest(contextClassHolder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean succeeded, Intent data) {
                if (succeeded) {
                    EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_CHANGE_TAB));
                    loadData();
                }
            }
        });
    }
}
