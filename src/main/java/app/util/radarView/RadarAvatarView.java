/*
 * Shows one user's round avatar inside an inflated layout and can grow it onto the screen from
 * zero scale. The constructor inflates the layout and finds the image view, so setBackground and
 * playEnterAnimation can be called as soon as the view exists.
 */
package app.util.radarView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.model2.MatchResultModel;
import app.util.SelectableRoundedImageView;
import app.util.ImageLoader;

import cn.fenberel.app.R;

/**
 * 个人头像
 */
public class RadarAvatarView extends FrameLayout {
    private Context context;
    /**
     * Created once in initView and reused by every playEnterAnimation call.
     */
    private AnimatorSet animatorSet;
    private SelectableRoundedImageView avatarView;

    public RadarAvatarView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public void initView(){
        animatorSet = new AnimatorSet();
        LayoutInflater.from(context).inflate(R.layout.radar_relativelayout, this);
        avatarView = findViewById(R.id.selectableRoundedImageView);
    }

    public void playEnterAnimation(){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 0.5f, 1f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 0.5f, 1f);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Both scale animators play together, so the view grows evenly from 0 through 0.5 to full
        // size over 500 ms, slowing down near the end.
        animatorSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
        animatorSet.start();
    }

    public void setBackground(MatchResultModel myInfo) {
        // Loads the model's avatar into the rounded image view, passing the default head image
        // resource along with it.
        ImageLoader.loadImageWithCache(avatarView,myInfo.getAvatar(),R.mipmap.dft_head);
    }
}
