/*
 * Binds AlbumLabelManagerActivity's list and empty-state views by id, with findRequiredView
 * failing at once if either is absent. unbind nulls both fields, and a second call throws
 * IllegalStateException because the target was already cleared.
 */
package app.ui.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AlbumLabelManagerActivity_ViewBinding implements Unbinder {
  private AlbumLabelManagerActivity target;

  @UiThread
  public AlbumLabelManagerActivity_ViewBinding(AlbumLabelManagerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_label_manager_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_content_view, "field 'mEmptyContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumLabelManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyContentView = null;
  }
}
