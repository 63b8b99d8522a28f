/*
 * Serializable group of icons, each of which knows how to load itself into an ImageView, with an
 * integer type tag. Icons are either URLs, loaded through ViewHolder with a library drawable
 * passed along, or drawable resources set directly. The list is never left null by constructors,
 * getIcons or addIcon.
 */
package cn.fenberel.library.base.model;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.fenberel.library.base.R;
import cn.fenberel.library.base.support.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageSet implements Serializable {

    private int type;

    /**
     * Null in constructors becomes an empty list; getIcons and addIcon also recreate it if it is
     * null.
     */
    private List<Icon> icons;

    public ImageSet() {
        this(new ArrayList<Icon>());
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ImageSet(List<Icon> icons) {
        this(0, icons);
    }

    public List<Icon> getIcons() {
        if (icons == null) {
            icons = new ArrayList<>();
        }
        return icons;
    }

    public ImageSet(int type, List<Icon> icons) {
        this.type = type;
        // A given list is stored directly, so later changes made by the caller show through.
        this.icons = icons == null ? new ArrayList<Icon>() : icons;
    }

    public ImageSet addIcon(Icon icon) {
        if (icons == null) {
            icons = new ArrayList<>();
        }
        icons.add(icon);
        return this;
    }

    public static abstract class Icon implements Serializable {
        public abstract void load(ImageView view);
    }

    public static class UrlIcon extends Icon{
        private String url;

        public UrlIcon(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        @NonNull
        public String toString() {
            // Returns "" rather than null when no URL is set.
            if(url == null){
                return "";
            }
            return url;
        }

        @Override
        public void load(ImageView view) {
            // Passes the URL and R.mipmap.dft_icon to the shared loader.
            ViewHolder.loadImageInto(view, url, R.mipmap.dft_icon);
        }
    }

    public static class ResourceIcon extends Icon {

        @DrawableRes
        private int resId;

        public ResourceIcon(@DrawableRes int resId) {
            this.resId = resId;
        }

        @Override
        public void load(ImageView view) {
            view.setImageResource(resId);
        }
    }
}
