/*
 * Builds a bottom sheet of share targets shown in a grid, with a title and a cancel button. The
 * default actions from ShareAction come first, then any extra models passed in, then any actions
 * added later. Tapping a cell closes the sheet, then either notifies the listener or shares
 * directly through ShareHelper, depending on callbackOnly. The dialog and its views exist only
 * after buildDialog, so show and populateGrid depend on that having run.
 */
package app.dialog;

import app.adapter.ShareAdapter;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.model2.Share;
import app.model2.ShareDataModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

	private Activity activity;
	private String title;
	private Share share;
	private OnShareListener listener;
	private List<ShareDataModel> shareModels = new ArrayList<ShareDataModel>();

	// When set, a click only notifies the listener instead of sharing directly
	private boolean callbackOnly;

	public ShareDialog(Activity activity, String title, Share share) {
		this(activity, title, share, null, null);
	}

	public ShareDialog(Activity activity, String title, Share share, List<ShareDataModel> shareDataModels, OnShareListener listener) {
		this.activity = activity;
		this.title = title;
		this.share = share;
		this.listener = listener;
		// The defaults are added before the caller's models, so they always lead the grid.
		this.addDefaultModels(share);
		if (shareDataModels != null){
			this.shareModels.addAll(shareDataModels);
		}

		// The dialog is built only when there is at least one model, and show needs it to exist.
		if (this.shareModels != null && this.shareModels.size() > 0) {
			this.buildDialog();
		}
	}

	private SizedDialog dialog;
	private TextView titleView;
	private GridView gridView;
	private TextView cancelView;

	/**
	 * This creates one model per default action, in the order getDefaultActions returns them.
	 */
	public static List<ShareDataModel> createDefaultModels(Share share){
		List<ShareDataModel> models = new ArrayList<>();
		ShareAction[] shareActions = ShareAction.getDefaultActions();
		for (int i = 0;i < shareActions.length;i ++){
			ShareAction shareAction = shareActions[i];
			models.add(new ShareDataModel(share, shareAction));
		}
		return models;
	}

	private void addDefaultModels(Share share){
		shareModels.addAll(createDefaultModels(share));
	}

	public void show(){
		// The check prevents a second show call from showing the sheet twice.
		if(!dialog.isShowing()){
			dialog.setGravity(Gravity.BOTTOM);
			dialog.show();
		}
	}

	public void buildDialog() {
		View view = LayoutInflater.from(activity).inflate(R.layout.new_dialog_share, null);
		titleView = view.findViewById(R.id.dialog_title_tv);
		gridView = view.findViewById(R.id.dialog_gd);
		cancelView = view.findViewById(R.id.dialog_cancel_tv);
		dialog = new SizedDialog(activity,R.style.MyDialog, view);
		// The sheet is as wide as the screen.
		dialog.width = ScreenUtils2.getScreenWidth(activity);

		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		this.populateGrid();
	}

	public ShareDialog setListener(OnShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareDialog addShareAction(ShareAction shareAction) {
		return this.insertShareAction(-1, shareAction);
	}

	public ShareDialog insertShareAction(int location, ShareAction shareAction) {
		ShareDataModel shareDataModel = new ShareDataModel();
		shareDataModel.setTitle(shareAction.getTitle());
		shareDataModel.setResId(shareAction.getIcon());
		shareDataModel.setShare(share);
		shareDataModel.setShareAction(shareAction);
		// An out-of-range location appends. addShareAction passes -1, so it always appends, and
		// with 4 models a location of 4 also appends.
		if (0 <= location && location < this.shareModels.size()) {
			this.shareModels.add(location, shareDataModel);
		} else {
			this.shareModels.add(shareDataModel);
		}
		// The grid is rebuilt only once buildDialog has created it; before that, the new model
		// simply shows up when the grid is first built.
		if (this.gridView != null) {
			this.populateGrid();
		}
		return this;
	}

	private ShareAdapter adapter;

	public void populateGrid() {
		this.titleView.setText(title);

		// The column count is the number of models capped at 5: three models give three columns,
		// while eight give five columns over two rows.
		if (shareModels.size() > 5) {
			gridView.setNumColumns(5);
		} else {
			gridView.setNumColumns(shareModels.size());
		}

		// A new adapter is created on each call over the same shareModels list.
		adapter = new ShareAdapter(activity, shareModels);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog closes first. position indexes shareModels, the list the adapter was
				// built from.
				dialog.cancel();
				// position indexes shareModels because the adapter was built from that list, so
				// both must stay in step.
				ShareDataModel model = shareModels.get(position);
				if (callbackOnly) {
					if (listener != null) {
						listener.onShare(share, model.getShareType());
					}
				} else {
					// The direct path passes the listener to ShareHelper and logs the result it
					// returns.
					Log.i("ShareDialogUtil", "发送分享请求结果：" + ShareHelper.sharePlatformWithCallback(activity, share, model.getShareType(), listener));
				}
			}
		});
	}

	public interface OnShareListener {

		void onShare(Share share, ShareAction.Platform shareType);
	}
}
