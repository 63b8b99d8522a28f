/*
 * Spinner-and-message dialog matching LoadingDialog, used by PageDelegate.toggleLoading. It also
 * clears FLAG_DIM_BEHIND so nothing behind it is darkened. Its message view is created in the
 * constructor and handed to TransparentLoadingDialogLayout in onCreate.
 */
package cn.fenberel.library.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

class TransparentLoadingDialog extends ProgressDialog {

    TextView messageView;

    TransparentLoadingDialog(PageDelegate delegate, Context context) {
        super(context);
        messageView = new TextView(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A 720×1280 screen gives a scale of 2.0, a window 360 pixels wide and 20-pixel padding.
        float scale = screenWidth / 360;
        setContentView(new TransparentLoadingDialogLayout(this, getContext(), scale));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = (int) (180 * scale);
            attributes.dimAmount = 0;
        }
        // Clears the dimming flag as well as setting dimAmount to zero, so the content behind
        // stays undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * An empty or null message hides the view without clearing its text, and super is never
     * called.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

}
