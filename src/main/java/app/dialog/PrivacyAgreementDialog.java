/*
 * Wraps a plain Dialog that asks the user to accept the user service agreement and the privacy
 * policy. The constructor inflates the layout, clears the window background and wires the views,
 * so show() only has to display it. The cancel button calls onFail and the agree button calls
 * onSuccess; neither click dismisses the dialog here. The explanatory sentence gets coloured
 * clickable spans over the two bracketed titles, and each span opens the matching agreement page
 * in ActWeb without a token.
 */
package app.dialog;

import app.api.ApiRequest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.ui.ActWeb;

import cn.fenberel.app.R;

public class PrivacyAgreementDialog {
    private Context context;
    private Dialog dialog;

    private BaseActivity basePresenter;
    private AgreementCallback callback;

    private TextView agreementText;
    private TextView cancelView;
    private TextView agreeView;

    public PrivacyAgreementDialog(Context context, AgreementCallback callback) {
        this.context = context;
        dialog = new Dialog(context);
        basePresenter = basePresenter;
        this.callback = callback;
        dialog.setContentView(R.layout.dialog_xiaomi);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bindViews();
    }

    public void show() {
        dialog.show();
    }

    public void bindViews() {
        TextView mShareTitle = dialog.findViewById(R.id.tvTitle);
        LinearLayout mShareDataLayout = dialog.findViewById(R.id.lyShareData);
        agreementText = dialog.findViewById(R.id.tvbalance);

        cancelView = dialog.findViewById(R.id.cancel);
        agreeView = dialog.findViewById(R.id.agree);

        cancelView.setOnClickListener(v -> {
            if (callback != null)
                callback.onFail();
        });
        agreeView.setOnClickListener(v -> {
            // Unlike cancel, this calls the callback without a null check.
            callback.onSuccess();
        });

        // The span offsets index this exact string, with the end exclusive: 5 to 13 covers
        // 《用户服务协议》 and 14 to 20 covers 《隐私政策》. Editing the text means updating all four setSpan
        // calls.
        SpannableString spanString = new SpannableString("阅读完整的《用户服务协议》和《隐私政策》说明了解详情");
        // 设置文字颜色
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击跳转
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
                // The two spans differ only in the code parameter (xieyi here, yinsi below) and in
                // the page title.
                builder.setUrl(ApiRequest.mediaUrl("/agreement?code=xieyi"));
                builder.setTitle("用户服务协议");
                builder.setNeedToken(false);
                builder.start();
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
                builder.setUrl(ApiRequest.mediaUrl("/agreement?code=yinsi"));
                builder.setTitle("隐私协议");
                builder.setNeedToken(false);
                builder.start();
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spanString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the
        // coloured titles would not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface AgreementCallback {
        void onSuccess();

        void onFail();
    }
}
