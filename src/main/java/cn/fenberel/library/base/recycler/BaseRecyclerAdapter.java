/*
 * RecyclerView adapter that inflates one layout resource per item into a ViewHolder and hands
 * binding to onBindItem. RecyclerView's payload-aware onBindViewHolder drives the chain to
 * onBindItemWithPayloads and then onBindItem; the two-argument variant is final and empty. The
 * list may be null, which counts as empty. setItems refreshes the whole list, while
 * setItemsSilently leaves notification to the caller.
 */
package cn.fenberel.library.base.recycler;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

/**
 * <pre>
 *     基本的{@link androidx.recyclerview.widget.RecyclerView.Adapter}
 *     可使用ViewHolder接受ItemView
 *     并可使用{@link #getItem(int)}获得ItemView对应位置的窗体数据
 * </pre>
 */
public class BaseRecyclerAdapter<Item> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * @link androidx.annotation.LayoutRes
     */
    protected int layoutRes;
    /**
     * Held exactly as given and may be null.
     */
    protected List<Item> items;

    public BaseRecyclerAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutRes, List<Item> items) {
        this.layoutRes = layoutRes;
        this.items = items;
    }

    /**
     * Returns false and changes nothing when the adapter is absent or isn't a BaseRecyclerAdapter.
     * The list's element type is not checked.
     */
    public static boolean updateItems(RecyclerView recyclerView, List items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean success = adapter instanceof BaseRecyclerAdapter;
        if (success) ((BaseRecyclerAdapter) adapter).setItems(items);
        return success;
    }

    public void setItems(List<Item> items) {
        this.items = items;
        // Refreshes every item.
        notifyDataSetChanged();
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItemsSilently(List<Item> items) {
        // Sends no notification, so the caller must notify before the next layout pass.
        this.items = items;
    }

    public Item getItem(int position) {
        // Throws on a null list or a position outside it.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the same layout for every view type; overriding this with getItemViewType allows
     * several layouts.
     */
    public int getLayoutResId(int viewType) {
        return layoutRes;
    }

    /**
     * Final and empty, so all binding runs through the payload variant.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
    }

    public void onBindItem(ViewHolder viewHolder, int position, Item item) {
    }

    /**
     * By default this ignores the payloads and the item passed in, and reads the item again by
     * position.
     */
    public void onBindItemWithPayloads(ViewHolder viewHolder, int position, Item item, List paramList) {
        onBindItem(viewHolder, position, getItem(position));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, List<Object> payloads) {
        // RecyclerView calls this for every bind; payloads are empty for a full bind.
        onBindItemWithPayloads(viewHolder, position, getItem(position), payloads);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        try {
            int itemViewResID = getLayoutResId(viewType);
            if (itemViewResID != 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                // With attachToRoot false, the parent's layout params are used, and RecyclerView
                // attaches the view itself.
                itemView = layoutInflater.inflate(itemViewResID, viewGroup, false);
            }
        } catch (Throwable e) {
            Log.e("BHRecyclerViewAdapter", "onCreateViewHolder fail", e);
        }
        // Layout id 0 or failed inflation gives an empty Space, so RecyclerView still gets a
        // holder.
        if (itemView == null) itemView = new Space(viewGroup.getContext());
        return new ViewHolder(itemView);
    }

}
