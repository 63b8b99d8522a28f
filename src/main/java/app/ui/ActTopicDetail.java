/*
 * Shows one topic: a header with its icon, name and use and read counts, above a paged list of
 * items that can be sorted by tabs. The topic arrives as JSON in the "data" extra, and readTopic
 * parses it in onCreate and again in onNewIntent. Tab selection, pull-to-refresh and load-more all
 * go through loadData. loadData builds a TopicForm from the shared topic, sort and page fields,
 * and its callback updates page and sources, then redraws the header and list. showSources creates
 * the list adapter on the first non-empty result; later results go through ItemAdapter.bindItems.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.model2.BaseUser;
import app.model2.Topic;
import app.model2.TopicDetail;
import app.model2.TopicForm;
import app.model2.TopicSource;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.video.TopicDetailVideoActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.DefaultAvatarUtil;
import app.util.FormatUtils;
import app.util.CollectionUtils;
import app.util.TabSelectedListener;
import app.util.UserProfileManager;
import app.util.WorldItemUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 话题详情
 */
public class ActTopicDetail extends BaseActivity {

    PullRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ItemViewHolder holder;    //ViewHolder

    Topic topic;
    List<TopicSource> sources;
    TopicForm.Sort sort;
    int page;

    /**
     * The topic is serialized to JSON under "data", the same key readTopic parses.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance of this
     * screen.
     */
    public static ContextClassHolder newIntent(Context context, Topic topic) {
        ContextClassHolder holder = new ContextClassHolder(context, ActTopicDetail.class);
        holder.putExtra("data", GsonUtils.toJson(topic));
        holder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        // topic must be set before any loadData call, because loadData dereferences topic.id();
        // the first load is triggered while the tabs are built below.
        readTopic(getIntent());

        setContentView(R.layout.act_topic_detail);

        /*bindView*/
        {
            holder = ItemViewHolder.fromActivity(this);
            refreshLayout = findViewById(R.id.topic_detail_refresh);
            recyclerView = findViewById(R.id.topic_detail_list);
            TabLayout tabs = findViewById(R.id.topic_detail_tabs);
            TopicForm.Sort[] sorts = TopicForm.Sort.values();
            // The listener is registered before any tab is added. Adding the first tab to an empty
            // TabLayout selects it, which fires onTabSelected and starts the initial
            // loadData(true).
            tabs.addOnTabSelectedListener(new TabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A tab's position indexes into sorts because the tabs are added below in the
                    // same order from the same array.
                    sort = sorts[tab.getPosition()];
                    loadData(true);
                }
            });
            // Any tabs declared in the layout are cleared first, so the tab list starts empty and
            // tab positions line up one-to-one with sorts.
            tabs.removeAllTabs();
            for (TopicForm.Sort sort : sorts) {
                TabLayout.Tab tab = tabs.newTab();
                tab.setCustomView(R.layout.item_sort_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.item_sort_tab_name)).setText(sort.name);
                tabs.addTab(tab);
            }
            // Pull-to-refresh reloads from the first page; load-more asks for the next page.
            refreshLayout.configure(false, true, true, true)
                    .setCallback(new SimpleRefreshLoadMoreListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            loadData(true);
                        }

                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            loadData(false);
                        }
                    });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readTopic(intent);
        loadData(true);
    }

    /**
     * A null intent leaves the current topic unchanged.
     */
    void readTopic(Intent intent) {
        if (intent == null) return;
        String data = intent.getStringExtra("data");
        topic = GsonUtils.fromJson(data, Topic.class);
    }

    /**
     * The parameter shadows the topic field; the header is filled from the server's TopicDetail,
     * not from the Topic passed in the intent.
     */
    void bindHeader(TopicDetail topic){
        if (topic == null) return;
        ItemViewHolder holder = this.holder;
        holder.loadImageWithPlaceholder(R.id.topic_detail_icon, topic.icon, R.mipmap.dft_icon);
        holder.setText(R.id.topic_detail_name, topic.name);
        holder.setText(R.id.topic_detail_count_use, topic.countUse());
        holder.setText(R.id.topic_detail_count_read, topic.countRead());
    }

    /**
     * A refresh sends only id and sort. A load-more also sends page + 1, for example page 3 after
     * two loaded pages. For the LATEST sort it also sends the timeNew of the first cached item as
     * a time anchor, or null when nothing is loaded yet.
     */
    void loadData(boolean refresh) {
        TopicForm form = new TopicForm();
        form.id = topic.id();
        form.sort(sort);
        if (!refresh) {
            if (sort == TopicForm.Sort.LATEST) form.time = CollectionUtils.isEmpty(sources) ? null : sources.get(0).timeNew;
            form.page = page + 1;
        }
        ApiRequests.getTopicList(form, new ApiCallback<TopicDetail>(getContext()) {
            @Override
            public void onResponse(boolean isSuccess, String m, TopicDetail data) {
                // Both indicators are stopped whichever request this was, so a single callback
                // serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // page only advances on success, so a failed load-more asks for the same page
                // again next time.
                if (isSuccess) page = form.page();
                List<TopicSource> list = data == null ? null : data.list;
                // A refresh, or the first load, replaces the list outright, possibly with null. A
                // later page is appended, and an empty page returns early without redrawing.
                if (refresh || sources == null) sources = list;
                else {
                    if (CollectionUtils.isEmpty(list)) {
                        return;
                    }
                    sources.addAll(list);
                }
                // The header and scroll position are reset only on refresh; appended pages keep
                // the user where they were.
                if (refresh) {
                    bindHeader(data);
                    recyclerView.scrollToPosition(0);
                }
                showSources(sources);
            }
        });
    }

    /**
     * When bindItems reports true, nothing more is done here. Otherwise an adapter is created, but
     * only for a non-empty list, so an empty first result leaves the RecyclerView without one.
     */
    void showSources(List<TopicSource> sources) {
        if (ItemAdapter.bindItems(recyclerView, sources)) return;
        if (CollectionUtils.isEmpty(sources)) return;
        /*create*/
        {
            recyclerView.setAdapter(new ClickItemAdapter<TopicSource>(R.layout.item_topic_src, sources) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, TopicSource src) {
                    holder.itemView.setOnClickListener(this);
                    String image = src.image();
                    // A world item with no image gets a fixed background: the voice one when voice
                    // is set, otherwise the text one.
                    if (FormatUtils.isEmpty(image) && src.isXiaoshijie()){//小世界类型（文本or声音）
                        if (src.voice!=null)//声音
                            holder.loadImage(R.id.item_topic_src_image, R.mipmap.world_default_voice_bg);
                        else//文本
                            holder.loadImage(R.id.item_topic_src_image, R.mipmap.world_default_text_bg);
                    }else{
                        holder.loadImageWithPlaceholder(R.id.item_topic_src_image, image, R.mipmap.dft_icon_loading);
                    }
                    // The play marker shows only for items with video.
                    holder.setGone(R.id.item_topic_src_play, !src.hasVideo());
                    holder.setText(R.id.item_topic_src_content,src.content);
                    BaseUser user = src.user;
                    // The avatar and name are set only when a user is attached.
                    if(user!= null){
                        holder.loadImageWithPlaceholder(R.id.item_topic_src_user_head,user.head,DefaultAvatarUtil.defaultAvatarRes(user));
                        holder.setText(R.id.item_topic_src_user_name,src.user.name);
                    }
                    holder.setText(R.id.item_topic_src_favor, FormatUtils.formatCount(src.countLike));
                }

                @Override
                public void onItemClick(View clickedView, ItemViewHolder holder, int position) {
                    // An advert opens its detail page by id, and any other non-video item opens
                    // SmallWordDetailActivity. A video item opens the video pager with the video
                    // items filtered from every loaded item, the total item count, the clicked
                    // item's index among the video items, and the current topic, sort and time
                    // anchor. src.id must parse as an integer for the index lookup.
                    TopicSource src = getItem(position);
                    if (src.isAdv()) AdvDetailActivity.createIntentFromId(ActTopicDetail.this.getContext(), src.id).start();
                    else if (src.hasVideo()) {
                        TopicForm form = new TopicForm();
                        TopicDetailVideoActivity.newIntent(clickedView.getContext(),
                                WorldItemUtils.topicVideoItems(getItems()),
                                "" + getItems().size(),
                                "4",
                                (WorldItemUtils.indexOfItem(Integer.valueOf(src.id), WorldItemUtils.topicVideoItems(getItems()))) + "",
                                UserProfileManager.getUserId(),
                                topic.id(), TopicForm.getSort(sort),
                                CollectionUtils.isEmpty(ActTopicDetail.this.sources) ? null : ActTopicDetail.this.sources.get(0).timeNew
                        ).start();
                    }
                    else SmallWordDetailActivity.start(clickedView.getContext(), "0", "other", src.id);
                }
            });
        }
    }
}
