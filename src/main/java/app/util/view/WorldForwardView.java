/*
 * Compact card for a forwarded small-world post. bind picks the cover image and shows the play
 * icon only when the post has video. It fills in the sender name and the text, using a fallback
 * caption when the text is empty. A tap opens SmallWordDetailActivity with "2", the source page
 * and the item id. initViews runs from every constructor and looks up the views that bind writes
 * into, so the card cannot be bound before it is built.
 */
package app.util.view;

import app.adapter.RefreshCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.WorldItem;
import app.ui.word.SmallWordDetailActivity;
import app.util.FormatUtils;
import app.util.ImageLoader;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

//小世界组件显示效果
public class WorldForwardView extends FrameLayout {

    private RImageView coverImage;
    private ImageView playIcon;
    private TextView contentText;
    private TextView senderText;
    private Context context;
    private RLinearLayout forwardLayout;



    public WorldForwardView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WorldForwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldForwardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    //渲染界面数据
    public void bind(WorldItem item, RefreshCallback callback, String fromPage) {
        if (item.hasNoVideoOrImage()) {
            ImageLoader.loadImageWithCache(coverImage, R.mipmap.home_icon_textmsg, R.mipmap.home_icon_textmsg);
            playIcon.setVisibility(GONE);
            if (item.voice != null){
                // Loaded after the text icon, so a post with voice ends up showing the voice icon.
                ImageLoader.loadImageWithCache(coverImage, R.mipmap.home_icon_voicemsg, R.mipmap.home_icon_voicemsg);
            }
        } else {
            playIcon.setVisibility(item.hasVideo() ? VISIBLE : GONE);
            // A media post without a video cover falls back to the text icon; otherwise the cover
            // URL loads, with the text icon as placeholder.
            if (item.newVideoCover() == null){
                ImageLoader.loadImageWithCache(coverImage, R.mipmap.home_icon_textmsg, R.mipmap.home_icon_textmsg);
            }else {
                ImageLoader.loadImageWithCache(coverImage, item.newVideoCover().url, R.mipmap.home_icon_textmsg);
            }
        }
        senderText.setText(item.user.name + "");
        contentText.setText(FormatUtils.isEmpty(item.content) ? "转发了小世界" : item.content);

        // The listener captures this item, so each rebind replaces the target the tap opens.
        forwardLayout.setOnClickListener(v ->
                SmallWordDetailActivity.start(context, "2", fromPage, item.id())
        );
    }

    public void initViews(){
        //初始化界面数据
        LayoutInflater.from(context).inflate(R.layout.item_word_forward,this);
        coverImage = findViewById(R.id.ivForwordBg);
        playIcon = findViewById(R.id.ivForwordPlay);
        contentText = findViewById(R.id.tvForwordContent);
        senderText = findViewById(R.id.tvForwordSendName);
        forwardLayout = findViewById(R.id.lyTopForward);

    }






}
