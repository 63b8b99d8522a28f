/*
 * Turns clicks on any view inside a RecyclerView item into per-item callbacks. When the adapter is
 * registered as a view's click or long-click listener, dispatchClick climbs from the clicked view
 * to the item root whose RecyclerView uses this adapter. It then reads that root's position and
 * holder and calls the overridable onItemClick or onItemLongClick. Callers can also fire an
 * optional delete listener through notifyItemDeleted.
 */
package app.adapter2;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class ClickItemAdapter<Item> extends ItemAdapter<Item> implements View.OnClickListener, View.OnLongClickListener {

    public ClickItemAdapter(int layoutId) {
        super(layoutId);
    }

    public ClickItemAdapter(List<Item> items) {
        super(items);
    }

    public ClickItemAdapter(int layoutId, List<Item> items) {
        super(layoutId, items);
    }

    public boolean dispatchClick(View v, boolean longClick) {
        View itemView = v;
        // Climbs one parent per pass. For a button inside a LinearLayout item, the first pass
        // moves to the LinearLayout and the second finds the RecyclerView. If the chain leaves the
        // view tree first, the method returns false.
        while (true) {
            ViewParent parent = itemView.getParent();
            // Checking the adapter keeps a nested RecyclerView that uses another adapter from
            // being taken as this item's list.
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() == this) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int position = lp.getViewAdapterPosition();
                ItemViewHolder holder = null;
                try {
                    // Read the holder that RecyclerView keeps in the item's layout params
                    for (Field field : RecyclerView.LayoutParams.class.getDeclaredFields()) {

                        // Takes the first declared field that matches by name or by ViewHolder
                        // type. If none matches, holder stays null and is still passed to the
                        // callbacks.
                        if ("mViewHolder".equals(field.getName()) || RecyclerView.ViewHolder.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            holder = (ItemViewHolder) field.get(lp);
                            break;
                        }
                    }
                    if (longClick) {
                        return onItemLongClick(v, holder, position);
                    } else {
                        onItemClick(v, holder, position);
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                break;
            } else if (parent instanceof View) {
                itemView = (View) parent;
                continue;
            } else {
                break;
            }
        }
        return false;
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(view, false);
    }

    @Override
    public final boolean onLongClick(View view) {
        return dispatchClick(view, true);
    }

    public void onItemClick(View view, ItemViewHolder holder, int position) {
    }

    public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
        return false;
    }

    OnDeleteItemListener<Item> deleteListener;

    public interface OnDeleteItemListener<Item> {
        void onDeleteItem(Item item);
    }

    /**
     * Only informs the listener and logs its exceptions. The item list and the RecyclerView are
     * left unchanged.
     */
    public void notifyItemDeleted(Item item) {
        if (deleteListener != null) {
            try {
                deleteListener.onDeleteItem(item);
            } catch (Exception e) {
                Log.e("OkClickAdapter", "OnDeleteItemListener#onDeleteItem", e);
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ClickItemAdapter<Item> setOnDeleteItemListener(OnDeleteItemListener<Item> deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }
}
