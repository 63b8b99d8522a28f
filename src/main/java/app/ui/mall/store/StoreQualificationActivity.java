/*
 * Shows a store's business license and other license images in a two-column grid, where tapping
 * one opens the full-screen preview at that image. start skips the launch when both URLs are
 * empty. onCreate repeats that check, turns each non-empty URL into a grid item with the business
 * license first, and builds the views only when at least one exists.
 */
package app.ui.mall.store;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.oto.MallStoreInfoModel;
import app.model2.oto.PreviewPhotoModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreQualificationActivity extends BaseActivity {
    private String businessLicenseUrl, licenceUrl;
    /**
     * Grid items in display order: at most two, with the business license before the other
     * license.
     */
    private List<MallStoreInfoModel.ShopInfoBean.ShopImagesBean> imageBeans = new ArrayList<>();
    private RecyclerView imageList;

    /**
     * Returns without launching when neither URL is set, so callers need no check of their own.
     */
    public static void start(Context context, String businesStr, String otherLicenseStr) {
        if (TextUtils.isEmpty(businesStr) && TextUtils.isEmpty(otherLicenseStr)) {
            return;
        }
        Intent intent = new Intent(context, StoreQualificationActivity.class);
        intent.putExtra("businessLicense", businesStr);
        intent.putExtra("licence", otherLicenseStr);
        context.startActivity(intent);
    }

    private void initViews() {
        OkTitleBar titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        imageList = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getPage(), 2);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(new ClickItemAdapter<MallStoreInfoModel.ShopInfoBean.ShopImagesBean>(R.layout
                .item_other_lincese) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallStoreInfoModel.ShopInfoBean.ShopImagesBean shopImagesBean) {
                Log.i("StoreDebug", "url" + shopImagesBean.getUrl());
                holder.loadImageWithPlaceholder(R.id.ivStoreInfo, shopImagesBean.getUrl(), R.mipmap.bg_home_46_normals);
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Every URL in the grid goes into the preview list, not just the tapped one, so
                // the preview can page through all of them. With both licenses shown, tapping the
                // second opens the preview at position "1", titled "2/2".
                List<PreviewPhotoModel> previewPhotoModels = new ArrayList<>();
                for (int i = 0; i < getItems().size(); i++) {
                    PreviewPhotoModel model = new PreviewPhotoModel();
                    model.setUrl(getItems().get(i).getUrl());
                    previewPhotoModels.add(model);
                }
                // Type "2" with an empty bean makes the preview hide its footer, and the position
                // is sent as a string because the preview parses it from one.
                StorePotoPreviewActivity.start(StoreQualificationActivity.this.getPage(), "2", previewPhotoModels, "", String.valueOf(position));
            }
        });

        ItemAdapter.bindItems(imageList, imageBeans);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_qualification);
        businessLicenseUrl = getIntent().getStringExtra("businessLicense");
        licenceUrl = getIntent().getStringExtra("licence");
        // Guards launches that bypass start: a toast is shown and initViews is skipped, leaving
        // the layout unfilled.
        if (TextUtils.isEmpty(businessLicenseUrl) && TextUtils.isEmpty(licenceUrl)) {
            ToastUtils.show(getContext(), "数据错误");
            return;
        }
        if (!TextUtils.isEmpty(businessLicenseUrl)) {
            MallStoreInfoModel.ShopInfoBean.ShopImagesBean shopImagesBean = new MallStoreInfoModel.ShopInfoBean.ShopImagesBean();
            shopImagesBean.setUrl(businessLicenseUrl);
            imageBeans.add(shopImagesBean);
        }
        if (!TextUtils.isEmpty(licenceUrl)) {
            MallStoreInfoModel.ShopInfoBean.ShopImagesBean shopImagesBean = new MallStoreInfoModel.ShopInfoBean.ShopImagesBean();
            shopImagesBean.setUrl(licenceUrl);
            imageBeans.add(shopImagesBean);
        }
        initViews();
    }
}
