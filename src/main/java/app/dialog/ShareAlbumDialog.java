/*
 * A full-screen dialog that previews sharing one album image or video with a friend. It shows the
 * friend's picture and nickname and the item's thumbnail or video cover; a tap on the submit view
 * sends the share through ChatUtil and closes the dialog. The constructor only stores data. Views
 * are found in initViews, which onCreate calls after setContentView, so initViews must not run
 * before the content view is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.model2.Album;
import app.model2.FriendModel;
import app.util.ImageLoader;
import app.util.SelectableRoundedImageView;
import app.util.chat.ChatUtil;

import cn.fenberel.app.R;

public class ShareAlbumDialog extends Dialog {
    private Context context;

    private ImageView ivClose;

    private SelectableRoundedImageView ivSharePic;
    private TextView tvSharName;

    private ImageView ivSharePhotoPic;
    private TextView tvSbu;

    private Album.ImageItem item;
    private String pic;
    private String name;

    private FriendModel friend;

    public ShareAlbumDialog(Context context, Album.ImageItem album, FriendModel friend) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Both the back key and taps outside the window close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.item = album;
        // friend must be non-null. Its picture and nickname are copied into fields now, while its
        // user id is read only when submit is tapped.
        this.pic = friend.getPic();
        this.name = friend.getNickname();
        this.friend=friend;
    }

    public void initViews() {
        TextView tvTitle;
        TextView tvContent;
        ivClose = (ImageView) findViewById(R.id.ivVisitOpenVipClose);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvTitle = (TextView) findViewById(R.id.tvTostTitle);
        ivSharePic = (SelectableRoundedImageView) findViewById(R.id.ivShareAlbumPic);

        tvSharName = (TextView) findViewById(R.id.tvShareAlbumName);

        ivSharePhotoPic = (ImageView) findViewById(R.id.ivShareAlbumPhotoPic);
        tvContent = (TextView) findViewById(R.id.tvTostContent);
        tvSbu = (TextView) findViewById(R.id.tvSbu);

        ImageLoader.loadImageWithCache(ivSharePic, pic, R.mipmap.dft_head);//默认
        tvSharName.setText(name);
        // Type 1 uses thumbnail_url; every other type uses video_cover.
        if (item.type==1){
            ImageLoader.loadImageWithCache(ivSharePhotoPic, item.thumbnail_url, R.mipmap.dft_icon);//默认
        }else {
            ImageLoader.loadImageWithCache(ivSharePhotoPic, item.video_cover, R.mipmap.dft_icon);//默认
        }


        tvSbu.setOnClickListener(v -> {
            ChatUtil.sendImageShare(friend.getUser_id(),item);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share_album);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window uses a transparent pixel format and is sized to the full display width and
        // height from the context's display metrics.
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
        // Runs last because findViewById only finds views after setContentView.
        initViews();
    }
}
