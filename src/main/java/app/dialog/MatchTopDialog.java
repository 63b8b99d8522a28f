/*
 * Shows a full-width sheet at the top of the screen that introduces a recommended match. The
 * constructor inflates and binds the views. bindData then fills the avatar, name, sex tag, age and
 * location text from a MatchRecommend and wires the action view to ApiRequests.linkChat.
 * MatchRecommendCallback handles that request's result and closes this dialog through the
 * package-private dialog and context fields, which is why those two are not private.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRequests;
import app.model2.MatchRecommend;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SelectableRoundedImageView;
import app.util.SizedDialog;

import cn.fenberel.app.R;

public class MatchTopDialog {
    /**
     * Read and dismissed by MatchRecommendCallback after a successful chat link.
     */
    SizedDialog dialog;

    private ImageView closeView;

    private SelectableRoundedImageView avatarView;
    private TextView nameView, sexView;

    private TextView areaView;

    private TextView subView;

    Context context;

    public MatchTopDialog(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Delegates to the underlying dialog.
     */
    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public void show() {
        if (!dialog.isShowing()) {
            // Top gravity, unlike the bottom sheets in this package.
            dialog.setGravity(Gravity.TOP);
            dialog.show();
        }
    }

    public void initViews() {
        View vDlgMgr = LayoutInflater.from(context).inflate(R.layout.match_top_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, vDlgMgr);
        dialog.width = ScreenUtils2.getScreenWidth(context);

        closeView = (ImageView) vDlgMgr.findViewById(R.id.ivMatchTopClose);
        // Closes without sending any request.
        closeView.setOnClickListener(view -> dialog.dismiss());

        avatarView = (SelectableRoundedImageView) vDlgMgr.findViewById(R.id.ivMatchTopPic);
        nameView = (TextView) vDlgMgr.findViewById(R.id.tvMatchTopName);
        sexView = (TextView) vDlgMgr.findViewById(R.id.tvMtahcTopSex);
        areaView = (TextView) vDlgMgr.findViewById(R.id.tvMatchTopAre);
        subView = (TextView) vDlgMgr.findViewById(R.id.tvMatchTopSub);
    }

    public void bindData(MatchRecommend recommend) {
        //头像
        ImageLoader.loadImageWithCache(avatarView, recommend.getAvatar(), R.mipmap.dft_head);
        //昵称
        nameView.setText(recommend.getNickname());
        //性别
        Drawable maleDrawable = context.getResources().getDrawable(
                R.mipmap.icon_male);
        // 这一步必须要做,否则不会显示.
        maleDrawable.setBounds(0, 0, maleDrawable.getMinimumWidth(), maleDrawable.getMinimumHeight());

        Drawable famleDrawable = context.getResources().getDrawable(
                R.mipmap.icon_famle);
        famleDrawable.setBounds(0, 0, famleDrawable.getMinimumWidth(), famleDrawable.getMinimumHeight());

        // The same check picks both the icon and the tag background, so both follow isMale.
        sexView.setCompoundDrawables(recommend.isMale() ? maleDrawable : famleDrawable, null, null, null);
        sexView.setBackgroundResource(recommend.isMale() ? R.drawable.tag_nearby_people_male : R.drawable.tag_nearby_people_famale);
        // Concatenating with an empty string turns the numeric age into text.
        sexView.setText(recommend.getAge() + "");

        //地理位置
        StringBuffer buffer = new StringBuffer();
        if (recommend.getDistance() != null) {
            buffer.append(recommend.getDistance() + "/");
        }
        if (!TextUtils.isEmpty(recommend.getPro_name())) {
            buffer.append(recommend.getPro_name().replaceAll("省", "") + "·");
        }
        if (!TextUtils.isEmpty(recommend.getCity_name())) {
            buffer.append(recommend.getCity_name().replaceAll("市", ""));
        }
        areaView.setText(buffer);

        // Replaces any earlier listener, so after rebinding the click links to the latest
        // recommend; each click sends a new request.
        subView.setOnClickListener((view) -> {
            ApiRequests.linkChat(String.valueOf(recommend.getUser_id()), new MatchRecommendCallback(this, context, recommend));
        });
    }
}
