/*
 * Binds the category screen's three level labels to fields of the activity and routes taps on the
 * three level rows and the complete button to its click methods. The constructor runs on the UI
 * thread with the inflated root view. unbind clears every field and detaches every listener, and a
 * second call throws.
 */
package app.ui.chat.merchant;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class SelectGoodsCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    private SelectGoodsCategoryActivity target;

    /**
     * These row views are kept only so unbind can detach their listeners.
     */
    private View level1Button;
    private View level2Button;
    private View level3Button;
    private View completeButton;

    @UiThread
    public SelectGoodsCategoryActivity_ViewBinding(final SelectGoodsCategoryActivity target, View source) {
        this.target = target;
        // A missing id fails at once with an error naming the quoted field or method, so the
        // layout and the activity's annotated members must stay in step.
        target.mLevelText1 = Utils.findRequiredViewAsType(source, R.id.chat_group_select_goods_category_1_text, "field 'mLevelText1'", TextView.class);
        target.mLevelText2 = Utils.findRequiredViewAsType(source, R.id.chat_group_select_goods_category_2_text, "field 'mLevelText2'", TextView.class);
        target.mLevelText3 = Utils.findRequiredViewAsType(source, R.id.chat_group_select_goods_category_3_text, "field 'mLevelText3'", TextView.class);

        level1Button = Utils.findRequiredView(source, R.id.chat_group_select_goods_category_1, "method 'click_chat_group_select_goods_category_1'");
        // Taps pass through a debouncing listener that drops a second tap arriving before the
        // first is handled, so a quick double tap runs the handler once.
        level1Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_select_goods_category_1();
            }
        });
        level2Button = Utils.findRequiredView(source, R.id.chat_group_select_goods_category_2, "method 'click_chat_group_select_goods_category_2'");
        level2Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_select_goods_category_2();
            }
        });
        level3Button = Utils.findRequiredView(source, R.id.chat_group_select_goods_category_3, "method 'click_chat_group_select_goods_category_3'");
        level3Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_select_goods_category_3();
            }
        });
        completeButton = Utils.findRequiredView(source, R.id.chat_group_select_goods_category_complete, "method 'click_chat_group_select_goods_category_complete'");
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_select_goods_category_complete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this.target is
        // nulled.
        SelectGoodsCategoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling first sends any later unbind into the exception branch.
            this.target = null;
            target.mLevelText1 = null;
            target.mLevelText2 = null;
            target.mLevelText3 = null;

            level1Button.setOnClickListener(null);
            level1Button = null;
            level2Button.setOnClickListener(null);
            level2Button = null;
            level3Button.setOnClickListener(null);
            level3Button = null;
            completeButton.setOnClickListener(null);
            completeButton = null;
        }
    }
}
