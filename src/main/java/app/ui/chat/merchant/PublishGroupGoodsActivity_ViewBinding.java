/*
 * Binds the goods publish screen's views to fields of the activity and routes taps on four option
 * rows and the save button to its click methods, on top of what the base publish binding sets up.
 * The constructor runs on the UI thread with the inflated root view. unbind reverses every
 * assignment and listener, then delegates to the base, and may be called only once.
 */
package app.ui.chat.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.ui.AbsBasePublishActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class PublishGroupGoodsActivity_ViewBinding extends AbsBasePublishActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PublishGroupGoodsActivity target;

    /**
     * These row views are kept only so unbind can detach their listeners.
     */
    private View priceLayout;
    private View discountLayout;
    private View typeLayout;
    private View linkLayout;
    private View saveButton;

    @UiThread
    public PublishGroupGoodsActivity_ViewBinding(final PublishGroupGoodsActivity target, View source) {
        // The base binding handles the shared publish views; this constructor adds only the
        // goods-specific ones.
        super(target, source);
        this.target = target;
        // Each lookup fails at once with an error naming the quoted field when the id is missing
        // from the layout, so the layout and the activity's fields must stay in step.
        target.mGoodsContentText = Utils.findRequiredViewAsType(source, R.id.chat_group_add_goods_content, "field 'mGoodsContentText'", EditText.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.chat_group_add_goods_discount_text, "field 'discountText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.chat_group_add_goods_price_text, "field 'priceText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.chat_group_add_goods_type_text, "field 'typeText'", TextView.class);
        target.linkText = Utils.findRequiredViewAsType(source, R.id.chat_group_add_goods_link_text, "field 'linkText'", TextView.class);

        // The price row calls the method named after the price text, not after the layout. Each
        // listener is debounced so that a rapid second tap is dropped.
        priceLayout = Utils.findRequiredView(source, R.id.chat_group_add_goods_price_layout, "method 'click_chat_group_add_goods_price_text'");
        priceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_add_goods_price_text();
            }
        });
        discountLayout = Utils.findRequiredView(source, R.id.chat_group_add_goods_discount_layout, "method 'click_chat_group_add_goods_discount_layout'");
        discountLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_add_goods_discount_layout();
            }
        });
        typeLayout = Utils.findRequiredView(source, R.id.chat_group_add_goods_type_layout, "method 'click_chat_group_add_goods_type_layout'");
        typeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_add_goods_type_layout();
            }
        });
        linkLayout = Utils.findRequiredView(source, R.id.chat_group_add_goods_link_layout, "method 'click_chat_group_add_goods_link_layout'");
        linkLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_add_goods_link_layout();
            }
        });
        saveButton = Utils.findRequiredView(source, R.id.chat_group_add_goods_btn_save, "method 'click_chat_group_add_goods_btn_save'");
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click_chat_group_add_goods_btn_save();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        PublishGroupGoodsActivity target = this.target;
        if (target == null) {
            // A second unbind lands here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mGoodsContentText = null;
            target.discountText = null;
            target.priceText = null;
            target.typeText = null;
            target.linkText = null;

            this.priceLayout.setOnClickListener(null);
            this.priceLayout = null;
            this.discountLayout.setOnClickListener(null);
            this.discountLayout = null;
            this.typeLayout.setOnClickListener(null);
            this.typeLayout = null;
            this.linkLayout.setOnClickListener(null);
            this.linkLayout = null;
            this.saveButton.setOnClickListener(null);
            this.saveButton = null;
            // Base bindings are released only after this screen's own.
            super.unbind();
        }
    }
}
