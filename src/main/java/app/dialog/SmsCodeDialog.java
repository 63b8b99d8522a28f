/*
 * Presents a centered verification-code dialog: a shared frame layout with the SMS content
 * inflated into its content group. buildView creates every view once and exposes them as public
 * fields, so callers can call buildView, set the phone text, start the countdown and attach a
 * submit handler before showing. onCreate repeats buildView, which is then a no-op, and installs
 * the root. Only the cancel view is handled here, and it dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.component.CountDownTextView;

import cn.fenberel.app.R;

/**
 * 验证码弹窗
 */

public class SmsCodeDialog extends BaseDialog implements View.OnClickListener {

    public View cancelView;
    public TextView titleText;

    public TextView phoneText;
    public CountDownTextView countDownText;
    public TextView codeEdit, submitText;

    public View rootView;

    public SmsCodeDialog(Context context) {
        super(context);
    }

    /**
     * Inflating against a throwaway FrameLayout without attaching keeps the root's XML layout
     * parameters; the SMS layout is then attached inside dialog_content_group.
     */
    public SmsCodeDialog buildView() {
        // Guarded so repeated calls keep the same views and listeners.
        if (rootView == null) {
            FrameLayout parentView = new FrameLayout(getContext());
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_frame, parentView, false);
            View.inflate(getContext(), R.layout.dialog_sms_code, (ViewGroup) rootView.findViewById(R.id.dialog_content_group));
            cancelView = rootView.findViewById(R.id.dialog_cancel);
            titleText = (TextView) rootView.findViewById(R.id.dialog_title);

            phoneText = (TextView) rootView.findViewById(R.id.dialog_sms_code_phone);
            countDownText = (CountDownTextView) rootView.findViewById(R.id.dialog_sms_code_count);
            codeEdit = (TextView) rootView.findViewById(R.id.dialog_sms_code_edit);
            submitText = (TextView) rootView.findViewById(R.id.dialog_sms_code_submit);
            cancelView.setOnClickListener(this);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Other views reach this method only if a caller registers the dialog on them, and their
        // clicks are ignored.
        if (v == cancelView) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
        setContentView(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getWindow can return null, in which case the window settings are skipped; otherwise the
        // dialog asks for full width, wrapped height and center gravity.
        if (getWindow() != null) {
            getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Needs buildView to have run, since titleText is null before that; a null title hides the
     * title row instead of showing empty text.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title == null) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }
}
