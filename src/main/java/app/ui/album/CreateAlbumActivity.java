/*
 * Lets the user create an album: they enter a name and pick a type on SelectAlbumPrivacyActivity,
 * and on submit the form goes to AlbumApi.publishAlbum. The AlbumPublishForm field is the state
 * shared by the type picker, updateViews and submit. On success, empty fields of the returned
 * album are filled from the form, a refresh flag is set on UserCollectionFragment, and the album
 * is returned to the caller as extras before the screen finishes.
 */
package app.ui.album;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.AlbumPublishForm;
import app.ui.UserCollectionFragment;
import app.util.album.AlbumManager;
import app.util.album.AlbumUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class CreateAlbumActivity extends BaseActivity {
    @BindView(R.id.album_act_create_name)
    EditText mAlbumName;
    @BindView(R.id.album_act_create_type)
    TextView mAlbumType;

    private AlbumPublishForm albumPublishForm = new AlbumPublishForm();
    /**
     * Starts as the default type so the form and label have a valid value before any picker result
     * arrives.
     */
    private Album.Type albumType = AlbumUtils.defaultType(null);

    /**
     * Resolves the form's type key through AlbumManager; if the key it gets back differs, the form
     * takes that key, so the submitted key always matches the name on the label.
     */
    private void updateViews() {
        albumType = AlbumManager.getInstance().findType(albumPublishForm.album_type);
        if (albumType.key != albumPublishForm.album_type) {
            albumPublishForm.album_type = albumType.key;
        }

        mAlbumType.setText(albumType.name);
    }

    @OnClick(R.id.album_act_create_complete_btn)
    void click_album_act_create_complete_btn() {
        // The title is read from the text field only at submit time, so replacing the form from
        // the picker result does not lose what the user typed.
        albumPublishForm.title = mAlbumName.getText().toString().trim();
        if (TextUtils.isEmpty(albumPublishForm.title)) {
            getPageDelegate().showToast("请填写相册名称");
            return;
        }

        getPageDelegate().updateLoadingDialog("", true);
        AlbumApi.publishAlbum(albumPublishForm, new ApiCallback<Album.AlbumItem>(this) {
            @Override
            public void onResponse(boolean ok, String message, Album.AlbumItem albumItem) {
                getPageDelegate().updateLoadingDialog(null, true);

                if (!ok) {
                    getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                getPageDelegate().showToast("新建相册成功");
                Intent data = new Intent();
                data.putExtra("album_id", albumItem.id);
                // Fields the server leaves out are filled locally: a null title takes the typed
                // name, a type of 0 takes the form's type and the label text, and a null is_system
                // becomes "2".
                if (albumItem.title == null) albumItem.title = albumPublishForm.title;
                if (albumItem.album_type == 0) {
                    albumItem.album_type = albumPublishForm.album_type;
                    albumItem.album_type_text = mAlbumType.getText().toString();
                }
                if (albumItem.is_system == null) {
                    albumItem.is_system = "2";
                }
                // Static flag set before finishing so the collection screen can tell its album
                // list needs reloading.
                UserCollectionFragment.refreshAlbum = true;
                data.putExtra("album_name", albumItem.title);
                // The caller gets the id, the name and the whole album as JSON.
                data.putExtra("album", GsonUtils.toJson(albumItem));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @OnClick(R.id.album_act_create_type_layout)
    void click_album_act_create_type_layout() {
        // The picker receives the current form and returns the chosen form as a "publishForm" JSON
        // extra.
        ContextClassHolder classHolder = SelectAlbumPrivacyActivity.createIntent(this, albumPublishForm);
        getPageDelegate().startIntentRequest(classHolder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent data) {
                if (success) {
                    String formJson = data.getStringExtra("publishForm");
                    if (!TextUtils.isEmpty(formJson)) {
                        // The whole form is replaced by the returned one; updateViews then runs
                        // even if no JSON came back, to re-check the type key.
                        albumPublishForm = GsonUtils.fromJson(formJson, AlbumPublishForm.class);
                    }
                    updateViews();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.album_act_create);

        // Writes the default type into the new form and shows its name; this needs mAlbumType to
        // be bound by the time setContentView returns.
        albumPublishForm.album_type = albumType.key;
        mAlbumType.setText(albumType.name);
    }

    public static ContextClassHolder newIntent(Context context) {
        return new ContextClassHolder(context, CreateAlbumActivity.class);
    }
}
