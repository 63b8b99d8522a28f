/*
 * A pay-password dialog docked at the bottom of the screen, with a digit field (editLayout), a
 * message line, a cancel button and a forgot-password link. inflate creates the views during
 * onCreate, so callers can reach the public view fields only after show. The transfer dialogs then
 * set messageView and attach a watcher to editLayout's edit field.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.component.BitsLayout;
import app.content.ContextClassHolder;
import app.ui.ActPayPwd;

import cn.fenberel.app.R;

public class PayPasswordDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    public View rootView;
    public View cancelButton;
    public TextView titleView;
    public TextView hintView;
    public TextView messageView;
    public BitsLayout editLayout;
    private TextView forgetButton;

    public PayPasswordDialog(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Calling this again returns this without inflating, because rootView is checked first. The
     * throwaway FrameLayout gives the inflater a parent for resolving the root's layout
     * parameters, while passing false keeps the view detached for setContentView.
     */
    public PayPasswordDialog inflate() {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(
                    R.layout.dialog_pay_pwd,
                    new FrameLayout(getContext()),
                    false
            );
            cancelButton = rootView.findViewById(R.id.dialog_cancel);
            titleView = rootView.findViewById(R.id.dialog_title);
            hintView = rootView.findViewById(R.id.dialog_hint);
            messageView = rootView.findViewById(R.id.dialog_message);
            editLayout = (BitsLayout) rootView.findViewById(R.id.dialog_edit);
            forgetButton = rootView.findViewById(R.id.tvForgetPasword);

            cancelButton.setOnClickListener(this);
            forgetButton.setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        }else if(v == forgetButton){
            // The dialog stays open while the password activity starts.
            new ContextClassHolder(context, ActPayPwd.class).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here means the views exist from the first show onward; a later onCreate reuses
        // the same rootView.
        inflate();
        setContentView(rootView);
        // Three calls with delays of 100, 300 and 500 ms (i * 200 + 100 for i = 0, 1, 2).
        for (int i = 0; i < 3; i++)
            editLayout.schedule(i * 200 + 100);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getWindow() != null) {
            // Full width, content height, docked at the bottom.
            getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleView exists only after inflate, so call this after show(). A null title hides the
        // view.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
