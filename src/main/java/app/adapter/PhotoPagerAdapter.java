/*
 * Pages through a list of image URLs, one zoomable PhotoView per page. Each page is inflated fresh
 * and lifted out of its inflated parent. It is then added to the pager directly, so the PhotoView
 * itself serves as the page key. Tapping a photo disables it and sends back to the hosting
 * activity. setPrimaryItem records the pager's current page, which getCurrentView returns.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ImageLoader;

import cn.fenberel.app.R;

import com.bm.library.PhotoView;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * context must be an Activity, because a tap casts it to call onBackPressed.
     */
    public PhotoPagerAdapter(Context context, List<String> dataList, int initPosition) {
        this.context = context;
        this.images = dataList;
    }

    private PhotoView currentView;
    private List<String> images;
    private Context context;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview,null);
        PhotoView photoView=view.findViewById(R.id.photo_view);
        photoView.a();
        ImageLoader.loadImageWithCache(photoView,images.get(position),0);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once disabled, the view stops delivering further taps to this listener.
                photoView.setEnabled(false);
                ((Activity) context).onBackPressed();
            }
        });

        // The PhotoView sits inside the inflated RelativeLayout. It has to leave that parent
        // first, because addView rejects a child that already has one.
        if (photoView.getParent() != null) {
            ((RelativeLayout)photoView.getParent()).removeAllViews();
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // object is the PhotoView returned by instantiateItem, so the cast holds.
        currentView = (PhotoView) object;
    }

    public PhotoView getCurrentView() {
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key and the page view are the same object.
        return view == o;
    }


}
