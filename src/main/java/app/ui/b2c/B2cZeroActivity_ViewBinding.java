/*
 * Connects the views of B2cZeroActivity's layout to its package-private fields. The constructor
 * looks up each view by ID in the given root and assigns it, and unbind clears the same fields
 * again. No click listeners are attached here: the activity wires every click itself in
 * onContentReady. The two calls are meant to be paired, one binding followed by one unbind.
 */
package app.ui.b2c;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.component.PullRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenberel.app.R;

public class B2cZeroActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind; unbind uses it to detect a second call.
	 */
	private B2cZeroActivity target;

	@UiThread
	public B2cZeroActivity_ViewBinding(B2cZeroActivity target, View source) {
		this.target = target;

		// Each required lookup fails with an exception that names the field if the ID is absent or
		// the view has a different type, so the layout must contain all of these views.
		target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.publicRefresh, "field 'pullRefreshLayout'", PullRefreshLayout.class);
		target.pullRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.publicRefresh1, "field 'pullRefreshLayout1'", PullRefreshLayout.class);
		target.productListView = Utils.findRequiredViewAsType(source, R.id.b2c_act_list_view, "field 'productListView'", RecyclerView.class);
		target.bgImageView = Utils.findRequiredViewAsType(source, R.id.b2c_act_app_bar_bg, "field 'bgImageView'", ImageView.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.b2c_act_title, "field 'titleTextView'", TextView.class);
		target.backImageView = Utils.findRequiredViewAsType(source, R.id.b2c_act_back_img, "field 'backImageView'", ImageView.class);
		// Looked up without a type check, because the field is a plain View.
		target.bgShadow = Utils.findRequiredView(source, R.id.b2c_act_app_bar_bg_shadow, "field 'bgShadow'");
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
		target.tollbar = Utils.findRequiredViewAsType(source, R.id.tollbar, "field 'tollbar'", Toolbar.class);
		target.ivInvate = Utils.findRequiredViewAsType(source, R.id.ivInvate, "field 'ivInvate'", ImageView.class);
		target.ivRoul = Utils.findRequiredViewAsType(source, R.id.ivRoul, "field 'ivRoul'", TextView.class);
		target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
		target.tvChange1 = Utils.findRequiredViewAsType(source, R.id.tvChange1, "field 'tvChange1'", TextView.class);
		target.tvChange3 = Utils.findRequiredViewAsType(source, R.id.tvChange3, "field 'tvChange3'", TextView.class);
		target.tvChange11 = Utils.findRequiredViewAsType(source, R.id.tvChange11, "field 'tvChange11'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		B2cZeroActivity target = this.target;
		// A second unbind throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears every field set in the constructor so that the activity no longer refers to its
		// views.
		target.pullRefreshLayout = null;
		target.pullRefreshLayout1 = null;
		target.productListView = null;
		target.bgImageView = null;
		target.titleTextView = null;
		target.backImageView = null;
		target.bgShadow = null;
		target.rlTop = null;
		target.tollbar = null;
		target.ivInvate = null;
		target.ivRoul = null;
		target.tvChange = null;
		target.tvChange1 = null;
		target.tvChange3 = null;
		target.tvChange11 = null;
	}
}
