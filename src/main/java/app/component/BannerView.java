/*
 * A Banner whose pages are images loaded with Glide. init installs an adapter whose onBindView
 * hands each item to displayImage and turns auto-looping off. displayImage first lets an
 * ImageLoadInterceptor take over, then loads the item with one placeholder for loading, null and
 * error, caching only the fetched data of http(s) strings on disk. The same interceptor, set by
 * setBannerListener, also receives page clicks through handleClick.
 */
package app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends Banner {

    public BannerView(Context context) {
        super(context);
        init(null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        // Each page is shown through displayImage below.
        super.setAdapter(new BannerImageAdapter<Object>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                displayImage(getContext(), data, holder.imageView);
            }
        });
        setAutoPlay(false);
    }

    public View createImageView(Context context) {
        return new ImageView(getContext());
    }

    public void displayImage(Context context, Object path, View imageView) {
        ImageView view = (ImageView)imageView;
        ImageLoadInterceptor interceptor = imageInterceptor;
        if(interceptor != null && interceptor.interceptDisplay(view, path)) return;
        boolean http = path instanceof String && (((String)path).startsWith("http://") || ((String)path).startsWith("https://"));
        RequestBuilder builder = Glide.with(view.getContext()).load(path).placeholder(placeholderRes)
                .fallback(placeholderRes).error(placeholderRes);
        DiskCacheStrategy strategy = http ? DiskCacheStrategy.DATA : DiskCacheStrategy.NONE;
        ((RequestBuilder) builder.diskCacheStrategy(strategy)).into(view);
    }

    int placeholderRes;

    /**
     * Applies to images bound after this call.
     */
    public BannerView setPlaceholder(int placeholder) {
        placeholderRes = placeholder;
        return this;
    }

    public BannerView setBannerListener(ImageLoadInterceptor interceptor) {
        imageInterceptor = interceptor;
        setOnBannerListener(interceptor);
        return this;
    }
    ImageLoadInterceptor imageInterceptor;

    public BannerView setAutoPlay(boolean b) {
        super.isAutoLoop(b);
        return this;
    }

    @Override
    public Banner setDatas(List images) {
        // null becomes an empty list, so the adapter always receives a list.
        return super.setDatas(images == null ? new ArrayList<>() : images);
    }

    public void update(List list) {
        setDatas(list);
    }

    public static class ImageLoadInterceptor implements OnBannerListener {

        /**
         * 返回 true 表示已处理，false 表示未处理
         */
        public boolean interceptDisplay(ImageView imageView, Object path) {
            return false;
        }

        public void handleClick(int position) {
            throw null;
        }

        /**
         * 点击事件在这里分发到 handleClick
         */
        @Override
        public final void OnBannerClick(Object data, int position) {
            handleClick(position);
        }
    }

    /**
     * 布局中有 @id/replaceIndicator 容器时，把 indicator（@id/circleIndicator）移入该容器中。
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs for every added child, so the indicator moves as soon as both it and the
        // replaceIndicator container exist; the parent check keeps later additions from moving it
        // again.
        View ind = findViewById(R.id.circleIndicator);
        if( ind == null) return;

        ViewGroup ric = (ViewGroup) findViewById(R.id.replaceIndicator);
        if(ric == null) return;
        ViewParent parent = ind.getParent();
        if(ric == parent) return;

        if(parent instanceof ViewGroup) ((ViewGroup) parent).removeView(ind);
        ric.addView(ind);
    }
}
