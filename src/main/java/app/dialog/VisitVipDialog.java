/*
 * Full-screen prompt with a close button and an unlock button. Unlocking closes the dialog and
 * then calls the UnlockListener, if one was given. onCreate sets the layout and sizes the window
 * before initView looks up the views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenberel.app.R;

public class VisitVipDialog extends Dialog {
    private UnlockListener listener;
    private ImageView closeButton;
    private TextView unlockButton;

    Context context;

    public VisitVipDialog(Context context, UnlockListener unlockListener){
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = unlockListener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * The content view must be set first, because findViewById returns null before that; onCreate
     * calls this right after setContentView.
     */
    public void initView(){
        closeButton = findViewById(R.id.ivVisitOpenVipClose);
        closeButton.setOnClickListener(v -> dismiss());
        TextView tvTostTitle = findViewById(R.id.tvTostTitle);
        TextView tvTostContent = findViewById(R.id.tvTostContent);
        unlockButton = findViewById(R.id.ivVisitOpenVipUnLock);
        unlockButton.setOnClickListener(v -> {
            // The dialog is dismissed before onUnlock, so the listener runs with the dialog
            // already closed.
            dismiss();
            if(listener != null){
                listener.onUnlock();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_visit_open_vip);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        window.setAttributes(params);
        initView();
    }

    /**
     * Passed to the constructor and may be null; in that case, unlocking only closes the dialog.
     */
    public interface UnlockListener{
        void onUnlock();
    }
}
