package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import cn.fenberel.app.R;

import java.util.HashMap;

/**
 * 底部弹框基类
 */

public class BaseBottomDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleView, messageView, hintView, confirmView;
    public EditText editView;
    public View contentView, cancelView;
    public RecyclerView listView;

    /**
     * clickCount doubles as the layout resource id returned by getLayoutRes, where 0 means the
     * default frame. pendingCount is how many more clicks may happen before a click dismisses.
     */
    int clickCount, pendingCount;
    protected boolean initialized;

    private HashMap<View, OnDialogButtonClickListener> clickActions = new HashMap<>();

    public BaseBottomDialog(Context context) {
        super(context);
    }

    public void bindViews(View contentView) {
        cancelView = contentView.findViewById(R.id.dialog_cancel);
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.dialog_message);
        editView = contentView.findViewById(R.id.dialog_edit);
        hintView = contentView.findViewById(R.id.dialog_hint);
        listView = contentView.findViewById(R.id.dialog_list);
        confirmView = contentView.findViewById(R.id.dialog_confirm);
        cancelView.setOnClickListener(this);
    }

    /**
     * Inflates only once; later calls change nothing. A custom layout must contain every id used
     * in bindViews, because hideAllViews touches each of those views.
     */
    public BaseBottomDialog createContent() {
        if (this.contentView == null) {
            ViewGroup contentGroup = super.findViewById(android.R.id.content);
            LayoutInflater inflater = getLayoutInflater();
            int layoutResid = getLayoutRes();
            if (0 != layoutResid) {
                contentView = inflater.inflate(layoutResid, contentGroup, false);
            } else {
                contentView = inflater.inflate(R.layout.bottom_dialog_base_frame, contentGroup, false);
                // The default content is inflated into the frame's dialog_content_group.
                inflater.inflate(R.layout.bottom_dialog_base_content, (ViewGroup) contentView.findViewById(R.id.dialog_content_group));
            }
            bindViews(contentView);
            hideAllViews();
        }
        return this;
    }

    /**
     * clickCount starts at 0, so the default frame is used unless clickCount is set.
     */
    public int getLayoutRes() {
        return clickCount;
    }

    public BaseBottomDialog hideAllViews() {
        titleView.setVisibility(View.GONE);
        editView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        ViewUtils.setMaxInputLength(messageView, 0);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The button listener runs before the dismiss decision. With pendingCount 2, the first two
        // clicks keep the dialog open and the third dismisses it.
        OnDialogButtonClickListener listener = clickActions.get(v);
        if (listener != null) listener.onButtonClick(this, v.getId());
        if (pendingCount <= 0) this.dismiss();
        else pendingCount--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If setContentView ran earlier, initialized is already true and the caller's view is
        // kept.
        if (!initialized) createContent();
        if (!initialized) super.setContentView(contentView);
        initialized = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reapplied on every start: full width, height wrapping the content, anchored at the
        // bottom.
        if (getWindow() != null) {
            getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates against the content frame without attaching, so the root's XML layout params
        // apply. It is routed through the two-argument overload so the views get bound.
        ViewGroup contentGroup = super.findViewById(android.R.id.content);
        View view = getLayoutInflater().inflate(layoutResID, contentGroup, false);
        setContentView(view, view.getLayoutParams());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Only a null title hides the view; an empty string keeps it visible.
        titleView.setVisibility(null == title ? View.GONE : View.VISIBLE);
    }

    public void show() {
        super.show();
    }

    @Override
    public void setContentView(@NonNull View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        setContentView(view, params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        // Marking initialized stops onCreate from replacing this view. The layout must contain
        // dialog_cancel, which gets the click listener.
        super.setContentView(view, params);
        initialized = true;
        contentView = view;
        bindViews(contentView);
    }

    public interface OnDialogButtonClickListener {
        void onButtonClick(BaseBottomDialog dialog, int buttonId);
    }
}
