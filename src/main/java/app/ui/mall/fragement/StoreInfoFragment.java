/*
 * Shows a shop's information page: photo strip, name, address, categories, distance, opening
 * hours, notice, service, and links for phone, map and qualifications. loadData calls
 * loadStoreInfo, which fetches a MallStoreInfoModel through MallApi2 and passes a non-null result
 * to showStoreInfo, which fills the views found in initViews. The views must be inflated before
 * the response arrives, and image taps read the stored model for the preview.
 */
package app.ui.mall.fragement;

import app.dialog.CouponOpenVipDialog;
import app.api.MallApi2;
import app.api.ActivityApiCallback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyBaseFragment;
import app.model2.oto.MallStoreInfoModel;
import app.model2.oto.PreviewPhotoModel;
import app.ui.mall.store.StorePotoPreviewActivity;
import app.ui.mall.store.StoreQualificationActivity;
import app.ui.mall.util.RecyclerViewAtViewPager2;
import app.util.MapAppHelper;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.adapter2.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoFragment extends LazyBaseFragment {
    private RecyclerViewAtViewPager2 shopImagesView;//营业图片
    private TextView categoryView;//商家营业品类
    private TextView qualificationView;//营业资质
    private TextView storeNameView;//商家名称
    private TextView addressView;//商家地址
    private TextView openTimeView;//营业时间
    private TextView noticeView;//商家公告
    private TextView serviceView;//商家服务
    private LinearLayout phoneLayout;//电话
    private TextView distanceView;//距离
    /**
     * Last model passed to showStoreInfo, whose description the photo-preview tap reads.
     */
    private MallStoreInfoModel storeInfo;
    private View rootView;
    String storeId;

    /**
     * storeId is kept in a field set through the setter, and also in the arguments Bundle so it
     * is available when the fragment is re-created.
     */
    public static StoreInfoFragment newInstance(String storeId) {
        StoreInfoFragment storeInfoFragment = new StoreInfoFragment();
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        storeInfoFragment.setArguments(args);
        storeInfoFragment.setStoreId(storeId);
        return storeInfoFragment;
    }

    private void initViews() {
        storeNameView = rootView.findViewById(R.id.tvStoreInfoName);
        ImageView ImClose = rootView.findViewById(R.id.ivq);
        addressView = rootView.findViewById(R.id.tvStoreInfoNameAddress);
        RelativeLayout borderRelativeLayout = rootView.findViewById(R.id.lins);
        LinearLayout borderLinearLayout = rootView.findViewById(R.id.lyq);
        phoneLayout = rootView.findViewById(R.id.lyStoreInfoPhone);
        shopImagesView = rootView.findViewById(R.id.recyclerViewStoreInfo);


        categoryView = rootView.findViewById(R.id.tvStoreInfoCategory);
        openTimeView = rootView.findViewById(R.id.tvStoreInfoTime);
        noticeView = rootView.findViewById(R.id.tvStoreInfoNotice);
        qualificationView = rootView.findViewById(R.id.tvStoreInfoMore);
        serviceView = rootView.findViewById(R.id.tvStoreInfoServer);
        distanceView = rootView.findViewById(R.id.tvOtherDis);

        //商家图片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        shopImagesView.setLayoutManager(linearLayoutManager);
        shopImagesView.setNestedScrollingEnabled(false);
        shopImagesView.setAdapter(new ClickItemAdapter<MallStoreInfoModel.ShopInfoBean.ShopImagesBean>(R.layout.item_store_info_photo) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallStoreInfoModel.ShopInfoBean.ShopImagesBean item) {
                //加载图片
                Log.i("storedebug","url"+item.getUrl());
                holder.loadImageWithPlaceholder(R.id.ivStoreInfo, item.getUrl(), R.mipmap.bg_home_46_normals);
                // The adapter itself is set as each photo's click listener, and taps land in
                // onItemClick below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View itemView, ItemViewHolder holder, int position) {
                // A tap rebuilds the full list of photo URLs in adapter order and passes the
                // tapped position as a string, so the preview can open on that photo among all of
                // them.
                List<PreviewPhotoModel> imageUrls = new ArrayList<>();
                for (int i = 0; i < getItems().size(); i++) {
                    PreviewPhotoModel photoModel = new PreviewPhotoModel();
                    photoModel.setUrl(getItems().get(i).getUrl());
                    imageUrls.add(photoModel);
                }
                //跳转到商家照片预览
                StorePotoPreviewActivity.start(getActivity(), "3", imageUrls, storeInfo.getShopInfo().getDescription(), String.valueOf(position));
            }
        });
    }

    @Override
    protected void loadData() {
        loadStoreInfo();
    }

    //加载商家详情
    public void loadStoreInfo() {
        // storeId is resolved here rather than in onCreateView, falling back to the arguments when
        // the field is null.
        if (storeId == null && getArguments() != null) {
            storeId = getArguments().getString("storeId");
        }
        getPresenter().showLoading("");
        // The request id comes from storeId, which may still be null if neither the setter nor the
        // arguments supplied one.
        MallApi2.loadShopInfo(storeId, new ActivityApiCallback<MallStoreInfoModel>() {
            @Override
            public void onResponse(int code, String msg, MallStoreInfoModel data) {
                // The loading indicator is cleared for every response. A non-200 code shows the
                // message and skips the data, and a null body is ignored.
                getPresenter().showLoading(null);
                if (code != 200) {
                    ToastHelper.showToast(getActivity(), msg);
                    return;
                }
                if (data != null) {
                    showStoreInfo(data);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initViews runs only once, and a reused view is detached from
        // its old parent before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_mall_store_info, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @SuppressLint("SetTextI18n")
    public void showStoreInfo(MallStoreInfoModel data) {
        //赋值
        storeInfo = data;
        // showStoreInfo needs getShopInfo() to be non-null because every field below reads from
        // it. Photos are bound only when the list is non-empty, and a null or empty list hides the
        // strip.
        if (storeInfo.getShopInfo().getShopImages() != null && storeInfo.getShopInfo().getShopImages().size() > 0) {
            ItemAdapter.bindItems(shopImagesView, storeInfo.getShopInfo().getShopImages());
        } else {
            shopImagesView.setVisibility(View.GONE);
        }

        // Name and address are copied straight from shopInfo without any formatting.
        storeNameView.setText(data.getShopInfo().getName());
        addressView.setText(data.getShopInfo().getAddress());
        // Address taps try the first installed of two map apps and pass it the address. With
        // neither installed, the user is told and the app market is opened.
        addressView.setOnClickListener(view -> {
            //唤醒高德
            if (MapAppHelper.isPackageInstalled(getActivity(), MapAppHelper.amapPackage)) {
                MapAppHelper.openAmap(getActivity(), data.getShopInfo().getAddress());
            } else if (MapAppHelper.isPackageInstalled(getActivity(), MapAppHelper.baiduPackage)) {
                //唤醒百度
                MapAppHelper.openBaiduMap(getActivity(), data.getShopInfo().getAddress());
            } else {
                //跳转到应用商店
                ToastHelper.showToast(getActivity(), "您还未安装地图软件");
                MapAppHelper.openAppMarket(getActivity());
            }
        });
        phoneLayout.setOnClickListener(view -> {
            // The dialog shows the contact phone, and ContactPhoneCallback dials it when the
            // dialog reports choice 1.
            new CouponOpenVipDialog(getContext(), data.getShopInfo().getContactPhone(), "联系商家", "取消", "呼叫", new ContactPhoneCallback(this, data)).show();
        });

        // Main and assistant categories are joined with "/" only when both are present. For
        // example, "A" and "B" give "A/B", only "B" gives "B", and neither leaves just the prefix.
        StringBuffer category = new StringBuffer();
        if (!TextUtils.isEmpty(data.getShopInfo().getMainCategory())) {
            category.append(data.getShopInfo().getMainCategory());
        }
        if (!TextUtils.isEmpty(data.getShopInfo().getAssistantCategory())) {
            if (!TextUtils.isEmpty(category)) {
                category.append("/");
            }
            category.append(data.getShopInfo().getAssistantCategory());
        }
        categoryView.setText("商家营业品类：" + category);
        // Distance is shown as the server sends it after the prefix, with no unit added here.
        distanceView.setText("距您" + data.getShopInfo().getDistance());

        // Opening hours become start-end after the prefix, so "09:00" and "21:00" give
        // "09:00-21:00".
        openTimeView.setText("营业时间：" + data.getShopInfo().getShopOpenStartTime() + "-" + data.getShopInfo().getShopOpenEndTime());
        noticeView.setText("公告：" + data.getShopInfo().getShopNotice());
        qualificationView.setOnClickListener(view -> {
            // The qualification link passes both license fields to StoreQualificationActivity.
            StoreQualificationActivity.start(getActivity(), data.getShopInfo().getBusinessLicense(), data.getShopInfo().getLicence());
        });
        // The service text is set as is, without the prefix the other labels get.
        serviceView.setText(data.getShopInfo().getShopService());
    }
}
