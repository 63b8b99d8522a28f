/*
 * Wires an ActPublishTask to its layout. The constructor looks up each required view, stores seven
 * of them in the target's fields and gives four views debouncing click listeners that call the
 * target's handlers. The listener views are kept in fields so unbind can detach them. unbind nulls
 * the fields and listeners and throws if it runs a second time.
 */
package app.ui.task.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.RadioListRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

/**
 * Binds the cover, preset list, requirement, agreement, free amount / count inputs and the pay
 * label, and connects help, material, cover and publish to their handlers. The cover card carries
 * two handlers, called in declaration order.
 */
public class ActPublishTask_ViewBinding implements Unbinder {
    /**
     * This field is null once unbind has run, and it is what the second-call check tests.
     */
    private ActPublishTask target;

    private View helpView;
    private View sourceView;
    private View picCardView;
    private View publishView;

    @UiThread
    public ActPublishTask_ViewBinding(final ActPublishTask target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails here at bind time.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_publish_task_pic_show, "field 'mImageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_publish_task_radio_list, "field 'recyclerView'", RadioListRecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'tvContent'", EditText.class);
        target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.publish_agree, "field 'mAgreeCheckBox'", CheckBox.class);
        target.mMoneyText1 = Utils.findRequiredViewAsType(source, R.id.id_publish_task_money_text_1, "field 'mMoneyText1'", EditText.class);
        target.mCountText1 = Utils.findRequiredViewAsType(source, R.id.id_publish_task_count_text_1, "field 'mCountText1'", EditText.class);
        target.payAmount = Utils.findRequiredViewAsType(source, R.id.id_publish_task_pay_amount, "field 'payAmount'", TextView.class);
        helpView = Utils.findRequiredView(source, R.id.publish_task_help, "method 'click_helper'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_helper();
            }
        });
        // click_sucai receives the clicked view, unlike the help and publish handlers.
        sourceView = Utils.findRequiredView(source, R.id.publish_task_upload_srouce, "method 'click_sucai'");
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_sucai(p0);
            }
        });
        // Every debounced click on the cover card runs click_upload_pic and then click_uploadImage
        // with the clicked view.
        picCardView = Utils.findRequiredView(source, R.id.id_publish_task_pic_card, "method 'click_upload_pic' and method 'click_uploadImage'");
        picCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_upload_pic();
                target.click_uploadImage(p0);
            }
        });
        // The publish button has no field, only the preparePublish handler.
        publishView = Utils.findRequiredView(source, R.id.publish_task_happy, "method 'preparePublish'");
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.preparePublish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is held in a local because the field is nulled before the views are
            // cleared.
            ActPublishTask target = this.target;
            this.target = null;
            target.mImageView = null;
            target.recyclerView = null;
            target.tvContent = null;
            target.mAgreeCheckBox = null;
            target.mMoneyText1 = null;
            target.mCountText1 = null;
            target.payAmount = null;
            // Listeners are removed so the anonymous classes no longer hold the target.
            helpView.setOnClickListener(null);
            helpView = null;
            sourceView.setOnClickListener(null);
            sourceView = null;
            picCardView.setOnClickListener(null);
            picCardView = null;
            publishView.setOnClickListener(null);
            publishView = null;
        }
    }
}
