/*
 * Wraps AppCompatDialog so that window feature 1 is requested once, before any content is set or
 * any view is looked up, and so that the first onStart gives the window a ColorDrawable(0)
 * background and a wrap-content size. featureRequested is the shared flag that the findViewById
 * and all three setContentView overrides check before they delegate to the superclass.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    /**
     * Holds requestNoTitleFeature's result; if a subclass override returns false, the request is
     * tried again on the next content or lookup call.
     */
    boolean featureRequested;
    Drawable background;

    public BaseDialog(Context context) {
        super(context);
    }

    protected boolean requestNoTitleFeature() {
        supportRequestWindowFeature(1);
        return true;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (!featureRequested) {
            featureRequested = requestNoTitleFeature();
        }
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null background marks the first start, so the window background and size are set only
        // once per dialog instance.
        if (background == null) {
            getWindow().setBackgroundDrawable(background = new ColorDrawable(0));
            getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!featureRequested) {
            featureRequested = requestNoTitleFeature();
        }
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        if (!featureRequested) {
            featureRequested = requestNoTitleFeature();
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!featureRequested) {
            featureRequested = requestNoTitleFeature();
        }
        super.setContentView(view, params);
    }
}
