/*
 * Backs a list of refund images that ends in an "ADD" placeholder cell while fewer than maxCount
 * entries are shown. List changes go through setItems or addImage, which keep a single placeholder
 * at the end, and getSelectedImages strips it for callers. Tapping the placeholder opens
 * ImagePickerHelper with the current selection and limit. A capture result comes back through
 * addImage and a gallery result through setItems.
 */
package app.ui.mall.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.UrlUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RefundImageAdapter extends BaseRecyclerAdapter<String> {


    private String buttonText;
    private int maxCount;
    private PageDelegate host;

    public RefundImageAdapter(PageDelegate host, String buttonText, int maxCount) {
        super(R.layout.order_refund_select_image_item);
        this.buttonText = buttonText;
        this.maxCount = maxCount;
        this.host = host;
        setItems(new ArrayList<String>());
    }

    /**
     * 如果不是最大个数，就在声明一个ADD
     */
    private boolean addPlaceholderIfRoom() {
        // Returns true only when a placeholder was appended, and the limit counts the placeholder
        // too. With maxCount 3, [a, b] becomes [a, b, ADD], while [a, b, c] and [a, ADD] stay
        // unchanged. A null list is replaced by a new one, so setItems(null) yields just [ADD].
        if (items == null) {
            items = new ArrayList<>();
        }
        if (super.getItemCount() == 0) {
            items.add("ADD");
            return true;
        }
        if (super.getItemCount() >= maxCount || "ADD".equals(getItem(super.getItemCount() - 1))) {
            return false;
        }
        items.add("ADD");
        return true;
    }

    @Override
    public void setItems(List<String> items) {
        // The caller's list is stored directly and receives the placeholder, so a list handed in
        // here gains an "ADD" entry.
        this.items = items;
        addPlaceholderIfRoom();
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final String path) {
        // The placeholder cell shows only the button layout with buttonText, and image cells show
        // the picture and the delete button.
        final boolean isAdd = "ADD".equals(path);
        holder.setGone(R.id.select_image_item_img_layout, isAdd);
        holder.setGone(R.id.select_image_item_delete, isAdd);
        holder.setGone(R.id.select_image_item_btn_layout, !isAdd);
        holder.setText(R.id.select_image_item_btn_text, buttonText);
        if (!isAdd) {
            //判断是远程还是本地
            if (UrlUtils.isHttpUrl(path)) {
                holder.loadImage(R.id.select_image_item_img, path);
            } else {
                // If decoding the local file throws, the holder's loader is tried with the same
                // path instead.
                try {
                    Bitmap bmp = BitmapFactory.decodeFile(path);
                    ImageView imgView = (ImageView) holder.findView(R.id.select_image_item_img);
                    imgView.setImageBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.loadImage(R.id.select_image_item_img, path);
                }
            }
        }

        holder.setOnClickListener(R.id.select_image_item_delete, v -> {
            // Deleting from a full list leaves no placeholder, so one is appended afterwards and
            // the whole list is redrawn.
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
            //移除后把加号补上
            if (addPlaceholderIfRoom()) {
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // Only the placeholder cell reacts to a tap on the row.
            if ("ADD".equals(path)) {
                showPickerMenu(view);
            }
        });
    }

    /**
     * 返回选中的图片列表
     */
    @NonNull
    public ArrayList<String> getSelectedImages() {
        final ArrayList<String> selectedList = new ArrayList<>();
        for (String path : items) {
            if ("ADD".equals(path)) {
                continue;
            }
            selectedList.add(path);
        }
        return selectedList;
    }

    public void addImage(String image) {
        // With maxCount 3 and [a, b, ADD], the placeholder is swapped for the image in place,
        // giving [a, b, img]; a full list without a placeholder is left unchanged. Otherwise [a,
        // ADD] is rebuilt as [a, img], and setItems appends ADD again.
        if (getItemCount() == maxCount) {
            if ("ADD".equals(getItem(getItemCount() - 1))) {
                items.remove(getItemCount() - 1);
                items.add(image);
                notifyItemChanged(getItemCount() - 1);
            }
        } else {
            final ArrayList<String> selectedList = getSelectedImages();
            selectedList.add(image);
            setItems(selectedList);
        }
    }

    private void showPickerMenu(View targetButton) {
        ImagePickerHelper imagePickerHelper = new ImagePickerHelper(host);
        imagePickerHelper.setSelectedPaths(getSelectedImages());
        imagePickerHelper.setMaxCount(maxCount);
        // A capture (source 0) yields one path, which is appended; a gallery result replaces the
        // whole list, because the picker was given the current selection.
        imagePickerHelper.setResultListener((source, paths) -> {
            // 0：拍照，只返回一张
            if (source == 0) {
                addImage(paths.get(0));
            } else {
                setItems(paths);
            }
        });
        imagePickerHelper.showOptionsMenu(targetButton);
    }
}
