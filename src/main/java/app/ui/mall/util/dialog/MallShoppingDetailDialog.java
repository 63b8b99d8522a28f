/*
 * A bottom-sheet dialog that shows a shop product's details (image banner, tags, description,
 * prices, discount and limit text, detail pictures) together with cart controls for it. The
 * constructor inflates and wires the views in getInputMethodManager, which then calls getContext
 * to bind the current model. Cart buttons fetch the product's specs and hand the response to
 * AddCartCallback, ReduceCartCallback, SpecSelectCallback or SkuAddCartCallback. Those callbacks
 * read the package-visible fields activity, context, token and model. After a cart change they
 * call getActivity, which reloads the detail from the server, replaces model and rebinds the views
 * through getContext.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.listener.ActivityHost;
import app.component.OkRatioLayout;
import app.mall.banner.ProductPhotoAdapter;
import app.model2.event.oto.MallCarDetailEvent;
import app.model2.oto.MallShoppingDetailModel;
import app.ui.mall.store.StorePotoPreviewActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.SizedDialog;
import app.util.ToastHelper;
import app.util.radarView.RatioRelativeLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.ruffian.library.widget.RTextView;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 定制Dialog
 */
public class MallShoppingDetailDialog {
    /**
     * Created in getInputMethodManager at full screen width and 80% of screen height.
     */
    private SizedDialog dialog;
    //banner
    private Banner bannerPic;
    //商品名称
    private TextView tvName;
    private RecyclerView rvAttr;
    private TextView tvSellingPrice;
    private TextView tvSellingPriceMutil;
    private TextView tvOriginPrice;
    private TextView tvPromote;
    private TextView tvShare;
    private TextView tvDes;
    private RecyclerView rvPic;
    private RTextView tvClose;
    private RTextView tvAddCar;
    private LinearLayout lySingleShopping;
    private RTextView tvOtherDistance;
    private TextView tvNumber;
    private ImageView ivReduce;
    private ImageView ivAdd;
    /**
     * context, activity, model and token have package access so the callback classes in this
     * package can read them.
     */
    Context context;
    Activity activity;
    /**
     * Replaced on every successful reload in getActivity; getContext reads it afresh each time it
     * runs.
     */
    MallShoppingDetailModel model;
    private ProductPhotoAdapter bannerAdapter;
    /**
     * Used here only to show the loading indicator around a detail reload and to hide it again.
     */
    private ActivityHost listener;
    String token;

    /**
     * 构造diaog
     *
     * @param activity
     * @param context
     */
    public MallShoppingDetailDialog(ActivityHost listener, Activity activity, Context context, String token, MallShoppingDetailModel model) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.model = model;
        this.token = token;
        getInputMethodManager();
    }

    /**
     * A cart-detail update event triggers a reload only while the dialog is showing, so a hidden
     * dialog does not fetch.
     */
    @Subscribe
    public void onEvent(MallCarDetailEvent event) {
        Log.i("shinemao","");
        if (event.code == MallCarDetailEvent.UPDATA_CAR_DETAIL) {
            if(dialog.isShowing()) {
                Log.i("shinemao","");
                getActivity();
            }
        }
    }


    /**
     * Binds the current model to the views. It runs again after each reload, so the sections below
     * set their visibility for both the present and the absent case, and the cart buttons get
     * fresh listeners that match the latest cart count and spec type.
     */
    public void getContext(){
        Log.i("shinemao","");

        //商品详情图片
        if(model.getProductInfo().getDetails()!=null&&model.getProductInfo().getDetails().size()>0){
            rvPic.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(rvPic, model.getProductInfo().getDetails());
        }else{
            rvPic.setVisibility(View.GONE);
        }
        //属性列表
        if(model.getProductInfo().getProdTags()!=null&&model.getProductInfo().getProdTags().size()>0){
            rvAttr.setVisibility(View.VISIBLE);
            ItemAdapter.bindItems(rvAttr, model.getProductInfo().getProdTags());
        }else{
            rvAttr.setVisibility(View.GONE);
        }
        //顶部轮播
        //商品图片
        if(model.getProductInfo().getProdImgs()!=null&& model.getProductInfo().getProdImgs().size()>0) {
            bannerPic.setVisibility(View.VISIBLE);
            bannerAdapter = new ProductPhotoAdapter(activity, model.getProductInfo().getProdImgs());
            // The banner loops every 3000 ms with a 900 ms scroll, and it gets a new adapter on
            // each rebind.
            bannerPic.isAutoLoop(true)
                    .setScrollTime(900)
                    .setLoopTime(3000)
                    .setIndicatorGravity(1)
                    .setIndicator(new CircleIndicator(activity))
                    .setAdapter(bannerAdapter);
        }else{
            bannerPic.setVisibility(View.GONE);
        }
        //折扣与限购
        StringBuffer sb = new StringBuffer();
        if(Double.valueOf( model.getProductInfo().getDiscount())>0) {
            sb.append(model.getProductInfo().getDiscount()+ "");
        }
        if(Double.valueOf( model.getProductInfo().getProdOrderNumlimit())>0) {
            if(Double.valueOf( model.getProductInfo().getDiscount())>0){
                sb.append(" | ");
            }
            sb.append(model.getProductInfo().getProdOrderNumlimit() + "");
        }
        tvOtherDistance.setText(sb);

        //标题
        tvName.setText(model.getProductInfo().getName());
        //描述
        String str = "" + model.getProductInfo().getDesciption();
        SpannableString spanString = new SpannableString(str);
        Log.i("shinemao",""+spanString);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(38);
        // The first five characters at most get the colour and the 38 px size; Math.min keeps the
        // span end inside shorter text, so "abc" is spanned from 0 to 3.
        spanString.setSpan(span, 0, Math.min(5, str.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        spanString.setSpan(span2, 0, Math.min(5, str.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的大小

        Log.i("shinemao",""+spanString);
        //价格
        tvSellingPrice.setText(model.getProductInfo().getSellingPrice());
        // The original price is hidden first and shown struck through only when it is non-empty
        // and above zero.
        tvOriginPrice.setVisibility(View.GONE);
        tvDes.setText(spanString);
        if(!TextUtils.isEmpty(model.getProductInfo().getOriginalPrice())){
            if(Double.valueOf(model.getProductInfo().getOriginalPrice())>0){
                String contents = ""+model.getProductInfo().getOriginalPrice();
                SpannableString spannableString = new SpannableString(contents);
                spannableString.setSpan(new StrikethroughSpan(), 0, contents.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置中划线

                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(spannableString);
            }
        }

        //默认隐藏双按钮
        lySingleShopping.setVisibility(View.GONE);
        //默认隐藏加入购物车
        tvAddCar.setVisibility(View.GONE);
        //默认选择规格和多规格都不显示
        tvSellingPriceMutil.setVisibility(View.GONE);
        //商品库存
        if(Double.valueOf(model.getProductInfo().getProdStock())<= Double.valueOf(model.getProductInfo().getProdCartNum())){
            //变灰色
            ImageLoader.loadImageWithCache(ivAdd,R.mipmap.icon_detail_37_disabled,0);
        }
        //加入购物车狀態
        //购物车数量大于0的时候
        if(Double.valueOf(model.getProductInfo().getProdCartNum())>0) {
            lySingleShopping.setVisibility(View.VISIBLE);
            tvAddCar.setVisibility(View.GONE);
            tvNumber.setText(model.getProductInfo().getProdCartNum());
            //单规格
            if(model.getProductInfo().getProdSkuNum().equals("1")){
                ivAdd.setOnClickListener(v -> {
                    // Stock and cart count are read from the model current at tap time, which a
                    // reload may have replaced.
                    if(Double.valueOf(model.getProductInfo().getProdStock())<= Double.valueOf(model.getProductInfo().getProdCartNum())){
                        ToastUtils.show(context, "商品库存不足");
                    }else{
                        MallApi2.loadProductSpecs(model.getProductInfo().getId(),new AddCartCallback(this));
                    }
                });
                ivReduce.setOnClickListener(v -> {
                    MallApi2.loadProductSpecs(model.getProductInfo().getId(),new ReduceCartCallback(this));
                });
            }else{
                //多规格
                //选择规格显示
                tvSellingPriceMutil.setVisibility(View.VISIBLE);
                ivAdd.setOnClickListener(v -> {
                    //多规格
                    MallApi2.loadProductSpecs(model.getProductInfo().getId(), new SpecSelectCallback(this));
                });
                //多规格时减号显示为不可用
                ImageLoader.loadImageWithCache(ivReduce,R.mipmap.icon_reduce_disabled,0);
                ivReduce.setOnClickListener(v -> {
                    ToastUtils.show(context, "多规格商品请在购物车移除");
                });
            }
        }else {
            //购物车数量为0
            tvAddCar.setVisibility(View.VISIBLE);
            lySingleShopping.setVisibility(View.GONE);
            //单规格
            if(model.getProductInfo().getProdSkuNum().equals("1")){
                tvAddCar.setText("");
            }else{
                //多规格
                tvSellingPriceMutil.setVisibility(View.VISIBLE);
                tvAddCar.setText("");
            }
            tvAddCar.setOnClickListener(v -> {
                //库存不够
                if(Double.valueOf(model.getProductInfo().getProdStock())<= Double.valueOf(model.getProductInfo().getProdCartNum())){
                    ToastUtils.show(context, "商品库存不足");
                }else{
                    MallApi2.loadProductSpecs(model.getProductInfo().getId(),new SkuAddCartCallback(this));
                }
            });
        }
    }

    /**
     * Inflates the layout, creates the dialog, finds the views and sets up the picture and tag
     * adapters, then binds the model. getContext depends on these views, so it is called last.
     */
    public void getInputMethodManager() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mall_shopping_detail,null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        dialog.width = ScreenUtils2.getScreenWidth(context);
        // 1 - 0.2 makes the dialog 80% of the screen height, e.g. 1600 px gives 1280 px.
        dialog.height = (int) (ScreenUtils2.getScreenHeight(context) * (1-0.2));


        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        RatioRelativeLayout ratioLayout = view.findViewById(R.id.ratioRelativeLayout);
        bannerPic = view.findViewById(R.id.bannerDetailPic);
        tvName = view.findViewById(R.id.tvDetailShoppingName);
        rvAttr = view.findViewById(R.id.rvDetailShoppingAttr);
        tvSellingPrice = view.findViewById(R.id.tvDetailShoppingSellingPrice);
        tvSellingPriceMutil = view.findViewById(R.id.tvDetailShoppingSellingPriceMutil);
        tvOriginPrice = view.findViewById(R.id.tvDetailShoppingSellingPriceOrigin);
        LinearLayout rightLayout = view.findViewById(R.id.lyRight);
        lySingleShopping = view.findViewById(R.id.lySigleShopping);
        ivReduce = view.findViewById(R.id.ivReduce);
        tvNumber = view.findViewById(R.id.tvNumber);
        ivAdd = view.findViewById(R.id.ivAdd);
        tvAddCar = view.findViewById(R.id.tvDetailShoppingAddCar);
        tvOtherDistance = view.findViewById(R.id.tvOtherDistance);
        tvPromote = view.findViewById(R.id.tvDetailShoppingPromote);
        tvPromote.setOnClickListener(v -> {
        });
        tvShare = view.findViewById(R.id.tvDetailShoppingShare);
        tvShare.setOnClickListener(v -> {
        });

        tvDes = view.findViewById(R.id.tvDetailShoppingDes);
        rvPic = view.findViewById(R.id.rvDetailShoppingPic);
        RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom);
        tvClose = view.findViewById(R.id.tvDetailShoppingClose);

        tvClose.setOnClickListener(v -> dialog.dismiss());

        //图片集合初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvPic.setLayoutManager(linearLayoutManager);
        // Each detail-picture row takes its height-to-width ratio from the bean, and tapping it
        // opens the preview over all items starting at that position.
        rvPic.setAdapter(new ClickItemAdapter<MallShoppingDetailModel.ProductInfoBean.DetailsBean>(R.layout.item_shopping_detail_pic) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallShoppingDetailModel.ProductInfoBean.DetailsBean bean) {
                ((OkRatioLayout)holder.findView(R.id.okRatioLayout)).setRatio((float) Integer.valueOf(bean.getH()) / Integer.valueOf(bean.getW()));
                holder.loadImageWithPlaceholder(R.id.ivPic,bean.getUrl(), R.mipmap.bg_home_46_normals);
                //整个item的点击事件初始化
                holder.itemView.setOnClickListener(this);
            }
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                //图片类型
                StorePotoPreviewActivity.start(activity, "2",getItems(),null,String.valueOf(position));
            }
        });
        //标签集合初始化
        rvAttr.setHasFixedSize(true);
        rvAttr.setNestedScrollingEnabled(false);
        //标签的集合初始化
        rvAttr.setAdapter(new ClickItemAdapter<String>(R.layout.item_store_attribute) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, String bean) {
                holder.setText(R.id.tvItemSerchCouponName, bean);
                //整个item的点击事件初始化
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {

            }
        });
        // The model is bound only after every view above has been found.
        getContext();
    }


    /**
     * Anchors the dialog to the bottom of the screen; calling it again while the dialog is showing
     * does nothing.
     */
    public void show(){
        if(!dialog.isShowing()){
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    /**
     * Reloads the detail for the current product ID behind a loading indicator, which is hidden by
     * passing null. A non-200 code shows the message and keeps the old model; success replaces the
     * model and rebinds all views.
     */
    public void getActivity(){
        listener.showLoading("");
        MallApi2.loadProductDetail(model.getProductInfo().getId(), new ActivityApiCallback<MallShoppingDetailModel>() {
            @Override
            public void onResponse(int code, String message, MallShoppingDetailModel model) {
                listener.showLoading(null);
                if (code != 200) {
                    ToastHelper.show(activity, message);
                    return;
                }
                // The outer field is named explicitly because the callback parameter called model
                // hides it.
                MallShoppingDetailDialog.this.model = model;
                MallShoppingDetailDialog.this.getContext();
            }
        });
    }

}
