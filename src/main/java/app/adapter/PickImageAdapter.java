/*
 * Shows picked media paths together with an "add" placeholder cell. The "add" cell's hint depends
 * on mediaType. Once media permissions are granted, tapping it opens a source menu whose choice
 * goes to the configured callback. Other cells show their image, open a preview of all real paths
 * when tapped, and can be deleted. Deleting puts the "add" cell back if it was missing. configure
 * sets the fields read at bind and click time, so until it is called mediaType is 0 and the
 * callback is null.
 */
package app.adapter;

import app.dialog.ImageSourceHelper;

import android.app.Activity;
import android.view.View;

import app.model2.ImagePreview;
import app.permission.PermissionHelper;
import app.ui.ActImagePreview;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PickImageAdapter extends ClickItemAdapter<String> {
	/**
	 * Selects the add hint: 0 gives image/video, 1 gives video, and anything else gives image. The
	 * value is also passed to the source menu.
	 */
	int mediaType;
	ImageSourceHelper.OnMenuItemSelectedListener pickCallback;

	private Activity activity;

	public PickImageAdapter(Activity activity, List<String> paths) {
		super(R.layout.item_image_pick, paths);
		this.activity = activity;
	}

	/**
	 * Returns this so configuration can be chained onto the constructor.
	 */
	public PickImageAdapter configure(int mediaType, ImageSourceHelper.OnMenuItemSelectedListener callback) {
		this.mediaType = mediaType;
		this.pickCallback = callback;
		return this;
	}

	@Override
	public void onBindItem(ItemViewHolder holder, int type, String item) {
		// Every cell wires all three buttons to onItemClick, which tells them apart by view id.
		holder.findView(R.id.pick_image_add).setOnClickListener(this);
		holder.findView(R.id.pick_image_view).setOnClickListener(this);
		holder.findView(R.id.pick_image_del).setOnClickListener(this);

		if ("add".equals(item)) {
			String hint;
			switch (mediaType) {
			case 0:
				hint = "图片/视频";
				break;
			case 1:
				hint = "添加视频";
				break;
			default:
				hint = "添加图片";
				break;
			}

			holder.setText(R.id.pick_image_add, hint);
			holder.findView(R.id.pick_image_add).setVisibility(View.VISIBLE);
			holder.findView(R.id.pick_image_show).setVisibility(View.GONE);
		} else {
			holder.findView(R.id.pick_image_add).setVisibility(View.GONE);
			holder.findView(R.id.pick_image_show).setVisibility(View.VISIBLE);
			holder.loadImage(R.id.pick_image_view, item);
		}
	}

	@Override
	public void onItemClick(View view, ItemViewHolder holder, int position) {
		String item = getItem(position);
		switch (view.getId()) {
		case R.id.pick_image_add:
			// The menu opens only when requestMediaPermissions returns true; otherwise the tap
			// ends here.
			if (PermissionHelper.requestMediaPermissions(activity)) {
				ImageSourceHelper.showMenu(activity, mediaType, pickCallback, view);
			}
			break;
		case R.id.pick_image_view: {
			List<String> images = new ArrayList<>();
			// The "add" entry is left out, so indexOf gives the position among real images. For
			// example, [a, b, add] with b tapped gives index 1.
			for (String img : getItems()) {
				if (!"add".equals(img)) images.add(img);
			}

			ImagePreview content = new ImagePreview(images.indexOf(item), images);
			ActImagePreview.createIntent(view.getContext(), content).start();
			break;
		}
		case R.id.pick_image_del: {
			List<String> images = getItems();
			// Removes by position from the adapter's own list, which must therefore be modifiable.
			images.remove(position);
			// For example, deleting b from [a, b, c] gives [a, c, add], bringing the add cell
			// back.
			if (!images.contains("add")) images.add("add");
			notifyDataSetChanged();
			break;
		}
		}
	}


}
