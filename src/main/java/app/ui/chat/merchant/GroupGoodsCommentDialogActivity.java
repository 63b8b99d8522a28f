/*
 * Dialog-style screen for posting a comment on a group-buy item identified by the groupGoodsId
 * extra. The user types text, may mark like or unlike (only one at a time, tracked through view
 * tags) and may attach up to three images. Submit first checks the text. With no image picked it
 * posts at once; otherwise the base publish flow starts. onUploadSuccess gathers uploaded image
 * URLs into the form, calls the comment API and, on success, returns the created comment as JSON
 * to the caller.
 */
package app.ui.chat.merchant;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.content.ContextClassHolder;
import app.model2.Comment;
import app.model2.CommentForm;
import app.ui.AbsBasePublishActivity;
import app.util.upload.UploadItem;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品评论弹窗
 */
public class GroupGoodsCommentDialogActivity extends AbsBasePublishActivity {
    @BindView(R.id.chat_group_goods_comment_content)
    EditText mContent;
    private String groupGoodsId;

    /**
     * Filled field by field in click_chat_group_goods_comment_submit and onUploadSuccess before it
     * is sent.
     */
    private CommentForm commentForm = new CommentForm();

    public static ContextClassHolder createIntent(Context context, String groupGoodsId) {
        ContextClassHolder intent = new ContextClassHolder(context, GroupGoodsCommentDialogActivity.class);
        intent.putExtra("groupGoodsId", groupGoodsId);
        return intent;
    }


    @OnClick(R.id.chat_group_goods_comment_blank)
    void click_chat_group_goods_comment_blank() {
        finish();
    }

    @OnClick(R.id.chat_group_goods_comment_close)
    void click_chat_group_goods_comment_close() {
        finish();
    }

    @OnClick(R.id.chat_group_goods_comment_submit)
    void click_chat_group_goods_comment_submit() {
        commentForm.groupGoodsId = groupGoodsId;
        commentForm.content = mContent.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(commentForm.content)) {
            getPageDelegate().showToast("请输入评论内容");
            return;
        }

        // A tag of "1" marks a selected option. Like gives isLike "1" and unlike gives "2"; with
        // neither selected, isLike is not assigned here.
        View viewLike = findViewById(R.id.chat_group_goods_comment_like);
        View viewUnlike = findViewById(R.id.chat_group_goods_comment_unlike);
        // 喜欢
        if ("1".equals(viewLike.getTag())) {
            commentForm.isLike = "1";
        }
        // 不喜欢
        else if ("1".equals(viewUnlike.getTag())) {
            commentForm.isLike = "2";
        }

        // 没有图片
        if (getItems().size() == 0) {
            // With no picked items the upload step is skipped and onUploadSuccess is called with
            // null, which leaves pics unset.
            onUploadSuccess(null);
            return;
        }

        super.startPublish();
    }

    @OnClick(R.id.chat_group_goods_comment_like)
    void click_chat_group_goods_comment_like(View view) {
        toggleOption(view);
    }

    @OnClick(R.id.chat_group_goods_comment_unlike)
    void click_chat_group_goods_comment_unlike(View view) {
        toggleOption(view);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // Focus and the soft keyboard are requested 50 ms after the content is ready, and skipped
        // if the activity is finishing by then.
        mContent.postDelayed(() -> {
            if (isFinishing()) return;

            mContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mContent, 0);
        }, 50);
    }

    @Override
    protected Integer getLayoutId() {
        // groupGoodsId is taken from the intent here, the only place it is assigned, so it is set
        // whenever the layout id is requested.
        groupGoodsId = getIntent().getStringExtra("groupGoodsId");
        return R.layout.chat_act_group_goods_detail_comment_dialog;
    }

    @Override
    public SelectType getSelectType() {
        return SelectType.SELECT_TYPE_ONLY_IMAGE;
    }

    @Override
    protected String getAddLabel(PublishItemType itemType) {
        return itemType == PublishItemType.ITEM_IMAGE ? "上传图片" : "添加视频";
    }

    @Override
    protected int getMaxCount() {
        return 3;
    }

    private void toggleOption(View view) {
        // A tag of "1" means selected; a tap flips the tag and swaps the background. Example: with
        // like selected, tapping unlike sets unlike to "1", and the block below resets like to
        // "0". After any tap at most one option is selected.
        boolean selected = "1".equals(view.getTag().toString());
        if (selected) {
            view.setTag("0");
            view.setBackgroundResource(R.drawable.text_ellipse_btn_bg);
        } else {
            view.setTag("1");
            view.setBackgroundResource(R.drawable.text_ellipse_btn_selected_bg);
        }

        // 取消相反的选项
        boolean isLike = view.getId() == R.id.chat_group_goods_comment_like;
        View viewObversion = findViewById(isLike ? R.id.chat_group_goods_comment_unlike : R.id.chat_group_goods_comment_like);
        if ("1".equals(viewObversion.getTag())) {
            viewObversion.setTag("0");
            viewObversion.setBackgroundResource(R.drawable.text_ellipse_btn_bg);
        }
    }

    @Override
    public void onUploadSuccess(UploadResult result) {
        if (result != null) {
            List<String> pics = new ArrayList<>();
            // Only result.images is read. Each item's uploadedUrl goes into a list that is
            // serialized to a JSON array string.
            for (UploadItem item : result.images) {
                pics.add(item.uploadedUrl);
            }
            commentForm.pics = GsonUtils.toJson(pics);
        }

        ApiRequests.commentApi(commentForm, new ApiCallback<Comment>(this) {
            @Override
            public void onResponse(boolean isOk, String message, Comment response) {
                GroupGoodsCommentDialogActivity.this.getPageDelegate().showLoading(null);
                if (!isOk) {
                    // On failure a toast shows what getMessage gives for the server message and
                    // the default text, and the dialog stays open for another try.
                    GroupGoodsCommentDialogActivity.this.getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                GroupGoodsCommentDialogActivity.this.getPageDelegate().showToast("评论成功");
                Intent intent = new Intent();
                // The caller gets the created comment as JSON under "comment", together with
                // RESULT_OK.
                intent.putExtra("comment", GsonUtils.toJson(response));
                GroupGoodsCommentDialogActivity.this.setResult(RESULT_OK, intent);
                GroupGoodsCommentDialogActivity.this.finish();
            }
        });
    }
}
