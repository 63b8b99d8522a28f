/*
 * Generic RecyclerView adapter over a replaceable item list with a single default layout.
 * onCreateViewHolder inflates the layout chosen by getLayoutResId. Binding flows from the payload
 * form of onBindViewHolder through onBindItemWithPayloads to onBindItem, which subclasses
 * override. A null list counts as empty.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * <pre>
 * 描述: itemView 回收复用辅助（泛型增强 可设置数据集）
 *
 * </pre>
 */
public class ItemAdapter<Item> extends RecyclerView.Adapter<ItemViewHolder> {
    /** 显示数据的列表 */
    public List<Item> items;

    /**
     * Layout used for every view type by default; 0 means none, which gives an empty Space item.
     */
    protected int layoutId;

    public ItemAdapter(int layoutId) {
        this.layoutId= layoutId;
    }

    public ItemAdapter(List<Item> items) {
        this.items = items;
    }

    public ItemAdapter(int layoutId, List<Item> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * 获取数据集
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * 设置数据集
     */
    public void setItems(List<Item> items) {
        // Unlike replaceItems, this does not notify, so the caller must call a notify method
        // before the list is redrawn.
        this.items = items;
    }

    /**
     * 更新数据集
     */
    public void replaceItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Lets code that holds only the RecyclerView swap the data. It returns false and changes
     * nothing when the adapter is absent or is not an ItemAdapter.
     */
    public static boolean bindItems(RecyclerView recyclerView, List items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ItemAdapter) {
            ((ItemAdapter) adapter).replaceItems(items);
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Override to map view types to layouts; the default ignores the type.
     */
    public int getLayoutResId(int viewType) {
        return layoutId;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            int layoutResId = getLayoutResId(viewType);
            if (layoutResId != 0) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because RecyclerView attaches item views itself, while
                // parent still supplies the layout params.
                itemView = inflater.inflate(layoutResId, parent, false);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // A failed or skipped inflation falls back to an empty Space, so a holder is always
        // returned.
        if (itemView == null)
            itemView = new Space(parent.getContext());
        return new ItemViewHolder(itemView);
    }

    /**
     * Left empty and final because the payload overload below replaces RecyclerView's default
     * route to this method, so all binding goes through onBindItem.
     */
    @Override
    public final void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    }

    public void onBindItem(ItemViewHolder holder, int position, Item item) {
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindItemWithPayloads(holder, position, getItem(position), payloads);
    }

    public void onBindItemWithPayloads(ItemViewHolder holder, int position, Item item, List payloads) {
        onBindItem(holder, position, getItem(position));
    }

    /**
     * Throws if items is null or position is out of range.
     */
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        int itemCount = (items == null) ? 0 : items.size();
        return itemCount;
    }
}
