/*
 * Lets the user pick a privacy type for an AlbumPublishForm that passes between screens as JSON in
 * the "publishForm" extra. onCreate decodes that form, or starts a new one with album_type 1. Once
 * content is ready, the types come from AlbumManager and fill a list in which the row whose key
 * matches album_type is checked. Choosing type 4 also opens AlbumQuestionActivity, whose result
 * either replaces the form or sets the choice back to 1. Submit returns the current form as JSON
 * with RESULT_OK and closes the screen.
 */
package app.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.AlbumPublishForm;
import app.util.album.AlbumManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class SelectAlbumPrivacyActivity extends BaseActivity {
    private AlbumPublishForm publishForm;

    @BindView(R.id.privacy_list) RecyclerView mRecyclerView;

    @OnClick(R.id.privacy_submit)
    void click_privacy_submit() {
        Intent intent = new Intent();
        intent.putExtra("publishForm", GsonUtils.toJson(publishForm));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // The callback gives a success flag, a message shown as a toast on failure, and the loaded
        // type list.
        AlbumManager.getInstance().loadTypes((r, m, ld)->{
            if (!r) {
                getPageDelegate().showToast(m);
                return;
            }
            setupPrivacyList(ld);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pf = getIntent().getStringExtra("publishForm");
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either way the
        // form starts fresh with type 1 checked.
        if (TextUtils.isEmpty(pf)) {
            publishForm = new AlbumPublishForm();
            publishForm.album_type = 1;
        } else {
            publishForm = GsonUtils.fromJson(pf, AlbumPublishForm.class);
        }
        super.setContentView(R.layout.album_act_create_privacy);
    }

    public static ContextClassHolder createIntent(Activity activity, AlbumPublishForm publishForm) {
        ContextClassHolder contextClassHolder = new ContextClassHolder(activity, SelectAlbumPrivacyActivity.class);
        contextClassHolder.putExtra("publishForm", GsonUtils.toJson(publishForm));
        return contextClassHolder;
    }

    private void setupPrivacyList(List<Album.Type> types) {
        mRecyclerView.setAdapter(new ClickItemAdapter<Album.Type>(R.layout.item_privacy, types) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, Album.Type item) {
                // Only rows whose key equals the form's album_type are checked; for example, a
                // form with album_type 1 checks just the row with key 1.
                holder.setChecked(R.id.item_privacy_check, item.key == publishForm.album_type);
                holder.setText(R.id.item_privacy_name, item.name);
                holder.setText(R.id.item_privacy_hint, item.label);
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                Album.Type ac = getItem(position);
                publishForm.album_type = ac.key;
                // Redrawing every row moves the check mark from the old choice to the new one.
                notifyDataSetChanged();
                if (publishForm.album_type == 4) {
                    ContextClassHolder req = AlbumQuestionActivity.buildIntent(SelectAlbumPrivacyActivity.this, publishForm);
                    SelectAlbumPrivacyActivity.this.getPageDelegate().startIntentRequest(req, new ActivityResultCallback() {
                        @Override
                        public void onResult(boolean successful, Intent data) {
                            if (successful) {
                                String pfx = data.getStringExtra("publishForm");
                                if (!TextUtils.isEmpty(pfx)) {
                                    // The question screen's form replaces the local one whole, so
                                    // everything it set comes back; an empty extra keeps the
                                    // current form with type 4.
                                    publishForm = GsonUtils.fromJson(pfx, AlbumPublishForm.class);
                                }
                            } else {
                                // Without a successful result the choice falls back to type 1, and
                                // the list is redrawn to match.
                                publishForm.album_type = 1;
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }
}
