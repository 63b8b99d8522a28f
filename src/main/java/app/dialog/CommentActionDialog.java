/*
 * Shows a centred action menu for a comment, five-sevenths of the screen wide. Each of its three
 * rows closes the menu and then reports a fixed action code to an optional listener. The delete
 * row is switched to visible only when the constructor's canDelete flag is true.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

public class CommentActionDialog {

    private Context context;
    private SizedDialog dialog;

    private TextView tvReplay;
    private TextView tvDelete;
    private TextView tvCoppay;

    private boolean canDelete;
    private CommentActionListener listener;

    public CommentActionDialog(Context context, boolean canDelete, CommentActionListener listener) {
        this.context = context;
        this.canDelete = canDelete;
        this.listener = listener;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_status, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Integer division runs first: on a 1080-pixel screen 1080 / 7 = 154, and 154 * 5 = 770
        // pixels, slightly under an exact five-sevenths.
        dialog.width = ScreenUtils2.getScreenWidth(context) / 7 * 5;

        tvReplay = (TextView) view.findViewById(R.id.tvReplay);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        // Nothing here hides the delete row when canDelete is false; it keeps whatever visibility
        // the layout gives it.
        if (this.canDelete) {
            tvDelete.setVisibility(View.VISIBLE);
        }
        tvCoppay = (TextView) view.findViewById(R.id.tvCoppay);

        // Each handler dismisses before calling back, so the listener runs while the menu is
        // already closing; with a null listener a tap just closes the menu.
        tvReplay.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onActionSelected(0);
            }
        });

        tvDelete.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onActionSelected(1);
            }
        });


        tvCoppay.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onActionSelected(2);
            }
        });
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    public interface CommentActionListener {
        //0:回复，1：删除，2：复制
        public void onActionSelected(int code);
    }
}
