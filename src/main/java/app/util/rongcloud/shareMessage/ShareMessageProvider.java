/*
 * Renders ShareMessage rows in the chat list and opens a preview when one is tapped. newView
 * inflates the row layout. Depending on shareType, bindView then shows an image thumbnail, a video
 * cover with a play icon, or a text view. onItemClick opens the image previewer or the video
 * player for those same two types.
 */
package app.util.rongcloud.shareMessage;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model2.ImagePreview;
import app.ui.ActImagePreview;
import app.ui.video.VideoPlayerActivity;
import app.util.ImageLoader;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for ShareMessage content and asks the kit to show read state on the row.
 */
@ProviderTag(messageContent = ShareMessage.class, showReadState = true)
public class ShareMessageProvider extends IContainerItemProvider.MessageProvider<ShareMessage>  implements View.OnClickListener {

	@Override
	public void bindView(View v, int position, ShareMessage content, UIMessage message) {
		ImageView ivShare = (ImageView) v.findViewById(R.id.ivShare);
		RelativeLayout lyShare = (RelativeLayout) v.findViewById(R.id.lyShare);
		TextView tvShare = (TextView) v.findViewById(R.id.tvShare);
		ImageView ivPlay = (ImageView) v.findViewById(R.id.ivPlay);

		// Every branch sets the visibility of all three views, because a reused row may still show
		// the state of an earlier message.
		if(content.getShareType()==1){
			ivPlay.setVisibility(View.GONE);
            tvShare.setVisibility(View.GONE);
			ivShare.setVisibility(View.VISIBLE);
			ImageLoader.loadImageWithCache(ivShare, content.getShareThumbnailUrl(), R.mipmap.dft_icon);
		}else if (content.getShareType()==2){
			ivPlay.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.GONE);
			ivShare.setVisibility(View.VISIBLE);
			ImageLoader.loadImageWithCache(ivShare, content.getShareVideoCover(), R.mipmap.dft_icon);
		}else {
			tvShare.setVisibility(View.VISIBLE);
			ivShare.setVisibility(View.GONE);
			ivPlay.setVisibility(View.GONE);
		}

	}

	@Override
	public Spannable getContentSummary(ShareMessage data) {
		return null;
	}

	@Override
	public void onItemClick(View view, int position, ShareMessage content, UIMessage message) {
		if (view.getId() == R.id.lyShare) {
			if (content.getShareType()==1){
				// Nothing opens when both URLs are empty.
				if (TextUtils.isEmpty(content.getShareThumbnailUrl()) && TextUtils.isEmpty(content.getShareOriginalUrl())) {
					return;
				}
				// Prefers the original URL and falls back to the thumbnail; for example, an empty
				// original URL with a thumbnail set previews the thumbnail.
				ImagePreview images = new ImagePreview().images(0, TextUtils.isEmpty(content.getShareOriginalUrl()) ? content.getShareThumbnailUrl() : content.getShareOriginalUrl());
				ActivityIntent intent = ActImagePreview.createIntent(view.getContext(), images);
				intent.start();
			}else if (content.getShareType()==2){
				// A video without a URL does nothing on tap, and types other than 1 and 2 are
				// ignored.
				if (!TextUtils.isEmpty(content.getShareVideoUrl())) {
					VideoPlayerActivity.newIntent(view.getContext(), "视频预览", content.getShareVideoUrl(), "", content.getShareThumbnailUrl()).start();
                }
			}
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_share_message, group, false);
		RelativeLayout lyShare = (RelativeLayout)view.findViewById(R.id.lyShare);
		// Neither the root nor lyShare handles clicks itself, so taps pass on to the enclosing
		// list item.
		lyShare.setClickable(false);
		view.setClickable(false);
		return view;
	}

}
