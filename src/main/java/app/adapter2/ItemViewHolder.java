/*
 * Wraps a view for cached lookups, either an item view or an Activity's content root, so the same
 * holder type works inside and outside lists.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;

import cn.fenberel.library.base.support.ViewHolder;

/**
 * <pre>
 * 描述: itemView 复用提供view 缓存
 *
 * </pre>
 */
public class ItemViewHolder extends ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 连缀复用封装
     */
    public static ItemViewHolder fromView(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * holder 直接挂载Activity
     */
    public static ItemViewHolder fromActivity(Activity activity) {
        return new ItemViewHolder(activity.findViewById(android.R.id.content));
    }

}
