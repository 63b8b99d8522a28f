package cn.fenberel.library.imagepicker.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.imagepicker.R;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;
import cn.fenberel.library.imagepicker.manager.SelectionManager;
import cn.fenberel.library.imagepicker.model.ImageItem3;
import cn.fenberel.library.imagepicker.utils.MediaUtils;

import java.util.List;

/**
 * The picker's grid: square cells with the picture, a check mark (tap it to select) and a video's length.
 * With the camera on (ImageLoaderHolder), position 0 is the camera tile. STYLE2 also dims chosen cells.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    public enum Style {
        STYLE1, STYLE2
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemSelected(View view, int position);
    }

    private final Context context;
    private final List<ImageItem3> items;
    private final Style style;
    private OnItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem3> items, Style style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private boolean hasCamera() {
        return ImageLoaderHolder.getInstance().isEnableCamera();
    }

    /** The item at an adapter position, or null for the camera tile or a position out of range. */
    public ImageItem3 getItem(int position) {
        int index = hasCamera() ? position - 1 : position;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Redraws every cell's check mark. */
    public void updateSelection() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return hasCamera() && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasCamera() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        SquareLayout cell = new SquareLayout(context);
        int gap = Math.round(density);
        cell.setPadding(gap, gap, gap, gap);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(context);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setTextColor(0xFFFFFFFF);
            camera.setBackgroundColor(0xFF555555);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        MediaHolder holder = new MediaHolder(cell);
        holder.image = new ImageView(context);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.image.setBackgroundColor(0xFFEEEEEE);
        cell.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.mask = new View(context);
        holder.mask.setBackgroundColor(0x66000000);
        cell.addView(holder.mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.duration = new TextView(context);
        holder.duration.setTextColor(0xFFFFFFFF);
        holder.duration.setTextSize(12);
        int pad = Math.round(4 * density);
        holder.duration.setPadding(pad, pad, pad, pad);
        cell.addView(holder.duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        holder.check = new ImageView(context);
        holder.check.setPadding(pad, pad, pad, pad);
        int size = Math.round(32 * density);
        cell.addView(holder.check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, pos);
            }
        });
        if (!(holder instanceof MediaHolder)) {
            return;
        }
        MediaHolder h = (MediaHolder) holder;
        ImageItem3 item = getItem(position);
        if (item == null) {
            return;
        }
        ImageLoaderHolder.getInstance().getImageLoader().loadImage(h.image, item.getPath());
        boolean selected = SelectionManager.getInstance().isSelected(item.getPath());
        h.check.setImageResource(selected ? R.mipmap.icon_image_checked : R.mipmap.icon_image_check);
        h.mask.setVisibility(style == Style.STYLE2 && selected ? View.VISIBLE : View.GONE);
        if (item.getDuration() > 0) {
            h.duration.setVisibility(View.VISIBLE);
            h.duration.setText(MediaUtils.formatDuration(item.getDuration()));
        } else {
            h.duration.setVisibility(View.GONE);
        }
        h.check.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemSelected(v, pos);
            }
        });
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View mask;
        TextView duration;
        ImageView check;

        MediaHolder(View itemView) {
            super(itemView);
        }
    }

    /** A cell as high as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
