/*
 * Shows a world item's favourite state and like count, and toggles the favourite on tap. bind
 * writes the checked state, icon, count and text colour from ifFavor and countLike. It then
 * installs a click handler on the flow layout that sends the opposite favour value through
 * ApiRequests.collectionApi, using a video or world form chosen by WorldItemWrapper.isVideo. The
 * request carries a WorldRefreshCallback holding this view and the caller's RefreshCallback. Every
 * constructor runs initViews first, so the child fields are set before bind is called.
 */
package app.util.view;

import app.adapter.RefreshCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.FollowForm;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RRelativeLayout;

public class WorldBottomView extends FrameLayout {

    private Context context;
    private View rootView;
    private CompoundButton favorCheck;
    private RRelativeLayout flowLayout;
    private ImageView likeIcon;
    private TextView likeNumber;

    public WorldBottomView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Only an ifFavor of exactly 1 counts as favoured; any other value shows the plain icon and
     * grey text. Each call replaces the click listener, so a tap always acts on the item from the
     * latest bind.
     */
    public void bind(WorldItem dataFriend, RefreshCallback refreshCallback) {
        //点赞
        CompoundButton followBox = favorCheck;
        followBox.setChecked(dataFriend.ifFavor == 1);
        likeIcon.setBackgroundResource(dataFriend.ifFavor == 1 ? R.mipmap.word_prise_down : R.mipmap.new_world_prise);
        likeNumber.setText(dataFriend.countLike + "");
        likeNumber.setTextColor(Color.parseColor(dataFriend.ifFavor == 1 ? "#FF4747" : "#6A6A6A"));
        followBox.setText(dataFriend.countLike + "");
        flowLayout.setOnClickListener(v -> {
            // The cast requires the checkbox's context to be an Activity.
            Activity activity = (Activity) favorCheck.getContext();
            // Flips the flag so 0 becomes 1 and 1 becomes 0; the views are not changed here, only
            // the request is sent.
            int newFavor = 1 - dataFriend.ifFavor;
            if (new WorldItemWrapper(dataFriend).isVideo()) {
                ApiRequests.collectionApi(new FollowForm().setVideo(dataFriend.id(), newFavor), new WorldRefreshCallback(this, context, activity, refreshCallback));
            } else {
                ApiRequests.collectionApi(new FollowForm().setWorld(dataFriend.id(), newFavor), new WorldRefreshCallback(this, context, activity, refreshCallback));
            }
        });

    }

    public WorldBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // Inflates with this view as the parent, so the layout is attached directly inside the
        // frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_word_bottom_view, this);
        favorCheck = rootView.findViewById(R.id.item_world_favor);
        RelativeLayout bottom = rootView.findViewById(R.id.rlBottom);
        TextView wow = findViewById(R.id.wow);
        flowLayout = findViewById(R.id.rlflow);
        likeIcon = findViewById(R.id.ivLike);
        likeNumber = findViewById(R.id.tvLikeNumber);
    }
}
