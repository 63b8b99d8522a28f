/*
 * Wraps a SizedDialog that shows a title, an optional message and two buttons; it is sized to
 * five-sevenths of the screen width and centered. The constructor builds and fills every view at
 * once from the strings passed in. Either button dismisses the dialog and then reports "left" or
 * "right" to the callback.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

/**
 * 删除确认框
 */
public class DeleteConfirmDialog {

    private Context context;
    private String title;       //标题
    private String content;     //提示
    private String leftText;    //左边的字
    private String rightText;   //右边的字
    private SizedDialog   dialog;
    private TextView      titleView;         //标题view
    private TextView      contentView;       //提示view
    private Button        cancelButton;      //左边的取消button
    private Button        sureButton;        //右边的确定button
    private OnDeleteResultListener callback;

    /**
     * callback may be null, in which case the buttons only dismiss. The strings are read once, in
     * initViews.
     */
    public DeleteConfirmDialog(Context context, String title, String content, String leftText, String rightText, OnDeleteResultListener callback) {
        this.context = context;
        this.content = content;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.callback = callback;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_delete_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // Integer division happens before the multiplication. For example, 1080 / 7 = 154, and 154
        // × 5 = 770px.
        dialog.width = ScreenUtils2.getScreenWidth(context) / 7 * 5;
        titleView = (TextView) view.findViewById(R.id.tvPublicDeleteTitle);
        contentView = (TextView) view.findViewById(R.id.tvPublicDeleteContent);
        cancelButton = (Button) view.findViewById(R.id.btPublicDeleteCancel);
        sureButton = (Button) view.findViewById(R.id.btPublicDeleteSure);
        titleView.setText(title);
        cancelButton.setText(leftText);
        sureButton.setText(rightText);
        // A null or empty message is hidden, so the title sits directly above the buttons.
        if(TextUtils.isEmpty(content)){
            contentView.setVisibility(View.GONE);
        }else {
            //提示有内容，把它显示出来
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            if(callback != null) {
                //点击取消按钮的回调
                callback.onButtonClick("left");
            }
        });
        sureButton.setOnClickListener(v -> {
            dialog.dismiss();
            if(callback != null) {
                //点击确认按钮的回调
                callback.onButtonClick("right");
            }
        });
    }

    public void show() {
        // Skips the call while the dialog is already showing. Gravity is set to CENTER before each
        // show.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * 点击按钮的事件监听
     * button  :  按钮标识   left:左按钮   right:右按钮
     */
    public interface OnDeleteResultListener {
        void onButtonClick(String button);
    }
}
