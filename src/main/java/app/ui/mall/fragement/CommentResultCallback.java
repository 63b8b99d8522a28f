/*
 * Hides the row's comment button when the launched screen reports success and shows it again
 * otherwise, acting on the holder passed in.
 */
package app.ui.mall.fragement;

import android.content.Intent;

import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityResultRequest;

class CommentResultCallback extends ActivityResultRequest {
    final ItemViewHolder holder;

    CommentResultCallback(Object tag, ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleResult(boolean ok, Intent data) {
        holder.setGone(R.id.tvComment, !ok);
    }
}
