/*
 * Lets the user pick images or a video and write text for a task, and returns these to the publish
 * screen. onContentReady reads the task JSON and finishes when it is absent. Otherwise it restores
 * the text and then the earlier media. click_save returns the content, the image paths as a JSON
 * array, and the video and cover paths with RESULT_OK. Selection and the draft fields come from
 * ActPublish2.
 */
package app.ui.task.publish;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.PublishTask;
import app.ui.AbsBasePublishActivity;
import app.ui.ActPublish2;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class ActPublishTaskSource extends ActPublish2<PublishTask> {

    PublishTask publishTask;

    @Override
    protected Integer getLayoutId() {
        return R.layout.act_publish_task_source;
    }

    @Override
    public AbsBasePublishActivity.SelectType getSelectType() {
        return AbsBasePublishActivity.SelectType.SELECT_TYPE_IMAGE_OR_VIDEO;
    }

    /**
     * A non-empty video path is restored and images are skipped; images are restored only when no
     * video is set.
     */
    private void restoreSource() {
        String srcImages = getIntent().getStringExtra("srcImages");
        String srcVideo = getIntent().getStringExtra("srcVideo");
        String srcVideoCover = getIntent().getStringExtra("srcVideoCover");

        if (!TextUtils.isEmpty(srcVideo)) {
            draft.videoFile = srcVideo;
            draft.videoCover = srcVideoCover;
            super.refreshThumbnail();
        } else if (!TextUtils.isEmpty(srcImages)) {
            List<String> imageFiles = GsonUtils.fromJson(srcImages, List.class);
            super.setSelectedPaths(imageFiles);
        }
    }

    @OnClick(R.id.id_publish_task_btn_save)
    void click_save() {
        Intent intent = new Intent();
        intent.putExtra("content", "" + tvContent.getText());
        // The JSON array is parsed again by preparePublish, and by restoreSource when this screen
        // is reopened.
        intent.putExtra("srcImages", GsonUtils.toJson(getItemPaths()));
        intent.putExtra("srcVideo", draft.videoFile);
        intent.putExtra("srcVideoCover", draft.videoCover);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        String json = getIntent().getStringExtra("DATA_JSON");
        // Missing JSON ends the screen before restoreSource runs, so nothing is restored.
        if (TextUtils.isEmpty(json)) {
            getPageDelegate().showToast("参数错误");
            super.finish();
            return;
        } else {
            publishTask = GsonUtils.fromJson(json, PublishTask.class);
        }

        if (!TextUtils.isEmpty(publishTask.content)) {
            tvContent.setText(publishTask.content);
        }
        restoreSource();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return super.createLayoutManager();
    }

    @Override
    protected int getLeftMargin() {
        // A 15 dp left margin, converted to pixels for this screen.
        return getPageDelegate().dpToPx(15);
    }

}
