/*
 * Connects AddAddressActivity to its layout: it assigns the title bar and switch fields and hooks
 * the save button, region row and title right button to the matching click methods. Each clicked
 * view is kept in a field so unbind can detach its listener. unbind clears the fields, listeners
 * and target, and a second call throws.
 */
package app.ui.b2c.address;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.component.OkTitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View saveBtnView;
    private View regionView;
    private View titleRightView;

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of another type; the quoted text names the member in
        // the error.
        target.titleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'titleBar'", OkTitleBar.class);
        target.aSwitch = Utils.findRequiredViewAsType(source, R.id.b2c_address_add_default, "field 'aSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.b2c_address_add_save_btn, "method 'click_b2c_address_add_save_btn'");
        saveBtnView = view;
        // A debouncing listener ignores taps that come too fast after one another, so a double tap
        // does not call the save method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_address_add_save_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.b2c_address_add_region, "method 'click_b2c_address_add_region'");
        regionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_b2c_address_add_region();
            }
        });
        view = Utils.findRequiredView(source, android.R.id.button1, "method 'click_title_right'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click_title_right();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // The target is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.aSwitch = null;

        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        regionView.setOnClickListener(null);
        regionView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
