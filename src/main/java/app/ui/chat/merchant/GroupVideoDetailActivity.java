/*
 * Shows a group's videos in a pager, loads them page by page from the group API, and opens on the
 * video whose id came in the launch intent. onCreate reads the group id, video id and role before
 * calling the parent's onCreate, so the fields are already set during the parent's setup.
 * loadVideos fills the inherited videos list and the adapter. scrollToTargetItem jumps once to the
 * requested video after the first successful load. Deletions reported by the video fragment are
 * collected into a result intent for the caller.
 */
package app.ui.chat.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.content.ContextClassHolder;
import app.model2.WorldItem;
import app.ui.ActDiscoverVideo;
import app.ui.VideoDetailFragment;
import app.util.CollectionUtils;
import app.util.UserProfileManager;

import app.api.ApiCallback;
import app.api.GroupApi;

import java.util.ArrayList;
import java.util.List;

public class GroupVideoDetailActivity extends ActDiscoverVideo implements VideoDetailFragment.OnWorldDeletedListener {
  private String videoId;
  private String groupId,role;
  /**
   * True until the first load that returns data, so the jump to the target video happens at most
   * once.
   */
  private boolean pendingScroll = true;
  /**
   * One intent is reused, so the deleted ids build up in it across calls.
   */
  private Intent resultIntent = new Intent();

  @Override
  protected boolean shouldAutoPlay() {
    // Autoplay is on only when role is exactly "1"; a null or any other value turns it off.
    if("1".equals(role)){
      return true;
    }
    return false;
  }


  @Override
  protected boolean hasNothingToShow() {
    return false;
  }

  @Override
  protected void loadFirstPage() {
    loadVideos(true);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.videoId = this.getIntent().getStringExtra("id");
    this.groupId = this.getIntent().getStringExtra("groupId");
    this.role = this.getIntent().getStringExtra("role");
    super.onCreate(savedInstanceState);
  }

  /**
   * The parameter order (groupId, role, videoId) differs from the order of the extra keys, so
   * callers must pass them by position with care.
   */
  public static ContextClassHolder createIntent(Context context, String groupId,String role, String videoId) {
    ContextClassHolder holder = new ContextClassHolder(context, GroupVideoDetailActivity.class);
    holder.putExtra("userId", UserProfileManager.getUserId());
    holder.putExtra("groupId", groupId);
    holder.putExtra("id", videoId);
    holder.putExtra("role", role);
    return holder;
  }

  // Scrolls once to the video whose id was passed in, after the first data load.
  private void scrollToTargetItem() {
    // Example: if the first page has ids a, b and c and the target is b, the index is 1 and the
    // pager moves there. If the id is absent, the flag is still cleared and no later page causes a
    // jump.
    if (pendingScroll) {
      int scrollToIndex = -1;
      int size = this.videos.size();

      for (int i = 0; i < size; ++i) {
        if (this.videos.get(i).id().equals(this.videoId)) {
          scrollToIndex = i;
          break;
        }
      }

      this.pendingScroll = false;
      if (scrollToIndex >= 0) {
        getPager().setCurrentItem(scrollToIndex);
      }
    }
  }



  @Override
  protected void loadVideos(final boolean refresh) {
    // The paging cursor is the id of the last loaded item; a refresh or an empty list sends null,
    // which asks for the first page.
    String lastId = null;
    if (!refresh && !CollectionUtils.isEmpty(this.videos)) {
      lastId = this.videos.get(this.videos.size() - 1).id();
    }

    getPageDelegate().showLoading(" ");
    GroupApi.getWorldItems(this.groupId, lastId, new ApiCallback<List<WorldItem>>(this) {
      @Override
      public void onResponse(boolean success, String message, List<WorldItem> views) {
        // The loading and refresh indicators are cleared on every reply, whether it succeeds or
        // fails.
        GroupVideoDetailActivity.this.getPageDelegate().showLoading(null);
        GroupVideoDetailActivity.this.finishRefreshing();
        if (!success) {
          GroupVideoDetailActivity.this.getPageDelegate().showToast(this.getMessage(message, "获取群视频列表失败"));
        } else {
          // The list is cleared only after a successful reply, so a failed refresh keeps the old
          // videos on screen.
          if (refresh) {
            GroupVideoDetailActivity.this.videos.clear();
          }

          // An empty page on load-more only shows a toast, and the adapter is still notified.
          if (!refresh && CollectionUtils.isEmpty(views)) {
            GroupVideoDetailActivity.this.getPageDelegate().showToast("没有更多数据了");
          }

          if (views != null) {
            GroupVideoDetailActivity.this.videos.addAll(views);
            GroupVideoDetailActivity.this.scrollToTargetItem();
          }

          GroupVideoDetailActivity.this.adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void onWorldDeleted(String worldId) {
    // Appends to the ids already stored and sets the result again each time, so the caller
    // receives every deleted id in order. The same id is added twice if it is reported twice.
    ArrayList<String> ids = this.resultIntent.getStringArrayListExtra("ids");
    if (ids == null) {
      ids = new ArrayList<>();
    }

    ids.add(worldId);
    this.resultIntent.putStringArrayListExtra("ids", ids);
    this.setResult(RESULT_OK, this.resultIntent);
  }
}
