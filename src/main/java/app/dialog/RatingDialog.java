/*
 * Shows a non-cancelable rating popup from layout dialog_audit_rating, with a RatingBar, a score
 * label, and submit and cancel buttons. initView inflates and wires the views once. onCreate calls
 * it and sets the result as content through BaseDialog, and the label follows every rating change.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenberel.app.R;

public class RatingDialog extends BaseDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    public View cancelButton;
    public View submitButton;
    public RatingBar ratingBar;
    public TextView scoreText;
    public View contentView;

    public RatingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public float getScore() {
        // Returns 0 until initView has created the bar.
        return ratingBar == null ? 0 : ratingBar.getRating();
    }

    public RatingDialog initView() {
        // The null check lets callers run initView before show to reach the public views; the
        // later call from onCreate then reuses them.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.dialog_audit_rating, null);
            TextView msgView = (TextView) contentView
                    .findViewById(R.id.audit_rating_msg);
            scoreText = (TextView) contentView
                    .findViewById(R.id.audit_rating_score);
            ratingBar = (RatingBar) contentView
                    .findViewById(R.id.audit_rating_bar);

            submitButton = contentView.findViewById(R.id.audit_rating_submit);
            cancelButton = contentView.findViewById(R.id.audit_rating_cancel);

            cancelButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            ratingBar.setOnRatingBarChangeListener(this);
            scoreText.setText(String.valueOf(ratingBar.getRating()));
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only cancel is handled here; submit clicks reach this method but do nothing unless a
        // caller replaces submitButton's listener.
        if (v == cancelButton) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setContentView(contentView);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // String.valueOf on the float gives text such as "3.5" or "4.0".
        scoreText.setText(String.valueOf(rating));
    }
}
