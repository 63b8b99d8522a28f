/*
 * Shows the topics of a WorldItem, where entries flagged forAddress get their own address layout
 * and open a map chooser when tapped. All other entries bind and open as in TopicAdapter. The
 * forDv flag picks the alternate topic and address layouts.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.base.BaseActivity;
import app.model2.Location;
import app.model2.Topic;
import app.model2.WorldItem;
import app.util.MapNavigator;

import cn.fenberel.app.R;

import app.adapter2.ItemViewHolder;

public class TopicAddressAdapter extends TopicAdapter {
    protected int addressLayout;

    public TopicAddressAdapter(WorldItem worldItem) {
        this(worldItem, false);
    }

    @Override
    public int getItemViewType(int position) {
        Topic topic = getItem(position);
        if(topic.forAddress) {
            // View type 2 is the value getLayoutResId maps to addressLayout, so the two methods
            // must use the same number.
            return 2;
        }
        return super.getItemViewType(position);
    }

    public TopicAddressAdapter(WorldItem worldItem, boolean forDv) {
        super(worldItem.toTopicList());
        // Overrides the layout set by the superclass constructor, so forDv rows use the dv topic
        // layout.
        layoutId = forDv ? R.layout.item_topic_dv : R.layout.item_topic;
        addressLayout = forDv ? R.layout.item_address_dv : R.layout.item_address;
    }

    @Override
    public int getLayoutResId(int viewType) {
        if(viewType == 2) {
            return addressLayout;
        }
        return super.getLayoutResId(viewType);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, Topic topic) {
        if(topic.forAddress) {
            // Address rows get the same adapter-wide listener; onItemClick tells them apart by the
            // forAddress flag.
            holder.itemView.setOnClickListener(this);
            holder.setText(R.id.item_address_name, topic.name);
        } else {
            super.onBindItem(holder, position, topic);
        }
    }

    @Override
    public void onItemClick(View view, ItemViewHolder holder, int position) {
        Topic topic = getItem(position);
        if(topic.forAddress) {
            Context context = view.getContext();
            // The map chooser needs the activity's page delegate, so a tap from any other kind of
            // context does nothing.
            if(context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                // The navigation target is built from the topic's coordinates and name.
                Location address = new Location();
                address.latitude = topic.latitude;
                address.longitude = topic.longitude;
                address.name = topic.name;
                MapNavigator.showMapChooser(context, activity.getPageDelegate(), address);
            }
        } else {
            super.onItemClick(view, holder, position);
        }
    }
}
