/*
 * Asks the user to confirm sending a photo to a friend, showing the friend's avatar, nickname and
 * the photo. Confirming sends the image URL as a chat share message to the friend's user id,
 * closes the dialog and then notifies the optional listener. The constructor copies the display
 * values from the friend, and onCreate inflates the layout before initViews binds them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.model2.FriendModel;
import app.util.ImageLoader;
import app.util.SelectableRoundedImageView;
import app.util.chat.ChatUtil;

import cn.fenberel.app.R;

public class ShareAlbumDialog2 extends Dialog {

    private ImageView closeView,photoView;
    private SelectableRoundedImageView avatarView;
    private TextView nameView,shareView;
    private String imageUrl;
    private String avatarUrl;
    private String nickname;
    private OnShareAlbumListener listener;
    private FriendModel friend;

    /**
     * friend must not be null, because its avatar, nickname and later its user id are read from
     * it.
     */
    public ShareAlbumDialog2( Context context, String imageUrl, FriendModel friend, OnShareAlbumListener listener) {
        super(context, R.style.MyDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.imageUrl = imageUrl;
        this.avatarUrl = friend.getPic();
        this.nickname = friend.getNickname();
        this.friend = friend;
        this.listener = listener;
    }

    public void initViews() {
        closeView = findViewById(R.id.ivVisitOpenVipClose);
        closeView.setOnClickListener(view -> dismiss());
        TextView titleView = findViewById(R.id.tvTostTitle);
        avatarView = findViewById(R.id.ivShareAlbumPic);
        nameView = findViewById(R.id.tvShareAlbumName);
        photoView = findViewById(R.id.ivShareAlbumPhotoPic);
        TextView contentView = findViewById(R.id.tvTostContent);
        shareView = findViewById(R.id.tvSbu);

        // Placeholder images are shown while loading or when a URL yields nothing: a default head
        // for the avatar and a default icon for the photo.
        ImageLoader.loadImageWithCache(avatarView,avatarUrl,R.mipmap.dft_head);
        nameView.setText(nickname);
        ImageLoader.loadImageWithCache(photoView,imageUrl,R.mipmap.dft_icon);

        shareView.setOnClickListener(view -> {
            // The message is sent before dismiss, and the listener is called last and only when
            // set.
            ChatUtil.sendShareMessage(friend.getUser_id(),imageUrl);
            dismiss();
            if (listener != null){
                listener.onShared();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_album);
        // initViews looks up views, so it must run after setContentView.
        initViews();
    }

    public interface OnShareAlbumListener {
        void onShared();
    }
}
