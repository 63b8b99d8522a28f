/*
 * Binds the views and click handlers of ActPublishAdvGoods after the parent binding has bound the
 * inherited ones, and undoes both in unbind. Each required lookup throws if the id is missing from
 * the inflated layout, and each clickable row gets a debouncing listener that calls the matching
 * click method on the target. The clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package app.ui.advertisement.publish;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.ui.ActPublish2_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class ActPublishAdvGoods_ViewBinding extends ActPublish2_ViewBinding {
    /**
     * Nulled in unbind; a null here is how a second unbind is detected.
     */
    private ActPublishAdvGoods target;

    private View priceLayout;
    private View typeLayout;
    private View linkLayout;
    private View locationLayout;
    private View saveButton;

    @UiThread
    public ActPublishAdvGoods_ViewBinding(ActPublishAdvGoods target, View source) {
        // The parent binding runs first, so inherited fields are bound before the ones declared
        // here.
        super(target, source);

        this.target = target;

        target.locationText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_location_text, "field 'locationText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_price_text, "field 'priceText'", TextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_type_text, "field 'typeText'", TextView.class);
        target.linkText = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_link_text, "field 'linkText'", TextView.class);
        target.btnOnline = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_online, "field 'btnOnline'", RadioButton.class);
        target.btnOffline = Utils.findRequiredViewAsType(source, R.id.id_publish_ad_goods_offline, "field 'btnOffline'", RadioButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_publish_ad_goods_price_layout, "method 'click_price_layout'");
        this.priceLayout = view;
        // The debouncing listener ignores a click that arrives before the main thread's next
        // message, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_price_layout();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_publish_ad_goods_type_layout, "method 'click_type_layout'");
        this.typeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_type_layout();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_publish_ad_goods_link_layout, "method 'click_link_layout'");
        this.linkLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_link_layout();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_publish_ad_goods_location_layout, "method 'click_location_layout'");
        this.locationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_location_layout();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_publish_ad_goods_btn_save, "method 'click_save_btn'");
        this.saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_save_btn();
            }
        });
    }

    @Override
    public void unbind() {
        ActPublishAdvGoods target = this.target;
        // A second unbind throws instead of silently touching views that were already released.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.locationText = null;
        target.priceText = null;
        target.typeText = null;
        target.linkText = null;
        target.btnOnline = null;
        target.btnOffline = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity.
        this.priceLayout.setOnClickListener(null);
        this.priceLayout = null;

        this.typeLayout.setOnClickListener(null);
        this.typeLayout = null;

        this.linkLayout.setOnClickListener(null);
        this.linkLayout = null;

        this.locationLayout.setOnClickListener(null);
        this.locationLayout = null;

        this.saveButton.setOnClickListener(null);
        this.saveButton = null;

        // The parent unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
