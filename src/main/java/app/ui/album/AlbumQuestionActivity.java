/*
 * Edits the question and answer of an album publish form and hands the form back to the caller.
 * The form arrives as JSON under publishForm and prefills both fields. On the confirm button both
 * trimmed texts must be non-empty; they are then written into the form, which returns as JSON
 * under the same key with RESULT_OK.
 */
package app.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.AlbumPublishForm;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

/**
 * 提问
 */
public class AlbumQuestionActivity extends BaseActivity {

    private AlbumPublishForm publishForm;

    /**
     * The form travels as JSON under "publishForm", the key onCreate reads.
     */
    public static ContextClassHolder buildIntent(Activity activity, AlbumPublishForm publishForm) {
        ContextClassHolder rs = new ContextClassHolder(activity, AlbumQuestionActivity.class);
        rs.putExtra("publishForm", GsonUtils.toJson(publishForm));
        return rs;
    }

    @BindView(R.id.album_act_question_question)
    EditText mQuestionEditText;
    @BindView(R.id.album_act_question_answer)
    EditText mAnswerEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.album_act_question);

        String json = getIntent().getStringExtra("publishForm");
        // A missing or empty extra starts from a blank form, so the prefill checks below just
        // skip.
        publishForm = TextUtils.isEmpty(json) ? new AlbumPublishForm() : GsonUtils.fromJson(json, AlbumPublishForm.class);

        if (!TextUtils.isEmpty(publishForm.question)) {
            mQuestionEditText.setText(publishForm.question);
        }
        if (!TextUtils.isEmpty(publishForm.answer)) {
            mAnswerEditText.setText(publishForm.answer);
        }
    }

    @OnClick(android.R.id.button1)
    void click_rigth_text() {
        // Input is trimmed first, so whitespace-only text counts as empty and is rejected with a
        // toast.
        String question = mQuestionEditText.getText().toString().trim();
        String answer = mAnswerEditText.getText().toString().trim();

        if (TextUtils.isEmpty(question)) {
            getPageDelegate().showToast("请填写问题");
            return;
        }

        if (TextUtils.isEmpty(answer)) {
            getPageDelegate().showToast("请填写答案");
            return;
        }

        Intent intent = new Intent();
        publishForm.question = question;
        publishForm.answer = answer;

        intent.putExtra("publishForm", GsonUtils.toJson(publishForm));
        setResult(RESULT_OK, intent);
        finish();
    }
}
