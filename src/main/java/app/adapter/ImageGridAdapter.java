/*
 * Shows a grid of image URLs, each loaded with a placeholder icon. Tapping a cell opens the
 * full-screen preview over the whole list at that cell's position. Long-pressing a cell downloads
 * its image. An optional proxy supplies a preconfigured preview and download setting. Tap and
 * long-press handling can each be turned off through their flags.
 */
package app.adapter;

import android.view.View;

import app.model2.Download;
import app.model2.ImagePreview;
import app.ui.ActImagePreview;
import app.util.ImageUtils;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class ImageGridAdapter extends ClickItemAdapter<String> {
	/**
	 * Null by default. Taps then use a plain ImagePreview, and long presses download the URL as it
	 * is.
	 */
	ImagePreview.Proxy proxy;
	boolean clickEnabled = true;
	boolean longClickEnabled = true;
	/**
	 * Id of the image view inside each cell. It defaults to grid_image_view when the
	 * single-argument constructor is used.
	 */
	int imageViewId;

	public int getImageViewId() {
		return imageViewId;
	}

	public ImageGridAdapter(List<String> paths) {
		super(R.layout.item_image_grid, paths);
		this.imageViewId = R.id.grid_image_view;
	}

	public ImageGridAdapter(List<String> paths, int layoutId, int imageViewId) {
		super(layoutId, paths);
		this.imageViewId = imageViewId;
	}

	@Override
	public void onBindItem(ItemViewHolder holder, int type, String item) {
		// Each flag is read at bind time, so changing one takes effect for cells bound afterward.
		if(longClickEnabled) holder.itemView.setOnLongClickListener(this);
		else holder.itemView.setLongClickable(false);

		if(clickEnabled) holder.itemView.setOnClickListener(this);
		else holder.itemView.setClickable(false);

		holder.loadImageWithPlaceholder(getImageViewId(), item, R.mipmap.dft_icon);
	}

	@Override
	public void onItemClick(View view, ItemViewHolder holder, int position) {
		ImagePreview preview;
		if (proxy == null) preview = new ImagePreview();
		else preview = proxy.toImagePreview();
		// The preview gets the adapter's full list, and the tapped position becomes its starting
		// index.
		preview = preview.images(position, getItems());
		ActImagePreview.createIntent(view.getContext(), preview).start();
	}

	@Override
	public boolean onItemLongClick(View view, ItemViewHolder holder, int position) {
		String url = getItem(position);
		// With a download setting from the proxy the image goes through downloadFile; otherwise
		// the URL is downloaded directly. Returning true consumes the long press.
		Download down = proxy == null ? null : proxy.toImagePreview().download;
		if(down != null) ImageUtils.downloadFile(view.getContext(), down.src(url));
		else ImageUtils.downloadUrl(view.getContext(), url);
		return true;
	}
}
