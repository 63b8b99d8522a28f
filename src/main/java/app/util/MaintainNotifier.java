/*
 * Fetches the maintenance board from the server and, when data comes back, shows it in a custom
 * alert dialog. A status of 1 gives a plain notice title and any other value a maintenance title,
 * and an operate value of 2 makes the confirm button close the app.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.AlertDialogBuilder;
import app.model2.MaintainNotify;

import cn.fenberel.app.R;

/**
 * 服务器停用提示
 */
public class MaintainNotifier {

	public static AlertDialogBuilder currentDialog;

	public static void showMaintainNotify(Activity activity, Handler toaster) {
		// An earlier dialog is dismissed before the new request, so a repeated call closes the
		// previous notice first.
		if (currentDialog != null) {
			currentDialog.dismiss();
		}

		ApiRequests.loadMaintainBoard(new ApiCallback<MaintainNotify>(activity) {

			@Override
			public void onResponse(boolean isOk, String msg, MaintainNotify data) {
				if (isOk && data != null) {
					View view = LayoutInflater.from(activity).inflate(R.layout.dialog_maintain_notify, null);
					((TextView) view.findViewById(R.id.dialog_maintain_notify_title)).setText(data.status == 1 ? "提示" : "服务器正在维护中");// 标题
					((TextView) view.findViewById(R.id.dialog_maintain_notify_title2)).setText(data.title + "：");// 标题
					((TextView) view.findViewById(R.id.dialog_maintain_notify_contents)).setText(Html.fromHtml(data.content));// 内容

					AlertDialogBuilder dialog = AlertDialogBuilder.createAlert(activity);
					dialog.addCustomView(view);
					dialog.setAlertText(data.status == 1 ? "我知道了" : "我知道了！维护后再使用");
					dialog.setOnConfirmListener((dia, which) -> {
						if (data.operate == 2) { // 退出APP
							activity.finish();
							System.gc();
							System.exit(0);
						}
					});
					currentDialog = dialog;
					// The show runs 300 ms later through the given Handler and reads the static
					// field at that moment, so it shows whichever dialog was stored last.
					toaster.postDelayed(() -> currentDialog.show(), 300);
				}
			}
		});
	}

}
