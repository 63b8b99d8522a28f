/*
 * Lists topic names; tapping a row opens that topic's detail page.
 */
package app.adapter;

import android.view.View;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.Topic;
import app.ui.ActTopicDetail;

import cn.fenberel.app.R;

import java.util.List;

public class TopicAdapter extends ClickItemAdapter<Topic> {
    public TopicAdapter(List<Topic> list) {
        super(R.layout.item_topic, list);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, Topic topic) {
        // The whole row is clickable, and the tap arrives in onItemClick.
        holder.itemView.setOnClickListener(this);
        holder.setText(R.id.item_topic_name, topic.name);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder holder, int position) {
        // The topic is looked up by position when the tap happens.
        Topic topic = getItem(position);
        ActTopicDetail.newIntent(view.getContext(), topic).start();
    }
}
