/*
 * A BaseDialog whose content is inflated lazily: either the layout set through setLayoutRes or
 * useAlertLayout, or a default frame with a content layout nested inside it. Each setter first
 * ensures the content exists, then shows or hides one view depending on whether its text is null,
 * and records a button callback. A click on a bound view runs its recorded callback and then
 * dismisses the dialog unless pendingClicks is still positive. The setContentView overrides rebind
 * all view fields to whatever view is attached instead.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import cn.fenberel.app.R;

import java.util.HashMap;

/**
 * <p>统一提示框, 可以自定义样式, 也可直接调用内置样式</p>
 * <p>内置样式0: {@link R.layout#dialog_alert}</p>
 * <p>内置样式1: {@link R.layout#dialog_base_content} 嵌入 {@link R.layout#dialog_base_frame}</p>
 * */
public class CommonDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set to true once a view has been attached as the dialog's content, so onCreate does not
     * inflate or attach a second one.
     */
    protected boolean contentReady;
    /**
     * Keyed by the view that was clicked. The value may be null when a button was bound without a
     * callback.
     */
    private HashMap<View, OnButtonClickListener> buttonListeners = new HashMap<>();
    public EditText editText;
    /**
     * The number of clicks that leave the dialog open. While it is above 0, each click decrements
     * it; at 0 or below, a click dismisses. For example, with 2 the first two clicks keep the
     * dialog open and the third closes it.
     */
    int  pendingClicks;
    public View  contentView;
    public View      cancelView;
    public TextView  confirmView;
    public TextView  hintView;
    /**
     * 0 selects the default frame-plus-content pair in ensureContentView.
     */
    int layoutRes;
    public RecyclerView listView;
    public TextView messageView;
    public TextView titleView;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }
    /**
     * Inflates only once. The layout is inflated against android.R.id.content without attaching,
     * so its root layout params resolve against that parent. Afterwards every field is bound and
     * every optional view is hidden.
     */
    public CommonDialog ensureContentView() {
        if (this.contentView == null) {
            final ViewGroup parent = super.findViewById(android.R.id.content);
            final LayoutInflater inflater = this.getLayoutInflater();
            final int layoutRes = this.getLayoutRes();

            if (layoutRes != 0) {
                this.contentView = inflater.inflate(layoutRes, parent, false);
            } else {
                this.contentView = inflater.inflate(R.layout.dialog_base_frame, parent, false);
                // The two-argument inflate with a non-null root attaches the content layout inside
                // dialog_content_group of the frame.
                inflater.inflate(R.layout.dialog_base_content, (ViewGroup) this.contentView.findViewById(R.id.dialog_content_group));
            }

            this.bindViews(this.contentView);
            this.hideAllViews();
        }
        return this;
    }
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Every field is dereferenced directly, so the layout must contain all seven ids that
     * bindViews looks up.
     */
    public CommonDialog hideAllViews() {
        this.titleView.setVisibility(View.GONE);
        this.editText.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        this.hintView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.confirmView.setVisibility(View.GONE);
        this.cancelView.setVisibility(View.GONE);
        ViewUtils.setMaxInputLength(this.messageView, 0);
        return this;
    }
    public CommonDialog showNow() {
        this.show();
        return this;
    }
    /**
     * Takes effect only if called before the first setter, show() or onCreate, because
     * ensureContentView reads layoutRes only when it first inflates.
     */
    public CommonDialog useAlertLayout() {
        this.setLayoutRes(R.layout.dialog_alert);
        return this;
    }
    /**
     * The callback runs before the dismiss decision. For example, with pendingClicks at 0 the
     * callback runs and then the dialog closes.
     */
    @Override
    public void onClick(final View view) {
        final OnButtonClickListener listener = this.buttonListeners.get(view);
        if (listener != null) {
            listener.onButtonClick(this, view.getId());
        }
        if (this.pendingClicks <= 0) {
            this.dismiss();
        } else {
            --this.pendingClicks;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first check inflates the view if needed. The second attaches it only if no
        // setContentView call has already done so; that call sets contentReady and skips both.
        if (!this.contentReady) {
            this.ensureContentView();
        }
        if (!this.contentReady) {
            super.setContentView(this.contentView);
        }
        this.contentReady = true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start: the window fills the width, wraps the content's height and is
        // centered.
        if (this.getWindow() != null) {
            this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.getWindow().setGravity(Gravity.CENTER);
        }
    }


    @Override
    public void setContentView(final int layoutResId) {
        final ViewGroup parent = super.findViewById(android.R.id.content);
        this.setContentView(this.getLayoutInflater().inflate(layoutResId, parent, false), null);
    }

    @Override
    public void setTitle(final CharSequence title) {
        // Unlike setTitleText, this does not call ensureContentView, so titleView must already be
        // bound. A null title hides the view.
        this.titleView.setText(title);
        this.titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Fields whose ids are not in the view become null. Only cancelView gets the click listener
     * here; confirmView gets it through bindText.
     */
    public void bindViews(final View view) {
        this.cancelView = view.findViewById(R.id.dialog_cancel);
        this.titleView = view.findViewById(R.id.dialog_title);
        this.messageView = view.findViewById(R.id.dialog_message);
        this.editText = view.findViewById(R.id.dialog_edit);
        this.hintView = view.findViewById(R.id.dialog_hint);
        this.listView = view.findViewById(R.id.dialog_list);
        this.confirmView = view.findViewById(R.id.dialog_confirm);
        this.cancelView.setOnClickListener(this);
    }

    public CommonDialog setMessage(final CharSequence message) {
        this.ensureContentView();
        this.bindText(this.messageView, message, null);
        return this;
    }
    @Override
    public void setContentView(final View view) {
        this.setContentView(view, null);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.contentReady = true;
        this.contentView = view;
        this.bindViews(this.contentView);
    }

    public CommonDialog setTitleText(final CharSequence title) {
        this.ensureContentView();
        this.bindText(this.titleView, title, null);
        return this;
    }

    /**
     * A null adapter hides the list. A layout without dialog_list leaves listView null, and then
     * nothing happens.
     */
    public CommonDialog setAdapter(final RecyclerView.Adapter adapter) {
        this.ensureContentView();
        if (this.listView != null) {
            this.listView.setVisibility((adapter == null) ? View.GONE : View.VISIBLE);
            this.listView.setAdapter(adapter);
        }
        return this;
    }

    public CommonDialog setHint(final CharSequence message) {
        this.ensureContentView();
        this.bindText(this.hintView, message, null);
        return this;
    }

    public CommonDialog setConfirmButton(final CharSequence message, final OnButtonClickListener callback) {
        this.ensureContentView();
        this.bindText(this.confirmView, message, callback);
        return this;
    }

    public CommonDialog setEditText(final CharSequence message) {
        this.ensureContentView();
        this.bindText(this.editText, message, null);
        return this;
    }

    public CommonDialog setCancelButton(final CharSequence message, final OnButtonClickListener callback) {
        this.ensureContentView();
        this.bindText(this.cancelView, message, callback);
        return this;
    }

    /**
     * A null view is skipped. A null text hides the view. Views that are not TextViews only have
     * their visibility changed.
     */
    protected void bindText(final View v, final CharSequence charSequence, final OnButtonClickListener callback) {
        if (v == null) {
            return;
        }
        v.setVisibility(charSequence == null ? View.GONE : View.VISIBLE);
        if (v instanceof TextView) {
            ((TextView)v).setText(charSequence);
        }
        // The callback is stored even when null. The cancel and confirm views always get the click
        // listener so they can still dismiss; other views get it only when a callback is given.
        // For example, setHint("x") shows the hint, stores null and adds no click listener.
        this.buttonListeners.put(v, callback);
        if (callback != null || v == this.cancelView || v == this.confirmView) {
            v.setOnClickListener(this);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, int id);
    }
}
