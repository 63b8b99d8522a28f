/*
 * Gives RecyclerView rows, or an activity's content view, one set of setters keyed by view id:
 * text, text color, visibility, selection, checked state, click listeners and image loading
 * through Glide. Each setter finds its view through findView, which remembers only the view found
 * last, and returns quietly when the id is absent. Text setters accept a CharSequence, an Integer
 * tried first as a string resource id, or any other object shown through toString. Image loaders
 * set Integer resources directly, pass other sources to Glide with per-method placeholders and
 * disk caching, and loadBitmap hands a decoded Bitmap to BitmapCallback.
 */
package cn.fenberel.library.base.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.base.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 通用 ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds a single entry, so alternating between two ids runs findViewById again on every call.
     */
    protected View cachedView;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder fromView(View itemView) {
        return new ViewHolder(itemView);
    }

    public static ViewHolder fromActivity(Activity activity) {
        // android.R.id.content is the activity's content frame, so lookups cover its whole
        // inflated layout.
        return fromView(activity.findViewById(android.R.id.content));
    }

    @SuppressLint("ResourceType")
    public <V extends View> V findView(@IdRes int id) {
        // The cached view is reused only when its id matches. An id that is not found leaves
        // cachedView null, so the next call searches again. The cast is unchecked: asking for the
        // wrong view type fails with ClassCastException at the caller's assignment, not here.
        if (cachedView == null || cachedView.getId() != id) {
            cachedView = itemView.findViewById(id);
        }
        return (V) cachedView;
    }

    public void setText(@IdRes int id, Object value) {
        TextView view = findView(id);
        if (view == null) {
            return;
        }
        // A null value clears the text instead of showing the word null.
        if (value == null) {
            view.setText(null);
            return;
        }
        CharSequence source = null;
        if (value instanceof CharSequence) {
            // For an EditText holding a String, the cursor moves to the end of the new text; for
            // example, "abc" puts the selection at 3. Other CharSequence types leave the cursor
            // wherever setText places it.
            if (view instanceof EditText) {
                view.setText((CharSequence) value);
                EditText editText = (EditText) view;
                if (value != null && value instanceof String) {
                    try {
                        int length = ((String) value).length();
                        editText.setSelection(length);
                    } catch (Exception e) {
                        Log.e(ViewHolder.class.getSimpleName(), e.getMessage());
                    }
                }
            } else {
                view.setText((CharSequence) value);
            }
        } else if (value instanceof Integer) {
            // An Integer is tried first as a string resource id. If the lookup throws, as it does
            // for 42 when that names no resource, the number itself is shown as "42".
            try {
                source = view.getResources().getText((Integer) value);
            } catch (Throwable e) {
                Log.e(ViewHolder.class.getSimpleName(), e.getMessage());
            }
            if (source != null) {
                view.setText(source);
            } else {
                source = value.toString();
                view.setText(source);
            }
        } else {
            String string = value.toString();
            view.setText(string);
        }
    }

    /**
     * Same as setText but without cursor handling, and an Integer that is not a resource shows
     * empty text when it is 0.
     */
    public void setTextValue(@IdRes int id, Object value) {
        TextView view = findView(id);
        if (view == null) {
            return;
        }
        if (value == null) {
            view.setText(null);
            return;
        }
        CharSequence source = null;
        if (value instanceof CharSequence) {
            view.setText((CharSequence) value);
        } else if (value instanceof Integer) {
            try {
                source = view.getResources().getText((Integer) value);
            } catch (Throwable e) {
            }
            if (source != null) {
                view.setText(source);
            } else {
                String string = "";
                // A 0 that is not a resource becomes empty text, so a count of zero shows nothing
                // while 5 shows "5".
                if (!value.equals(0)) {
                    string = value.toString();
                }
                view.setText(string);
            }
        } else {
            String string = value.toString();
            view.setText(string);
        }
    }

    /**
     * Sets the view to GONE when the resolved text is empty and to VISIBLE otherwise, so null, ""
     * and Integer 0 all hide it.
     */
    public void setTextOrHide(@IdRes int id, Object value) {
        TextView view = findView(id);
        if (view == null) {
            return;
        }
        CharSequence source = null;
        if (value instanceof CharSequence) {
            source = (CharSequence) value;
        } else if (value instanceof Number) {
            // Only an Integer is tried as a resource id. value.equals(0) is true only for Integer
            // 0, so Long 0 shows "0" and Double 0.0 shows "0.0" instead of hiding the view.
            if (value instanceof Integer) {
                try {
                    source = view.getResources().getText((Integer) value);
                } catch (Throwable e) {
                }
            }
            if (source == null) {
                if (value.equals(0)) {
                    source = "";
                } else {
                    source = value.toString();
                }
            }
        }
        // Objects that are neither text nor numbers are shown through toString.
        if (source == null && value != null) {
            source = value.toString();
        }
        if (TextUtils.isEmpty(source)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(source);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setTextColor(@IdRes int id, String colorStr) {
        TextView view = findView(id);
        if (view == null) {
            return;
        }
        if (view instanceof EditText || view instanceof TextView) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for anything else; this method does not catch it.
            int color = Color.parseColor(colorStr);
            view.setTextColor(color);
        }
    }

    /**
     * Returns null only when the id is absent; a view with no text gives "".
     */
    public String getText(@IdRes int id, boolean trim) {
        TextView view = findView(id);

        if (view == null) {
            return null;
        }

        String text = view.getText().toString();
        if (trim) {
            text = text.trim();
        }
        return text;
    }

    public String getInputText(@IdRes int id, boolean trim) {
        // The id must name an EditText; a plain TextView fails the unchecked cast with
        // ClassCastException.
        EditText view = findView(id);

        if (view == null) {
            return null;
        }

        String text = view.getText().toString();
        if (trim) {
            text = text.trim();
        }
        return text;
    }

    public void setChecked(@IdRes int id, boolean checked) {
        CompoundButton button = findView(id);
        if (button != null) {
            button.setChecked(checked);
        }
    }

    /**
     * True hides the view but keeps its layout space, unlike setGone.
     */
    public void setInvisible(@IdRes int id, boolean invisible) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * True sets GONE, so the view takes no layout space; false makes it visible again.
     */
    public void setGone(@IdRes int id, boolean invisible) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(invisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The selected state drives state-list drawables and colors on the view.
     */
    public void setSelected(@IdRes int id, boolean invisible) {
        View view = findView(id);
        if (view != null) {
            view.setSelected(invisible);
        }
    }

    public void setOnClick(@IdRes int id, View.OnClickListener listener) {
        setOnClickListener(id, listener);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A placeholder of 0 gives Glide no placeholder image, and a null source then calls
     * setImageResource(0), which leaves the view without a drawable.
     */
    public void loadImage(@IdRes int id, Object source) {
        loadImageWithPlaceholder(id, source, 0);
    }
    public void loadImageNoCacheDefault(@IdRes int id, Object source) {
        loadImageNoCache(id, source, 0);
    }

    public void loadImageWithPlaceholder(@IdRes int id, Object source, int placeholder) {
        ImageView view = findView(id);
        if (view == null) {
            return;
        }
        if (source == null) {
            view.setImageResource(placeholder);
            return;
        }
        // An Integer source is treated as a drawable resource and set directly, without Glide.
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        // only remote URLs are cached on disk
        boolean isCache = false;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        // DATA caches the original downloaded bytes. Local path strings, Uri objects and other
        // non-String sources use NONE, so they are decoded from source on every load.
        Glide.with(view.getContext())
                .load(source)
                .placeholder(placeholder)
                .fallback(placeholder)
                .error(placeholder)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .into(view);
    }


    /**
     * Skips both Glide's memory cache and its disk cache for every source, so each call loads the
     * image again, even for a URL loaded before.
     */
    public void loadImageNoCache(@IdRes int id, Object source, int placeholder) {
        ImageView view = findView(id);
        if (view == null) {
            return;
        }
        if (source == null) {
            view.setImageResource(placeholder);
            return;
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        boolean isCache = true;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        Glide.with(view.getContext())
                .load(source)
                .placeholder(placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fallback(placeholder)
                .error(placeholder)
                .into(view);
    }


    /**
     * The placeholder argument is used only for a null source; while loading and on error Glide
     * shows dft_head. BlurTransformation(25, 1) blurs with radius 25 and no downsampling.
     */
    public void loadBlurImage(@IdRes int id, Object source, int placeholder) {
        ImageView view = findView(id);
        if (view == null) {
            return;
        }
        if (source == null) {
            view.setImageResource(placeholder);
            return;
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        boolean isCache = true;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        Glide.with(view.getContext())
                .load(source)
                .placeholder(R.mipmap.dft_head)
                .fallback(R.mipmap.dft_head)
                .error(R.mipmap.dft_head)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                .into(view);
    }


    /**
     * A null source is not handled here: it goes to Glide, which shows the fallback loading icon.
     */
    public void loadDefaultIcon(@IdRes int id, Object source) {
        ImageView view = findView(id);
        if (view == null) {
            return;
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        // The loading icon is set before the request starts, so it is already showing by the time
        // Glide applies its own placeholder.
        view.setImageResource(R.mipmap.dft_icon_loading);
        boolean isCache = false;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        Glide.with(view.getContext())
                .load(source)
                .placeholder(R.mipmap.dft_icon_loading)
                .fallback(R.mipmap.dft_icon_loading)
                .error(R.mipmap.dft_icon_loading)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .into(view);
    }

    public void loadVideoCover(@IdRes int id, Object source) {
        ImageView view = findView(id);
        if (view == null) {
            return;
        }
        if (source instanceof Integer) {
            view.setImageResource((Integer) source);
            return;
        }
        // Follows loadDefaultIcon, with video_no_data as the image for every state.
        view.setImageResource(R.mipmap.video_no_data);
        boolean isCache = false;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        Glide.with(view.getContext())
                .load(source)
                .placeholder(R.mipmap.video_no_data)
                .fallback(R.mipmap.video_no_data)
                .error(R.mipmap.video_no_data)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .into(view);
    }

    /**
     * Every state shows dft_icon_loading, and nothing is cached on disk.
     */
    public void loadPlaceholderIcon(@IdRes int id, Object url, int placeholder) {
        ImageView ivIcon = findView(id);
        if (ivIcon == null) {
            return;
        }
        Glide.with(ivIcon.getContext())
                .load(url)
                .load(url)
                .placeholder(R.mipmap.dft_icon_loading)
                .fallback(R.mipmap.dft_icon_loading)
                .error(R.mipmap.dft_icon_loading)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivIcon);
    }

    /**
     * Static form of the Glide step of loadImageWithPlaceholder, for views outside a ViewHolder.
     * Here Integer sources also go through Glide, and a null source shows the placeholder as
     * Glide's fallback.
     */
    public static void loadImageInto(ImageView view, Object source, int placeholder) {
        if (view == null) return;
        boolean isCache = false;
        if (source instanceof String) {
            String str = (String) source;
            isCache = str.startsWith("http://") || str.startsWith("https://");
        }
        Glide.with(view.getContext())
                .load(source)
                .placeholder(placeholder)
                .fallback(placeholder)
                .error(placeholder)
                .diskCacheStrategy(isCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE)
                .into(view);
    }

    /**
     * onResourceReady passes on the decoded bitmap. onLoadCleared passes null so that the callback
     * drops its reference to the earlier bitmap, which Glide may reuse. onLoadFailed is not
     * overridden, so a failed load does not reach the callback.
     */
    public void loadBitmap(@NonNull Context context, String url, BitmapCallback callback) {
        Glide.with(context).asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (callback != null) {
                            callback.onBitmapLoaded(null);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }
                });
    }

    /**
     * Receives the loaded bitmap, or null when Glide clears the target.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
