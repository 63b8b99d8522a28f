/*
 * Renders ShareVideoMessage rows as a cover image and, on tap, fetches the full video item by its
 * id before opening the player. bindView only loads the cover and hides the title and text views.
 * onItemClick sends an asynchronous detail request and opens the player from its callback. When
 * the request does not return status 200 with data, it shows the returned message as a toast
 * instead.
 */
package app.util.rongcloud.shareVideo;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model2.WorldForm;
import app.model2.WorldItem;
import app.ui.video.WordOneVideoPlay;
import app.util.WorldItemUtils;
import app.util.ImageLoader;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ToastUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds this provider to ShareVideoMessage content, with read state shown on the row.
 */
@ProviderTag(messageContent = ShareVideoMessage.class, showReadState = true)
public class ShareVideoMessageProvider extends IContainerItemProvider.MessageProvider<ShareVideoMessage>  implements View.OnClickListener {

    @Override
    public void bindView(View v, int position, ShareVideoMessage content, UIMessage message) {
		ImageView ivShare = (ImageView) v.findViewById(R.id.ivShare);
		TextView tvShareTitle = (TextView) v.findViewById(R.id.tvShareTitle);
		TextView tvShareText = (TextView) v.findViewById(R.id.tvShareText);
		Log.i("ShareVideoProvider", "shareMessage" + content.toString());
		ImageLoader.loadImageWithCache(ivShare, content.getVideoCover(), R.mipmap.dft_icon);

		// Title and text are hidden for every message, so only the cover is visible.
		tvShareText.setVisibility(View.GONE);
		tvShareTitle.setVisibility(View.GONE);
	}

	@Override
	public Spannable getContentSummary(ShareVideoMessage data) {
		return null;
	}

	@Override
	public void onItemClick(View view, int position, ShareVideoMessage content, UIMessage message) {
		// Only taps on lyShare start the request.
		if (view.getId() == R.id.lyShare) {

			WorldForm form = new WorldForm();
			form.id = content.getVideoId();
			ApiRequests.loadWorldDetail(form, new ApiCallback<WorldItem>(view.getContext()) {
				@Override
				public void onResponse(int statusCode, String message, WorldItem data) {
					// Both a 200 status and a non-null item are needed to open the player; any
					// other result shows the returned message.
					if (statusCode == 200 && data != null) {
						// The single item is wrapped in a one-element list, so the count passed is
						// "1" and the start position is 0.
						List<WorldItem> list = new ArrayList<>();
						list.add(data);
						ActivityIntent intent = WordOneVideoPlay.newIntent(view.getContext(), WorldItemUtils.resolveVideoItems(list), list.size() + "", "1", "0", "");
						intent.putInt("position", 0);
						intent.start();
					} else {
						ToastUtils.show(view.getContext(), message);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_share_video, group, false);
		RelativeLayout lyShare = (RelativeLayout)view.findViewById(R.id.lyShare);
		// Neither view consumes clicks itself, which leaves taps to the enclosing list item.
		lyShare.setClickable(false);
		view.setClickable(false);
		return view;
	}


}
