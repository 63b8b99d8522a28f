package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.api.ApiRequests;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.BaseActivity;

import com.ruffian.library.widget.RTextView;

/**
 * 发送分享通知的弹窗
 */
public class ShareNoticeDialog {

    private Dialog dialog;
    private RTextView cancelView;
    private RTextView sendView;
    private EditText editText;
    private String targetId;
    BaseActivity context;
    private String defaultText;

    public ShareNoticeDialog(@NonNull BaseActivity context, String targetId, String defaultText) {
        this.context = context;
        this.targetId = targetId;
        this.defaultText = defaultText;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_send_phone);
        // A transparent window background lets the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    public void initView() {
        editText = dialog.findViewById(R.id.etPublicShareNotice);
        editText.setText(defaultText);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Send availability follows whether the field has any text.
                updateSendState(!TextUtils.isEmpty(editText.getText().toString()));
            }
        });

        cancelView = dialog.findViewById(R.id.tvPublicShareCancer);
        sendView = dialog.findViewById(R.id.tvPublicShareSend);
        sendView.setOnClickListener(v -> {

        });

        cancelView.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(context);
            dialog.dismiss();
        });

        // The selected state marks send as unavailable. Non-empty default text gets a working send
        // action right away.
        if (TextUtils.isEmpty(defaultText)) {
            sendView.setSelected(true);
        } else {
            sendView.setSelected(false);
            sendView.setOnClickListener(v -> {
                KeyboardUtils.hideSoftInput(context);
                // Until the text is edited, ToastStringCallback handles the reply. After any edit,
                // updateSendState installs ErrorToastCallback instead.
                ApiRequests.sendVerifyCode(editText.getText().toString(), targetId, new ToastStringCallback(this));
                // Closes at once without waiting for the reply.
                dialog.dismiss();
            });
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * true means the field has text: send is shown unselected and sends on tap. false removes the
     * listener, so taps do nothing.
     */
    public void updateSendState(boolean autoChecked) {
        sendView.setSelected(!autoChecked);
        if (autoChecked) {
            sendView.setOnClickListener(v -> {
                KeyboardUtils.hideSoftInput(context);
                ApiRequests.sendVerifyCode(editText.getText().toString(), targetId, new ErrorToastCallback(this));
                dialog.dismiss();
            });
        } else {
            sendView.setOnClickListener(null);
        }
    }

}
