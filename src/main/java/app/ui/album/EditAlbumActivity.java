/*
 * Edits an existing album: it loads the album from an intent extra into an AlbumPublishForm, lets
 * the user rename it and change its type through SelectAlbumPrivacyActivity, and saves it with
 * AlbumApi.publishAlbum or deletes it with AlbumApi.deleteAlbums. The form is the shared state:
 * onCreate fills it, the picker replaces it, and updateViews keeps its type key in line with the
 * shown label. Both save and delete return the album id to the caller and finish, and a delete
 * also says it was a delete.
 */
package app.ui.album;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.dialog.AlertDialogBuilder;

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
import app.util.CollectionUtils;
import app.util.album.AlbumManager;
import app.util.album.AlbumUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class EditAlbumActivity extends BaseActivity {
    @BindView(R.id.album_edit_name)
    EditText mAlbumName;
    @BindView(R.id.album_edit_type)
    TextView mAlbumType;

    private AlbumPublishForm albumPublishForm = new AlbumPublishForm();
    private Album.Type albumType = AlbumUtils.defaultType(null);

    /**
     * Looks the form's type key up in AlbumManager and adopts the resolved key if it differs, so
     * the saved key matches the label text.
     */
    private void updateViews() {
        albumType = AlbumManager.getInstance().findType(albumPublishForm.album_type);
        if (albumType.key != albumPublishForm.album_type) {
            albumPublishForm.album_type = albumType.key;
        }

        mAlbumType.setText(albumType.name);
    }

    @OnClick(R.id.album_act_create_type_layout)
    void click_album_act_create_type_layout() {
        ContextClassHolder classHolder = SelectAlbumPrivacyActivity.createIntent(this, albumPublishForm);
        getPageDelegate().startIntentRequest(classHolder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent data) {
                // When the picker returns success, its form replaces the whole current form; if no
                // JSON came back, the type is just re-checked against AlbumManager.
                if (success) {
                    String formJson = data.getStringExtra("publishForm");
                    if (!TextUtils.isEmpty(formJson)) {
                        albumPublishForm = GsonUtils.fromJson(formJson, AlbumPublishForm.class);
                    }
                    updateViews();
                }
            }
        });
    }

    @OnClick(R.id.album_edit_complete_btn)
    void click_album_edit_complete_btn() {
        // The name is read fresh from the text field and trimmed, so an all-space name is
        // rejected.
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

                getPageDelegate().showToast("相册设置成功");
                Intent data = new Intent();
                data.putExtra("album_id", albumItem.id);
                // The caller gets the id and the name the server returned; the type is not part of
                // the result.
                data.putExtra("album_name", albumItem.title);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @OnClick(android.R.id.button1)
    void click_album_edit_delete_btn() {
        // Sends a single-id list holding this album's id; this handler opens no confirm dialog
        // before sending.
        List<String> list = CollectionUtils.singletonList(albumPublishForm.id);

        getPageDelegate().updateLoadingDialog("", true);
        AlbumApi.deleteAlbums(list, new ApiCallback<Album.DeleteAlbum>(this) {
            @Override
            public void onResponse(boolean ok, String message, Album.DeleteAlbum data) {
                getPageDelegate().updateLoadingDialog(null, true);

                // A missing response body counts as failure, the same as !ok.
                if (!ok || data == null) {
                    getPageDelegate().showToast(getMessage(message, "操作失败"));
                    return;
                }

                if (data.isDeleteSuccess()) {
                    getPageDelegate().showToast("删除成功");
                    UserCollectionFragment.refreshAlbum = true;
                    // 刷新相册
                    Intent intent = new Intent();
                    // The result carries the delete flag and the id so the caller can drop the
                    // album; the static refresh flag is set too.
                    intent.putExtra("delete_album", true);
                    intent.putExtra("album_id", albumPublishForm.id);
                    intent.putExtra("delete_album", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if("4001".equals(data.code)) {
                    showAlbumNotEmptyDialog();
                } else {
                    getPageDelegate().showToast("未知信息");
                }
            }
        });
    }

    /**
     * On confirm the screen only finishes, with no result set, so the caller receives Android's
     * default RESULT_CANCELED.
     */
    void showAlbumNotEmptyDialog() {
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.setTitle("相册里还有照片/视频");
        builder.setMessage("请先删除照片/视频");
        builder.setCancelDefault("取消");
        builder.setMessageDefault("查看相册");
        builder.setOnConfirmListener((dialog, confirmed) -> {
            if (!confirmed) return;

            finish();
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.album_act_edit);

        // If the extra is missing or does not parse to an album, the screen shows an error toast
        // and finishes before touching the form.
        Album.AlbumItem albumItem = GsonUtils.fromJson(getIntent().getStringExtra("album_item"), Album.AlbumItem.class);

        if (albumItem == null) {
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }
        // The album's numeric id is stored as a String because the form and the delete call use
        // string ids.
        albumPublishForm.id = String.valueOf(albumItem.id);
        albumPublishForm.album_type = albumItem.album_type;
        albumPublishForm.title = albumItem.title;
        mAlbumName.setText(albumPublishForm.title);

        // The type label is drawn only after the type list loads, so findType resolves against
        // loaded data; on failure only a toast is shown and the label is not updated.
        AlbumManager.getInstance().loadTypes((ok, message, types) -> {
            if (!ok) {
                getPageDelegate().showToast("获取数据失败");
                return;
            }
            updateViews();
        });
    }

    public static ContextClassHolder newIntent(Context context, Album.AlbumItem item) {
        ContextClassHolder holder = new ContextClassHolder(context, EditAlbumActivity.class);
        // The album travels as JSON under "album_item", the key onCreate reads.
        holder.putExtra("album_item", GsonUtils.toJson(item));
        return holder;
    }
}
