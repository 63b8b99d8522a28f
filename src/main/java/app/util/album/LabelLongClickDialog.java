/*
 * A long-press menu for one album label with four buttons: edit, two "frequently used" toggles,
 * and delete. Edit only reports back to the listener. The toggle and delete buttons each call
 * AlbumApi. On success they update the label or show a confirmation toast, and they notify the
 * optional OnLabelActionListener with the matching action code. Only one of the two toggle buttons
 * is visible at a time, chosen from label.often_use when the dialog is created.
 */
package app.util.album;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.base.BaseActivity;
import app.model2.Album;
import app.util.CollectionUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.fenberel.app.R;

public class LabelLongClickDialog extends Dialog implements View.OnClickListener {
    BaseActivity activity;
    /**
     * Must not be null, because both onCreate and onClick read its fields directly.
     */
    Album.Label label;
    private OnLabelActionListener listener;

    public LabelLongClickDialog(BaseActivity activity, Album.Label label) {
        super(activity);
        this.activity = activity;
        this.label = label;
    }

    public LabelLongClickDialog setOnLabelActionListener(OnLabelActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The menu closes before any action starts, so request results arrive after the dialog is
        // already gone and are reported through toasts and the listener.
        dismiss();
        if (v.getId() == R.id.album_long_click_label_dialog_edit) {
            if (listener != null) {
                listener.onLabelAction(label, OnLabelActionListener.ONLICK_EDIT);
            }
        } else if (v.getId() == R.id.album_long_click_label_dialog_collect
                || v.getId() == R.id.album_long_click_label_dialog_collect2) {
            // Flips the flag: "1" becomes "2", and any other value, null included, becomes "1".
            // The name is sent as null, so only the flag is changed.
            String newOftenUse = "1".equals(label.often_use) ? "2" : "1";
            AlbumApi.setLabel(label.id, null, newOftenUse, new ApiCallback<Album.Label>(activity) {
                @Override
                public void onResponse(boolean success, String message, Album.Label data) {
                    if (!success) {
                        activity.getPageDelegate().showToast(getMessage(message, "操作失败"));
                    } else {
                        // The local label is updated only after the server confirms, so on failure
                        // it keeps its old flag.
                        label.often_use = newOftenUse;
                        activity.getPageDelegate().showToast("操作成功");
                        if (listener != null) {
                            listener.onLabelAction(label, OnLabelActionListener.ONLICK_COLLECT_TYPE);
                        }
                    }
                }
            });


        } else if (v.getId() == R.id.album_long_click_label_dialog_delete) {
            // Deletes through the batch API with a list holding only this label's id.
            AlbumApi.deleteLabels(CollectionUtils.singletonList(label.id), new ApiCallback<Object>(activity) {
                @Override
                public void onResponse(boolean success, String message, Object data) {
                    if (!success) {
                        activity.getPageDelegate().showToast(getMessage(message, "删除失败"));
                    } else {
                        // On success, a custom layout is shown as a short toast centered on the
                        // screen, in place of the plain text toast used elsewhere.
                        Toast toast = new Toast(activity.getApplicationContext());
                        toast.setView(LayoutInflater.from(activity).inflate(R.layout.album_label_delete_success_toast, null));
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (listener != null) {
                            // The label object itself is unchanged, and removing it from any list
                            // is up to the listener.
                            listener.onLabelAction(label, OnLabelActionListener.ONLICK_DELETE);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.album_label_long_click_dialog);
        findViewById(R.id.album_long_click_label_dialog_edit).setOnClickListener(this);
        findViewById(R.id.album_long_click_label_dialog_collect).setOnClickListener(this);
        findViewById(R.id.album_long_click_label_dialog_collect2).setOnClickListener(this);
        findViewById(R.id.album_long_click_label_dialog_delete).setOnClickListener(this);
        // 是否常用标签
        if ("1".equals(label.often_use)) {
            // Both toggle buttons share one click branch, so showing one or the other only changes
            // how the current state looks.
            findViewById(R.id.album_long_click_label_dialog_collect).setVisibility(View.GONE);
            findViewById(R.id.album_long_click_label_dialog_collect2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.album_long_click_label_dialog_collect).setVisibility(View.VISIBLE);
            findViewById(R.id.album_long_click_label_dialog_collect2).setVisibility(View.GONE);
        }
    }

    /**
     * Action codes passed with the label: 0 for edit, 1 for a changed often_use flag, 2 for a
     * deleted label.
     */
    public interface OnLabelActionListener {
        public void onLabelAction(Album.Label label, int actionType);

        public static final int ONLICK_EDIT = 0;
        public static final int ONLICK_COLLECT_TYPE = 1;
        public static final int ONLICK_DELETE = 2;

    }
}
