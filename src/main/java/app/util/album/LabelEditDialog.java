/*
 * A dialog that creates a new album label or renames an existing one. A null label means create
 * mode: the title switches to the "new label" text and the request sends no id and often_use "2".
 * A non-null label means edit mode: the field starts with the current name, and the request sends
 * the label's id with often_use left null. After a successful save, the dialog closes, updates the
 * label it was given, and passes the result to the optional OnLabelSavedListener.
 */
package app.util.album;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.base.BaseActivity;
import app.model2.Album;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenberel.app.R;

public class LabelEditDialog extends Dialog implements View.OnClickListener {
    BaseActivity activity;
    Album.Label label;
    private OnLabelSavedListener listener;
    private EditText editText;

    public LabelEditDialog(BaseActivity activity, Album.Label label) {
        super(activity);

        this.activity = activity;
        this.label = label;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_label_dialog_close) {
            dismiss();
        } else if (v.getId() == R.id.album_label_dialog_edit_btn) {
            // The name is trimmed first, so input made only of spaces counts as empty, shows a
            // toast and sends no request.
            String name = editText.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                activity.getPageDelegate().showToast("请输入标签名称");
                return;
            }
            String often_use = null;
            String labelId = null;
            if (label != null) {
                labelId = label.id;
            } else {
                often_use = "2";
            }
            // The request runs asynchronously, and the dialog stays open until the server answers.
            AlbumApi.setLabel(labelId, name, often_use, new ApiCallback<Album.Label>(activity) {
                @Override
                public void onResponse(boolean success, String message, Album.Label result) {
                    if (!success) {
                        // getMessage gets the server message and a fallback text, and the word
                        // "edit" or "create" in that fallback follows the same label-null test as
                        // the request.
                        activity.getPageDelegate().showToast(getMessage(message, (label != null ? "编辑" : "新建") + "失败"));
                    } else {
                        LabelEditDialog.this.dismiss();
                        if (label != null) {
                            // Only edit mode changes the caller's label object in place, because
                            // create mode has no local label to update.
                            label.name = name;
                        }

                        activity.getPageDelegate().showToast((label != null ? "编辑" : "新建") + "成功");
                        if (listener != null) {
                            // In create mode the listener gets the label returned by the server.
                            // In edit mode it gets the same object the dialog was given, now
                            // carrying the new name.
                            listener.onLabelSaved(label == null ? result : label);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the layout's own shape show around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.album_label_edit_dialog);
        // editText is assigned here, and onClick reads it, so clicks can only be handled after
        // onCreate has run.
        editText = findViewById(R.id.album_label_dialog_edit_input);
        if (label != null) {
            editText.setText(label.name);
        }
        TextView tvTitle = findViewById(R.id.album_label_dialog_title);
        if (label == null) {
            tvTitle.setText("新建标签");
        }
        findViewById(R.id.album_label_dialog_edit_btn).setOnClickListener(this);
        findViewById(R.id.album_label_dialog_close).setOnClickListener(this);
    }

    public LabelEditDialog setOnLabelSavedListener(OnLabelSavedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnLabelSavedListener {
        void onLabelSaved(Album.Label label);
    }
}
