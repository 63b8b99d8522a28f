/*
 * Shows a centered prompt with a single button. The title string goes into the title view, and the
 * message string becomes the button's own text. Both constructors store their arguments and build
 * the dialog at once; tapping the button closes the dialog and then calls the optional listener.
 */
package app.ui.mall.util.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * @Des 单按钮提示弹窗
 */
public class OneSubDialog {

    private Context context;
    private String message ;
    private String title ;
    private SizedDialog dialog;
    private TextView titleView;
    private RTextView sureView;
    private OnSureListener listener;

    public OneSubDialog(Context context,String title,String message){
        this.context = context;
        this.title = title;
        this.message = message;
        init();
    }

    public interface OnSureListener {
        void onSure() ;
    }

    public OneSubDialog(Context context,String title, String message, OnSureListener listener){
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
        init();
    }


    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_sub, null);
        dialog = new SizedDialog(context,R.style.MyDialog,view);
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int i = ScreenUtils2.dp2px(context, 80);
        // Width is the screen width minus 80dp. For example, a 1080px screen at density 3 gives
        // 1080 - 240 = 840px.
        dialog.width = screenWidth - i;

        RLinearLayout roundLinearLayout = view.findViewById(R.id.dialing_ly);
        titleView = view.findViewById(R.id.publicOneSubTitle);
        sureView = view.findViewById(R.id.publicOneSureSub);

        titleView.setText(title);
        sureView.setText(message);

        sureView.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener is null when the three-argument constructor was used, so in that case
            // the button only dismisses.
            if (listener!=null) {
                listener.onSure();
            }
        });
    }


    public void show() {

        // Calling show while the dialog is already visible does nothing.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }
}
