/*
 * Lets the user pick topics. One RecyclerView shows category tabs loaded by getTopic with no form,
 * and a second shows the current tab's topics or a search result. Picks are kept in
 * selectedTopics, which is seeded from the "topics" extra and compared by equals. In single mode
 * the first tap ends the screen; otherwise taps toggle a check mark until submit. finishWithResult
 * returns the picks as JSON under "topics", or no data when none are chosen. The views are bound
 * into the annotated fields by ActTopics_ViewBinding and are used right after setContentView.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Topic;
import app.model2.TopicForm;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题选择
 */
public class ActTopics extends BaseActivity {

    @BindView(R.id.topic_tabs)
    RecyclerView vTabs;
    @BindView(R.id.topic_list)
    RecyclerView vList;
    @BindView(R.id.topic_input)
    EditText tvInput;
    @BindView(R.id.topic_clear)
    TextView tvTopicClear;

    /**
     * null means nothing is chosen; row check marks and toggling rely on Topic.equals.
     */
    List<Topic> selectedTopics;//选择到的
    Topic currentTab;
    boolean single;

    /**
     * This variant always leaves the clear button visible.
     */
    public static ContextClassHolder newIntent(Context ctx,boolean single,List<Topic> topics){
        return newIntentWithOptions(ctx,single,topics,false);
    }
    public static ContextClassHolder newIntentWithOptions(Context ctx, boolean single, List<Topic> topics, boolean isHiddenTopicClear) {
        ContextClassHolder holder = new ContextClassHolder(ctx, ActTopics.class);
        // An empty or null list is not written, so the screen starts with no preselection.
        if (!CollectionUtils.isEmpty(topics))
            holder.putExtra("topics", GsonUtils.toJson(topics));
        holder.putBoolean("single",single);
        holder.putBoolean("hidden_topic_clear",isHiddenTopicClear);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_topics);
        single = getIntent().getBooleanExtra("single",false);
        {
            String data = getIntent().getStringExtra("topics");
            if (!TextUtils.isEmpty(data)) selectedTopics = GsonUtils.fromJson(data,Topic.List.class);
        }
        /*bind*/
        {
            tvInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter acts. Empty input brings the tabs back and shows
                    // the current tab's list again; any other text starts a search. Enter is
                    // consumed; all other keys fall through.
                    if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                        String search = tvInput.getText().toString().trim();
                        if(search.isEmpty()){
                            vTabs.setVisibility(View.VISIBLE);
                            if(currentTab != null) showTopicList(currentTab.list);
                        }
                        else searchTopics(search);
                        return true;
                    }
                    return false;
                }
            });
            if (getIntent().getBooleanExtra("hidden_topic_clear",false)){
                tvTopicClear.setVisibility(View.GONE);
            }else{
                tvTopicClear.setVisibility(View.VISIBLE);
            }
        }
        loadTopics();
    }

    /**
     * Clearing finishes with RESULT_OK and no data, the same result as submitting nothing.
     */
    @OnClick(R.id.topic_clear)
    void click_clear() {
        selectedTopics = null;
        finishWithResult();
    }

    /**
     * Typed text turns submit into a search: the field is cleared and the screen stays open. Only
     * with empty input does submit finish, and only when at least one topic is chosen.
     */
    @OnClick(android.R.id.button1)
    void click_submit() {
        String s = tvInput.getText().toString().trim();
        tvInput.setText(null);
        if (!s.isEmpty()) searchTopics(s);
        else {
            if (CollectionUtils.isEmpty(selectedTopics)) {
                getPage().getPageDelegate().showToast("请选择话题");
                return;
            }
            finishWithResult();
        }
    }

    void searchTopics(String find) {
        TopicForm form = new TopicForm();
        form.name = find;
        // isSuccess is not checked; an empty or missing result shows a toast and leaves the
        // current list and tabs as they are.
        ApiRequests.getTopic(form, new ApiCallback<Topic.List>(getContext()) {
            @Override
            public void onResponse(boolean isSuccess, String m, Topic.List data) {
                if(CollectionUtils.isEmpty(data)){
                    getPage().getPageDelegate().showToast("暂无数据");
                    return;
                }
                vTabs.setVisibility(View.GONE);
                showTopicList(data);
            }
        });
    }

    void loadTopics() {
        ApiRequests.getTopic(null, new ApiCallback<Topic.List>(getContext()) {
            @Override
            public void onResponse(boolean isSuccess, String m, Topic.List data) {
                if(CollectionUtils.isEmpty(data)){
                    getPage().getPageDelegate().showToast("暂无数据");
                    return;
                }
                showTabs(data);
            }
        });
    }

    /**
     * The previous current tab is kept if it is still in the new list. For example, with
     * currentTab found at index 2 it stays selected; if it is missing, indexOf gives -1 and the
     * first tab is used. The topic list is shown before the tab adapter is bound.
     */
    void showTabs(List<Topic> tabs) {
        Topic.List list = null;
        if (!CollectionUtils.isEmpty(tabs)) {
            vTabs.setVisibility(View.VISIBLE);
            int index = -1;
            if (currentTab != null) index = tabs.indexOf(currentTab);
            currentTab = tabs.get(index < 0 ? 0 : index);
            list = currentTab.list;
        }
        showTopicList(list);
        if (ItemAdapter.bindItems(vTabs, tabs)) return;
        if (CollectionUtils.isEmpty(tabs)) return;
        /*create*/
        {
            vTabs.setAdapter(new ClickItemAdapter<Topic>(R.layout.item_topic_tab, tabs) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, Topic topic) {
                    holder.itemView.setOnClickListener(this);
                    holder.loadImage(R.id.item_topic_icon, topic.icon);
                    holder.setText(R.id.item_topic_name, topic.name);
                    // Only the current tab shows its check mark.
                    holder.setGone(R.id.item_topic_check, !topic.equals(currentTab));
                }

                @Override
                public void onItemClick(View clickedView, ItemViewHolder holder, int position) {
                    // Both the old and the new tab rows are redrawn so that exactly one check mark
                    // moves.
                    int lastTab = currentTab == null ? -1 : getItems().indexOf(currentTab);
                    currentTab = getItem(position);
                    notifyItemChanged(lastTab);
                    notifyItemChanged(position);
                    showTopicList(currentTab.list);
                }
            });
        }
    }

    void showTopicList(List<Topic> list) {
        if (ItemAdapter.bindItems(vList, list)) return;
        if (CollectionUtils.isEmpty(list)) return;
        /*create*/
        {
            vList.setAdapter(new ClickItemAdapter<Topic>(R.layout.item_topic_check, list) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, Topic topic) {
                    holder.itemView.setOnClickListener(this);
                    holder.setText(R.id.item_topic_name, "# " + topic.name);
                    // A row is checked when its topic is in selectedTopics.
                    holder.setGone(R.id.item_topic_check, selectedTopics == null || !selectedTopics.contains(topic));
                }

                @Override
                public void onItemClick(View clickedView, ItemViewHolder holder, int position) {
                    Topic topic = getItem(position);
                    // Single mode replaces any earlier pick with this topic and returns at once.
                    if (single){//单选
                        if (selectedTopics == null) selectedTopics = new ArrayList<>();
                        else selectedTopics.clear();
                        selectedTopics.add(topic);
                        finishWithResult();
                    }else{//多选
                        // Multi mode removes the topic if it is already chosen, otherwise adds it,
                        // then redraws only that row.
                        int index = -1;
                        if (selectedTopics == null) selectedTopics = new ArrayList<>();
                        else index = selectedTopics.indexOf(topic);
                        if (index >= 0) selectedTopics.remove(index);
                        else selectedTopics.add(topic);
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * The result code is always RESULT_OK. An empty selection is signalled by a null data intent,
     * so callers must check whether the "topics" extra exists.
     */
    void finishWithResult() {
        Intent intent = null;
        if (!CollectionUtils.isEmpty(selectedTopics)) {
            intent = new Intent();
            intent.putExtra("topics", GsonUtils.toJson(selectedTopics));
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
