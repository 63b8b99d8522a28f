/*
 * Publishing screen for a group video. It reuses the general publish flow but requires a video,
 * limits media picking to video only, and tags the post with the group id from the launch intent
 * and a fixed business-type string. When publishing succeeds it sets RESULT_OK and closes. Both
 * createIntent helpers store the group id under the key this activity reads back, and one also
 * carries a draft serialized as JSON.
 */
package app.ui.chat.merchant;

import android.content.Context;
import android.content.Intent;

import app.content.ContextClassHolder;
import app.model2.DraftsItem;
import app.model2.PublishWorld;
import app.ui.AbsBasePublishActivity;
import app.ui.ActPublishWorld;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class PublishGroupVideoActivity extends ActPublishWorld {

    private String groupId;
    @Override
    protected void onPublishSuccess(PublishWorld publishWorld) {
        getPageDelegate().showToast("发布成功");
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected String getBizType() {
        return "gxsp";
    }

    @Override
    protected void fillPublishWorld(PublishWorld publishWorld) {
        publishWorld.groupId = groupId;
        super.fillPublishWorld(publishWorld);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        loader.setGone(R.id.publish_privacy, false);
        loader.setGone(R.id.publish_voice, false);
    }

    @Override
    protected void clearVideo() {
        // After the base clears the video, the setGone call for the voice view that onContentReady
        // made is applied again.
        super.clearVideo();
        loader.setGone(R.id.publish_voice, false);
    }

    @Override
    protected Integer getLayoutId() {
        // The group id is read from the intent during layout lookup, and fillPublishWorld copies
        // whatever is stored here. A missing extra leaves it null.
        groupId = getIntent().getStringExtra("groupId");
        return super.getLayoutId();
    }

    @Override
    protected boolean isVideoRequired() {
        return true;
    }

    @Override
    public AbsBasePublishActivity.SelectType getSelectType() {
        return AbsBasePublishActivity.SelectType.SELECT_TYPE_ONLY_VIDEO;
    }

    public static ContextClassHolder createIntent(Context context, String groupId) {
        ContextClassHolder holder = new ContextClassHolder(context, PublishGroupVideoActivity.class);
        holder.putExtra("groupId", groupId);
        return holder;
    }
    public static ContextClassHolder createIntent(Context context, DraftsItem draftsItem) {
        ContextClassHolder holder = new ContextClassHolder(context, PublishGroupVideoActivity.class);
        // The group id comes from the draft's content, so a draft reopens in the same group.
        holder.putExtra("groupId", draftsItem.content.groupId);
        holder.putExtra("draftsItem", GsonUtils.toJson(draftsItem));
        return holder;
    }

}
