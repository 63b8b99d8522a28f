package cn.fenberel.library.imagepicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter over a list whose pages are views made by getView; views of pages that left are reused.
 */
public abstract class ItemPagerAdapter<T, V extends View> extends PagerAdapter {
    private final List<T> items;
    private final List<V> recycled = new ArrayList<>();

    public ItemPagerAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** Makes (recycled == null) or refills the view of a page. */
    public abstract V getView(ViewGroup container, int position, V recycled);

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V old = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        V view = getView(container, position, old);
        container.addView(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        V view = (V) object;
        container.removeView(view);
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
