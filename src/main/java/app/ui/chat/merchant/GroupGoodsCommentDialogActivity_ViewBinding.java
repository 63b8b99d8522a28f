/*
 * Connects GroupGoodsCommentDialogActivity to its layout. The constructor looks up the comment
 * EditText and five clickable views, with Utils failing if a required id is missing. It routes
 * their clicks to the activity's handlers through debouncing listeners. Each view is kept in a
 * field so unbind can detach its listener, clear the activity's mContent and drop the references
 * before the superclass unbinds its own views.
 */
package app.ui.chat.merchant;

import android.view.View;

import androidx.annotation.UiThread;

import app.ui.AbsBasePublishActivity_ViewBinding;

import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class GroupGoodsCommentDialogActivity_ViewBinding extends AbsBasePublishActivity_ViewBinding {
    private GroupGoodsCommentDialogActivity target;
    private View submitView;
    private View closeView;

    private View likeView;

    private View unlikeView;

    private View blankView;

    @UiThread
    public GroupGoodsCommentDialogActivity_ViewBinding(GroupGoodsCommentDialogActivity target, View source) {
        // The superclass binds its own views first, before this class looks up its views.
        super(target, source);
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.chat_group_goods_comment_content, "field 'mContent'", android.widget.EditText.class);

        View view;


        view = Utils.findRequiredView(source, R.id.chat_group_goods_comment_submit, "method 'click_chat_group_goods_comment_submit'");
        this.submitView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another,
        // so a fast double tap does not submit the comment twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_chat_group_goods_comment_submit();
            }
        });


        view = Utils.findRequiredView(source, R.id.chat_group_goods_comment_close, "method 'click_chat_group_goods_comment_close'");
        this.closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_chat_group_goods_comment_close();
            }
        });


        view = Utils.findRequiredView(source, R.id.chat_group_goods_comment_like, "method 'click_chat_group_goods_comment_like'");
        this.likeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The like and unlike handlers receive the clicked view, because toggleOption
                // reads and changes that view's tag.
                target.click_chat_group_goods_comment_like(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.chat_group_goods_comment_unlike, "method 'click_chat_group_goods_comment_unlike'");
        this.unlikeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_chat_group_goods_comment_unlike(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.chat_group_goods_comment_blank, "method 'click_chat_group_goods_comment_blank'");
        this.blankView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_chat_group_goods_comment_blank();
            }
        });

    }

    @Override
    public void unbind() {
        GroupGoodsCommentDialogActivity target = this.target;
        // target works as the bound flag: it is null only after unbind, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mContent = null;

        submitView.setOnClickListener(null);
        submitView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        likeView.setOnClickListener(null);
        likeView = null;

        unlikeView.setOnClickListener(null);
        unlikeView = null;

        blankView.setOnClickListener(null);
        blankView = null;

        // Superclass unbinding runs last, after this class has cleared its own references.
        super.unbind();
    }
}
