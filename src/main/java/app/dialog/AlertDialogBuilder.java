/*
 * Builds a non-cancelable dialog of one of two types from a single inflated layout and shows it. A
 * static factory picks the type, and the constructor inflates the layout into a BaseDialog and
 * hides the title and message. Chained setters then fill in texts and colors or add a custom view,
 * and show() displays the dialog and then resizes its window. All three buttons share one click
 * listener: it dismisses the dialog first and then tells the listener whether the confirm button
 * was the one pressed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.fenberel.app.R;

/*
   基于BaseDialog，提供弹出框调用方法
 */
public class AlertDialogBuilder {

    private Context      context        = null;
    /**
     * Only the factories set this: createAlert passes 0 and createConfirm passes 1. initView shows
     * the type_0 section for 0 and the type_1 section for any other value.
     */
    private int          type;                       //类型，0:警告type    1:询问type
    private View         contentView    = null;
    private BaseDialog   dialog         = null;
    private TextView     titleView      = null;
    private TextView     messageView    = null;
    private LinearLayout buttonGroup    = null;
    private TextView     cancelButton   = null;
    private TextView     confirmButton  = null;
    private TextView     alertButton    = null;
    /**
     * This may stay null. In that case a button click only dismisses the dialog.
     */
    private OnConfirmListener listener  = null;


    /**
     * Instances come only from the two factories. initView runs here, so every view field is bound
     * before any setter can be called.
     */
    private AlertDialogBuilder(Context context, int type) {
        this.context = context;
        this.type = type;
        initView();
    }

    public static AlertDialogBuilder createConfirm(Context context) {
       return new AlertDialogBuilder(context,1);
    }

    public static AlertDialogBuilder createAlert(Context context) {
        return new AlertDialogBuilder(context,0);
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_confirm, null);
        dialog = new BaseDialog(context);
        // The dialog starts non-cancelable, so it can only be closed through a button or
        // dismiss(). setCancelable can change this later.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        titleView = findView(R.id.dialog_alert_confirm_title);
        messageView = findView(R.id.dialog_alert_confirm_content);
        buttonGroup = findView(R.id.dialog_alert_confirm_content_layout);
        cancelButton = findView(R.id.dialog_alert_confirm_cancel);
        confirmButton = findView(R.id.dialog_alert_confirm_confirm);
        alertButton = findView(R.id.dialog_alert_confirm_alert_btn);
        // The three buttons share clickListener, which works out which one was tapped from the
        // view id at click time.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        alertButton.setOnClickListener(clickListener);

        //type : 0:警告type   1:询问type
        if (type == 0) {
            findView(R.id.dialog_alert_confirm_type_0).setVisibility(View.VISIBLE);
            findView(R.id.dialog_alert_confirm_type_1).setVisibility(View.GONE);
        } else {
            findView(R.id.dialog_alert_confirm_type_0).setVisibility(View.GONE);
            findView(R.id.dialog_alert_confirm_type_1).setVisibility(View.VISIBLE);
        }
        // The title and message start hidden and become visible only when a setter gives them
        // text, so an unset title takes no space.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    //设置标题，传入颜色
    public AlertDialogBuilder setTitleText(CharSequence text, @ColorInt int color) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        // The value -1 means "keep the layout's color". Opaque white also has the int value -1, so
        // passing it leaves the color unchanged.
        if (color != -1) {
            titleView.setTextColor(color);
        }
        return this;
    }

    /**
     * Passes -1 so the title keeps the color defined in the layout.
     */
    public AlertDialogBuilder setTitle(CharSequence text) {
        setTitleText(text, -1);
        return this;
    }

    /**
     * 设置取消按钮
     * @param text Text
     * @param color Color
     * @return AlertDialogBuilder
     */
    public AlertDialogBuilder setCancelText(CharSequence text, @ColorInt int color) {
        // This sets only text and color. The button's visibility comes from whichever type section
        // is showing.
        cancelButton.setText(text);
        if (color != -1) {
            cancelButton.setTextColor(color);
        }
        return this;
    }

    /**
     * Passes -1 so the cancel label keeps the layout's color.
     */
    public AlertDialogBuilder setCancelDefault(CharSequence text) {
        setCancelText(text, -1);
        return this;
    }

    /**
     * 设置确认按钮
     * @param text Text
     * @param color Color
     * @return AlertDialogBuilder
     */
    public AlertDialogBuilder setConfirmText(CharSequence text, @ColorInt int color) {
        confirmButton.setText(text);
        if (color != -1) {
            confirmButton.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置信息内容
     * @param text Text
     * @param color Color
     * @return AlertDialogBuilder
     */
    public AlertDialogBuilder setMessageText(CharSequence text, @ColorInt int color) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
        if (color != -1) {
            messageView.setTextColor(color);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence text) {
        setMessageText(text, -1);
        return this;
    }

    // the confirm button's label, as its callers use it
    public AlertDialogBuilder setMessageDefault(CharSequence text) {
        setConfirmText(text, -1);
        return this;
    }

    /**
     * 设置警告框按钮文字
     * @param text Text
     * @return AlertDialogBuilder
     */
    public AlertDialogBuilder setAlertText(CharSequence text) {
        alertButton.setText(text);
        return this;
    }

    /**
     * Inflated with no parent, then handed to addCustomView, which also hides the title and
     * message.
     */
    public AlertDialogBuilder setCustomLayout(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        addCustomView(view);
        return this;
    }

    public AlertDialogBuilder setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener always sees it closed.
     * result is true only for the confirm button's id: the cancel and alert buttons both report
     * false.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final AlertDialogBuilder builder = AlertDialogBuilder.this;
            builder.dismiss();
            if (listener != null) {
                boolean result = R.id.dialog_alert_confirm_confirm == v.getId();
                listener.onResult(builder, result);
            }
        }
    };

    /**
     * The window is resized only after dialog.show() has run. Calling show() again reapplies the
     * same size.
     */
    public AlertDialogBuilder show() {
        dialog.show();
        adjustDialogWidth(context, dialog);
        return this;
    }

    /**
     * The view is appended to buttonGroup. The title and message are hidden even if they were set
     * earlier, but a setter called afterwards shows them again.
     */
    public AlertDialogBuilder addCustomView(@NonNull View view) {
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        buttonGroup.addView(view);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * Centers the window horizontally with a 50dp margin on each side, and lets the height wrap
     * the content. Example: on a 1080px-wide screen with density 3, the margin is 150px and the
     * width is 1080 − 300 = 780px.
     */
    public static void adjustDialogWidth(Context context, Dialog dialog) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int margin = dp2px(context, 50);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.width = displayMetrics.widthPixels - margin * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    private static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 50dp at density
        // 2.75 is 137.5, which becomes 138.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * The return type is inferred from the caller's assignment. The search covers only the
     * inflated layout, and an id that is not in it gives null.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return contentView.findViewById(id);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * result is true only when the confirm button was tapped.
     */
    public interface OnConfirmListener {
        void onResult(AlertDialogBuilder builder, boolean result);
    }
}
