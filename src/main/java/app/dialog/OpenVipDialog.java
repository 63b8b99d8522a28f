/*
 * Wraps a plain Dialog with two actions. Opening the member center closes the dialog and starts
 * MemberCenterActivity from the stored context; the other action only closes it. The dialog and
 * its listeners are built in the constructor, so show only displays it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.mine.MemberCenterActivity;

import cn.fenberel.app.R;

public class OpenVipDialog {
    Context context;
    Dialog dialog;

    public OpenVipDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the root element's layout parameters, leaving sizing
        // to the dialog style.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null);
        dialog=new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(view);

        view.findViewById(R.id.dialog_open_vip_btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is gone before the member center activity
                // starts.
                dialog.dismiss();
                context.startActivity(new Intent(context,MemberCenterActivity.class));
            }
        });
        view.findViewById(R.id.dialog_open_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void show(){
        dialog.show();
    }
}
