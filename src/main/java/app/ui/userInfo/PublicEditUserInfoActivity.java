/*
 * Edits one profile text, either the nickname (type "name") or the mood line (any other type),
 * using the type and starting text that start puts into the intent. onCreate reads both extras and
 * then calls setupViews, which needs them to build the screen. setupViews sets the title, a 16 or
 * 32 character limit and a live counter. The save button sends the trimmed text through
 * submitProfile. On success that refreshes the cached profile, posts a word refresh event when the
 * type is "sign", and closes the screen.
 */
package app.ui.userInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.adapter.WordListAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.ProfileForm;
import app.model2.event.word.WordRefreshEvent;
import app.util.LocationHelper;
import app.util.SimpleTextWatcher;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PublicEditUserInfoActivity extends BaseActivity {


    private OkTitleBar titleBar;
    private TextView saveButton;
    private EditText contentInput;
    private TextView countText;
    /**
     * Compared with equals in every branch, so the "type" extra must not be null.
     */
    private String type;
    /**
     * Never null after onCreate, which turns a null or empty extra into an empty string.
     */
    private String initialContent;

    private void setupViews() {

        titleBar = findViewById(R.id.okTitleBar);
        saveButton = (TextView) findViewById(R.id.tvSave);

        contentInput = (EditText) findViewById(R.id.feedback_content);
        countText = (TextView) findViewById(R.id.feedback_count);

        saveButton.setOnClickListener((view) -> {

            // Input that is only whitespace counts as empty: a toast repeats the screen title as a
            // prompt, and nothing is sent.
            if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {

                ToastUtils.show(getContext(), type.equals("name") ? "设置昵称" : "设置心情");

                return;

            }

            // do submit
            submitProfile();

        });

        if (type.equals("name")) {

            titleBar.getCenterView().setText("设置昵称");
            // The counter starts from the initial text; for example, a 5-character nickname shows
            // 5/16.
            countText.setText(initialContent.length() + "/16");
            // setFilters replaces any filters already on the field, so this length limit is the
            // only one applied.
            contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        } else {

            titleBar.getCenterView().setText("设置心情");
            countText.setText(initialContent.length() + "/32");
            contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }

        // Keeps the counter in step with every edit, including the setText below, and uses the
        // same limit as the filter.
        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                if (type.equals("name")) {
                    countText.setText(String.valueOf(s.length()) + "/16");

                } else {
                    countText.setText(String.valueOf(s.length()) + "/32");
                }
            }
        });

        // Done after the watcher is added so the counter updates; the cursor then goes to the end
        // of the text.
        this.contentInput.setText(initialContent);
        this.contentInput.requestFocus();
        this.contentInput.setSelection(contentInput.length());
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish, so the closing transition uses the fade animations.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    public void submitProfile() {
        ProfileForm form = new ProfileForm();

        // The same check as setupViews picks the form field: name for nicknames, sign for
        // everything else.
        if (type.equals("name")) {
            getPageDelegate().showLoading("更新昵称...");
            form.name = contentInput.getText().toString().trim();
        } else {
            getPageDelegate().showLoading("更新心情...");
            form.sign = contentInput.getText().toString().trim();
            // Coordinates go with the mood only when a local location is known; otherwise they
            // stay unset in the form.
            if (LocationHelper.getInstance().getLocalLocation() != null) {
                form.latitude = LocationHelper.getInstance().getLocalLocation().latitude;
                form.longitude = LocationHelper.getInstance().getLocalLocation().longitude;
            }
        }
        ApiRequests.editProfile(form, new ApiCallback(getContext()) {

            @Override
            public void onResponse(boolean success, String message, Object data) {

                // a null message hides the loading indicator
                getPageDelegate().showLoading(null);

                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }

                UserProfileManager.refreshProfile();

                // This checks for "sign" exactly, so a type that is neither "name" nor "sign" is
                // saved as a mood but posts no event.
                if (type.equals("sign")) {
                    EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_PRISE, WordListAdapter.TYPE_FRESH_ALL));

                }
                // The toast and finish run only after a successful save; a failure returns earlier
                // and keeps the screen open.
                ToastUtils.show(getPage(), "设置成功");
                finish();
            }
        });
    }


    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_public_edit_userinfo);
        setTranslucentStatus(true);
        type = getIntent().getStringExtra("type");
        initialContent = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(initialContent)) initialContent = "";

        setupViews();
    }

    /**
     * type picks which field is edited, and name becomes the starting text.
     */
    public static void start(Context context, String type, String name) {
        Intent starter = new Intent(context, PublicEditUserInfoActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }


}
