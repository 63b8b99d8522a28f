/*
 * Abstract base for publish screens that adds an optional agreement checkbox, topic picker and
 * location picker, plus a required content view, on top of AbsBasePublishActivity. Submitting
 * checks the agreement box, then isSubmitValid, before the parent's startPublish runs. When the
 * upload finishes, onUploadSuccess passes the upload result through buildPublishWorld and
 * fillPublishWorld, which subclasses override to build and send their own Form. The location and
 * topics fields keep the picker results between launches, so each picker opens on the current
 * choice.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.base.listener.ActivityResultCallback;
import app.model2.Location;
import app.model2.PublishForm;
import app.model2.Topic;
import app.util.CollectionUtils;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public abstract class ActPublish2<Form extends PublishForm> extends AbsBasePublishActivity {
    @Nullable
    @BindView(R.id.publish_agree) CompoundButton vAgree;
    @Nullable @BindView(R.id.publish_topic) TextView tvTopics;
    @Nullable @BindView(R.id.publish_location) TextView tvLocation;
    List<Topic> topics;
    protected Location location;
    @BindView(R.id.publish_content) protected TextView tvContent;

    protected boolean hasContent() {
        // There is content when the draft reports some or at least one item has been added.
        return draft.hasContent() || getItems().size() > 0;
    }

    /**
     * Shows the chosen location's name or address; when there is none, it clears the text and the
     * location.
     */
    protected void updateLocationText() {
        if (location != null && tvLocation != null) {
            tvLocation.setText(location.nameOrAddress());
        } else {
            tvLocation.setText("");
            location = null;
        }
    }

    @Override
    public final void onUploadSuccess(UploadResult uploadResult) {
        this.fillPublishWorld(this.buildPublishWorld(uploadResult));
    }

    @Optional
    @OnClick(R.id.publish_location) void click_location() {
        getPageDelegate().startIntentRequest(ActMapLocate.createIntent(getContext(), location), new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent) {
                if (!success) return;
                // The location is reset before the intent is read, so a success that carries no
                // intent clears the earlier choice.
                location = null;
                if (intent != null) {
                    String json = intent.getStringExtra("location");
                    location = GsonUtils.fromJson(json, Location.class);
                }
                updateLocationText();
            }
        });
    }

    @Optional
    @OnClick(android.R.id.button1) void click_submit() {
        // A missing checkbox skips this check; a present but unchecked one blocks the submit.
        if (vAgree != null && !vAgree.isChecked()) {
            getPageDelegate().showToast("请先阅读服务协议");
            return;
        }
        if (isSubmitValid()) {
            super.startPublish();
        }
    }

    /**
     * Returns false by default, so submit does nothing unless a subclass overrides this.
     */
    boolean isSubmitValid() {
        return false;
    }

    @Optional
    @OnClick(R.id.publish_topic) void click_topic() {
        getPageDelegate().startIntentRequest(ActTopics.newIntent(getContext(), true,  topics), new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent) {
                if(!success) return;
                String value = intent == null ? null : intent.getStringExtra("topics");
                // The picked topics replace the old list. The label joins each topic's string form
                // with "|", so topics A and B show as "A|B"; an empty or null list clears the
                // label.
                topics = GsonUtils.fromJson(value, Topic.List.class);
                value = CollectionUtils.isEmpty(topics) ? null : TextUtils.join("|", topics);
                tvTopics.setText(value);
            }
        });
    }

    protected void fillPublishWorld(Form publishWorld) {
    }

    /**
     * Returns null by default; subclasses build the Form from the upload result.
     */
    Form buildPublishWorld(UploadResult uploadResult) {
        return null;
    }

    @Override
    protected String getUploadingText() {
        return "正在发布";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
