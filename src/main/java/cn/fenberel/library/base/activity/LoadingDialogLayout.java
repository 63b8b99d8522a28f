/*
 * Vertical, centred content for LoadingDialog. It holds a spinner with the dialog's message view
 * below it, and its padding and gap scale with the dialog's scale factor.
 */
package cn.fenberel.library.base.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

class LoadingDialogLayout extends LinearLayout {
    final LoadingDialog dialog;
    final float scale;

    LoadingDialogLayout(LoadingDialog dialog, Context context, float scale) {
        super(context);
        this.dialog = dialog;
        this.scale = scale;
        // 10 units at the dialog's scale, for example 30 px at scale 3.0; the same value is the
        // gap above the message.
        final int padding = (int) (scale * 10);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(getContext()));
        // Adds the dialog's own message view, so later setMessage calls change what this layout
        // shows.
        addView(dialog.messageView, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {
            {
                topMargin = padding;
            }
        });
        // Matches visibility to any text set before the dialog was first shown.
        if (TextUtils.isEmpty(dialog.messageView.getText())) {
            dialog.messageView.setVisibility(GONE);
        } else {
            dialog.messageView.setVisibility(VISIBLE);
        }
    }
}
