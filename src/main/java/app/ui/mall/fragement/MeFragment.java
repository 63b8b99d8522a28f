/*
 * Shows the shop user's own page: name, signature, avatar, VIP and crown badges, and rows that
 * open the address, comment and collect screens. onCreateView inflates the layout and calls
 * initViews only on its first call, then hands back the same view on later calls. Profile values
 * are read from UserProfileManager only during that first call, so later profile changes appear
 * only in a new fragment instance. loadData has an empty body, so the lazy-load hook adds nothing
 * here.
 */
package app.ui.mall.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.LazyBaseFragment;
import app.ui.mall.MyStoreCollectActivity;
import app.ui.mall.MyStoreCommentActivity;
import app.ui.mall.address.MyAddressActivity;
import app.util.ImageLoader;
import app.util.UserProfileManager;
import app.util.ScreenUtils2;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RImageView;

public class MeFragment extends LazyBaseFragment {

    /**
     * Kept across onCreateView calls so that the views, image loads and click listeners are set up
     * once per fragment instance.
     */
    private View rootView;
    private RelativeLayout titleLayout;
    private TextView nameText;
    private TextView signText;
    private LinearLayout addressLayout;
    private LinearLayout commentLayout;
    private LinearLayout collectLayout;
    private LinearLayout billLayout;
    private LinearLayout customerServiceLayout;

    private RImageView headImage;
    private ImageView crownImage;
    private ImageView vipImage;

    /**
     * Needs rootView to be inflated first. It runs only once per fragment instance, from
     * onCreateView.
     */
    public void initViews() {
        setLightStatusBar(true);
        titleLayout = rootView.findViewById(R.id.rltitle);
        TextView title = rootView.findViewById(R.id.title);
        LinearLayout lyNames = rootView.findViewById(R.id.lyNames);
        nameText = rootView.findViewById(R.id.tvMeName);
        crownImage = rootView.findViewById(R.id.uc_crown);
        vipImage = rootView.findViewById(R.id.uc_vip);
        signText = rootView.findViewById(R.id.tvMeContent);
        addressLayout = rootView.findViewById(R.id.lyMeAddress);
        commentLayout = rootView.findViewById(R.id.lyMeCommint);
        collectLayout = rootView.findViewById(R.id.lyMeCollect);
        billLayout = rootView.findViewById(R.id.lyMeBill);
        customerServiceLayout = rootView.findViewById(R.id.lyMeCustomerService);
        headImage = rootView.findViewById(R.id.ivheadPic);

        // Push the title bar below the status bar
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // The margin equals the status bar height, so the title keeps clear of it on devices with
        // taller status bars.
        params.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
        titleLayout.setLayoutParams(params);

        // Each profile field is read through a fresh getProfile call, and only at this point.
        nameText.setText(UserProfileManager.getProfile().name);
        signText.setText(UserProfileManager.getProfile().sign);

        ImageLoader.loadImageWithCache(headImage, UserProfileManager.getProfile().head, R.mipmap.dft_head);
        // The VIP and crown badges each choose between two drawables by the profile flag: the _1
        // image when the flag is true, the _0 image otherwise.
        ImageLoader.loadImage(vipImage, UserProfileManager.getProfile().isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0, 0);
        ImageLoader.loadImage(crownImage, UserProfileManager.getProfile().isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0, 0);

        addressLayout.setOnClickListener(v -> MyAddressActivity.startMyAddress(getContext(), "0"));
        commentLayout.setOnClickListener(v -> MyStoreCommentActivity.start(getActivity()));
        collectLayout.setOnClickListener(v -> MyStoreCollectActivity.start(getActivity()));
        billLayout.setOnClickListener(v -> {
        });
        customerServiceLayout.setOnClickListener(v -> {
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the cached view and skip initViews.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_me, container, false);
            initViews();
        }
        // A View can have only one parent, and returning one still attached to an old container
        // would make the framework throw when it adds it again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void loadData() {

    }
}
