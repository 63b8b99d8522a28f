/*
 * Shows a world post's video cover sized to the screen width and passes cover taps to a
 * VideoClickListener. bind sizes the play area from the cover's width and height. Without a cover
 * it uses a fixed 3:2 frame and a local background image.
 */
package app.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.WorldItemWrapper;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.size.SizeHelper;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RImageView;

public class WorldVideoView extends FrameLayout {
    private Context context;
    private View rootView;
    private RImageView coverImage;
    private RelativeLayout playLayout;

    public WorldVideoView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public void bind(WorldItemWrapper worldItem, VideoClickListener listener) {
        // Screen width minus 40 dp, the same base WorldPicView uses for a single picture.
        double screenWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40);
        if (worldItem.newVideoCover() == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playLayout.getLayoutParams();
            params.width = (int) screenWidth;
            // The cast happens before dividing, so this is integer math; a 960 px width gives
            // 960/3*2=640.
            params.height = (int) screenWidth / 3 * 2;
            playLayout.setLayoutParams(params);
            ImageLoader.loadImageWithCache(coverImage, R.mipmap.bg_home_46_normals, R.mipmap.dft_head);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playLayout.getLayoutParams();
            params.width = (int) screenWidth;
            // Double.valueOf throws on a null or non-numeric w or h. Equal values give a square
            // play area.
            if (Double.valueOf(worldItem.newVideoCover().w).equals(Double.valueOf(worldItem.newVideoCover().h))) {
                params.height = (int) screenWidth;
            } else {
                // Other ratios use SizeHelper.scaleHeight, and any height under two thirds of the
                // width is raised to that floor.
                params.height = (int) SizeHelper.scaleHeight(Double.valueOf(worldItem.newVideoCover().w), Double.valueOf(worldItem.newVideoCover().h), screenWidth, screenWidth);
                if (params.height < screenWidth / 3 * 2) {
                    params.height = (int) (screenWidth / 3 * 2);
                }
            }
            params.width = (int) screenWidth;
            playLayout.setLayoutParams(params);

            ImageLoader.loadImageWithCache(coverImage, worldItem.newVideoCover().url, R.mipmap.dft_head);
        }
        // Replaced on each bind; with a null listener, taps do nothing.
        coverImage.setOnClickListener(view -> {
            if( listener != null){
                listener.onClick();
            }
        });

    }

    public WorldVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    public void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_word_view, WorldVideoView.this);
        playLayout = rootView.findViewById(R.id.rlVideoPaly);
        coverImage = rootView.findViewById(R.id.ivWorldPic);
        ImageView playStop = rootView.findViewById(R.id.ivWorldPicStop);
    }

    /**
     * Takes no arguments, so the caller must capture which item a tap belongs to.
     */
    public interface VideoClickListener{
        public void onClick();
    }

}
