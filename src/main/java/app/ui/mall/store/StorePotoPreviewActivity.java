/*
 * Full-screen pager that previews a list of comment images, with a page counter in the title bar
 * and a footer chosen by a type code. start packs the image list and an extra bean into intent
 * extras. onCreate must read them all before initViews, which uses the position, the list, the
 * type and the decoded bean. Type "1" fills the footer with avatar, name and introduction, type
 * "3" shows only a shop description, and other types hide it. Long-pressing a page offers to save
 * that image.
 */
package app.ui.mall.store;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.dialog.CommonDialog;
import app.model2.Download;
import app.model2.oto.PreviewPhotoModel;
import app.model2.oto.StoreCommentModel;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.ResultCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.List;

public class StorePotoPreviewActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private RImageView userAvatar;
    private LinearLayout otherInfoLayout, previewLayout;
    private ViewPager pager;
    private TextView userName, userContent, introduceText;
    private String previewType;
    private PreviewPhotoModel photoBean;
    /**
     * Starting page index, kept as the decimal string passed under the "postion" extra key and
     * parsed where it is used.
     */
    private String position;
    private List<StoreCommentModel.ListBean.CommentBean.CommentImgsBean> commentImages = new ArrayList<>();
    /**
     * Stays empty unless type "3" decodes a description; an empty value hides the description
     * text.
     */
    private String shopDesc = "";

    private void initViews() {
        titleBar = (OkTitleBar) findViewById(R.id.OkTitleBar);
        // Integer.valueOf(position) + 1 is added before string concatenation, so position "2" with
        // five images reads "3/5".
        titleBar.getCenterView().setText(Integer.valueOf(position) + 1 + "/" + commentImages.size());
        pager = (ViewPager) findViewById(R.id.img_preview_pager);
        previewLayout = (LinearLayout) findViewById(R.id.lyStorePreview);
        userAvatar = (RImageView) findViewById(R.id.ivUserPic);
        userName = (TextView) findViewById(R.id.tvUserName);
        userContent = (TextView) findViewById(R.id.tvUserContent);
        pager.setAdapter(new PhotoPagerAdapter());
        // The page change listener is registered only after this jump, so onPageSelected does not
        // fire for the starting page; that is why the title is set by hand above.
        pager.setCurrentItem(Integer.valueOf(position));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int selected) {
                // Page indexes start at zero, so the first page reads "1/n".
                titleBar.getCenterView().setText(selected + 1 + "/" + commentImages.size());
                Log.i("StoreDebug", "paaa" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        otherInfoLayout = (LinearLayout) findViewById(R.id.lyOther);
        introduceText = (TextView) findViewById(R.id.tvUserContentIntrduce);
        // The footer mode depends only on the type string; StoreQualificationActivity passes "2",
        // which falls to the last branch and hides previewLayout.
        if (previewType.equals("1")) {
            introduceText.setVisibility(View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            otherInfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithCache(userAvatar, photoBean.getUrl(), R.mipmap.bg_home_46_normals);
            userName.setText(photoBean.getName());
            userContent.setText(photoBean.getIntrouduce());
        } else if (previewType.equals("3")) {
            introduceText.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.VISIBLE);
            otherInfoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(shopDesc)) {
                introduceText.setText("商家描述：" + shopDesc);
            } else {
                introduceText.setVisibility(View.GONE);
            }
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, false);
        previewType = getIntent().getStringExtra("type");
        position = getIntent().getStringExtra("postion");
        // The json extra is decoded as a list of comment-image items, which backs both the pager
        // and the page counter.
        commentImages = GsonUtils.fromJsonWithType(getIntent().getStringExtra("json"), new ResultCallback<List<StoreCommentModel.ListBean.CommentBean.CommentImgsBean>>() {
        });
        Log.i("StoreDebug", "commentImgsBeanList" + commentImages.toString());
        Log.i("StoreDebug", "postion" + position);
        // The bean extra means different things per type: a PreviewPhotoModel for "1" and a string
        // for "3", and it is not decoded for other types.
        if (previewType.equals("1")) {
            photoBean = GsonUtils.fromJsonWithType(getIntent().getStringExtra("bean"), new ResultCallback<PreviewPhotoModel>() {
            });
        } else if (previewType.equals("3")) {
            shopDesc = GsonUtils.fromJsonWithType(getIntent().getStringExtra("bean"), new ResultCallback<String>() {
            });
        }
        initViews();
    }

    /**
     * Non-String json and bean values are serialized with GsonUtils.toJson, and String values are
     * passed through as they are, so callers may hand in ready JSON.
     */
    public static void start(Context context, String type, Object json, Object bean, String postion) {
        Intent intent = new Intent(context, StorePotoPreviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("postion", postion);
        intent.putExtra("json", json instanceof String ? (String) json : GsonUtils.toJson(json));
        intent.putExtra("bean", bean instanceof String ? (String) bean : GsonUtils.toJson(bean));
        context.startActivity(intent);
    }

    class PhotoPagerAdapter extends PagerAdapter implements View.OnLongClickListener {

        /**
         * Reads the activity field on every call, so the adapter reflects whatever commentImages
         * currently holds.
         */
        List<StoreCommentModel.ListBean.CommentBean.CommentImgsBean> getImages() {
            return commentImages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return getImages().size();
        }

        StoreCommentModel.ListBean.CommentBean.CommentImgsBean getItem(int position) {
            return getImages().get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            StoreCommentModel.ListBean.CommentBean.CommentImgsBean commentImgsBean = getItem(position);
            // A new PhotoView is built for each page and tagged with its item, so onLongClick can
            // recover the URL from the view alone.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadImageWithCache(photoView, commentImgsBean.getUrl(), R.mipmap.bg_home_46_normals);
            photoView.setTag(commentImgsBean);
            photoView.setOnLongClickListener(this);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so object identity decides the match.
            return view == o;
        }

        @Override
        public boolean onLongClick(View view) {
            StoreCommentModel.ListBean.CommentBean.CommentImgsBean commentImgsBean = (StoreCommentModel.ListBean.CommentBean.CommentImgsBean) view.getTag();
            Context context = view.getContext();
            // Nothing is saved until the confirm button is pressed; cancel just closes the dialog.
            new CommonDialog(context).useAlertLayout().showNow().setMessage("保存图片？")
                    .setCancelButton("取消", null)
                    .setConfirmButton("保存", (dialog, which) -> ImageUtils.downloadFile(context, new Download().src(commentImgsBean.getUrl())));
            // Returning true consumes the long press.
            return true;
        }
    }

}
