/*
 * Base class for this library's screens. It gives subclasses a full-screen window toggle, a status
 * bar height lookup and transparent status bar setup, plus short toast and single-button dialog
 * helpers. onCreate stores this in activity before calling super.onCreate, so subclasses and
 * dialog listeners can use that field from then on.
 */
package cn.fenberel.library.real_name_auth.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;

    /**
     * Both branches touch the same two flags: FLAG_FULLSCREEN through the window attributes and
     * FLAG_LAYOUT_NO_LIMITS through add or clear. Passing false therefore undoes everything that
     * passing true set.
     */
    protected void setFullScreen(boolean isFullScreen){
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    protected int getStatusBarHeight(){
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is not found, and
        // the method then returns 0 rather than a height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    protected void setupStatusBar(){
        StatusBarUtils.setTransparent(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Toast弹窗
     */
    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示弹窗
     */
    public void showDialog(String content, String btnText, DialogInterface.OnClickListener listener) {
        // The title is set to an empty string, and only a positive button is added.
        new AlertDialog.Builder(this).setTitle("").setMessage(content).setPositiveButton(btnText, listener).create().show();
    }

    /**
     * 提示弹窗并返回上界面
     */
    public void showDialogAndExit(String content, String btnText) {
        showDialog(content, btnText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Goes through the activity field rather than the anonymous listener's own this.
                activity.finish();
            }
        });
    }

}
