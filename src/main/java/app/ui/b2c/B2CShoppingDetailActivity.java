/*
 * Shows one mall product's detail page, first from a ProductBaseInfo passed as JSON in the intent
 * and then from the full ProductDetail that MallApi returns. bindProductDetail runs once when the
 * content is ready and again after the detail request, choosing its branch by whether productInfo
 * is set yet. An app-bar offset listener tracks appBarState and restyles the toolbar only when
 * that state changes. The buy, service, share, spread-fee and chat actions read productInfo, and
 * the buy dialog loads its SKU list in a separate request. The static createIntent methods write
 * the same three extras that onCreate reads.
 */
package app.ui.b2c;

import app.api.ApiCallback;
import app.api.MallApi;
import app.base.BaseActivity;
import app.component.ObservableScrollView;
import app.component.OkRatioLayout;
import app.dialog.AlertDialogBuilder;
import app.model2.Download;
import app.model2.ImagePreview;
import app.model2.b2c.B2CImageItem;
import app.model2.b2c.ImageItem2;
import app.model2.b2c.ProductBaseInfo;
import app.model2.b2c.ProductBuy;
import app.model2.b2c.ProductDetail;
import app.model2.b2c.ProductService;
import app.ui.ActImagePreview;
import app.ui.b2c.adapter.ActivityBannerAdapter;
import app.ui.b2c.dialog.ActivityShareDialog;
import app.ui.b2c.dialog.ProductBuyDialog;
import app.ui.b2c.dialog.ProductShareDialog;
import app.ui.b2c.dialog.ServiceDialog;
import app.ui.b2c.dialog.SpreadFeeDialog;
import app.util.FormatUtils;
import app.util.ImageUtils;
import app.util.SheetState;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class B2CShoppingDetailActivity extends BaseActivity {

	@BindView(R.id.b2c_product_detail_banner) Banner banner;
	@BindView(R.id.b2c_product_detail_back_img) ImageView backImageView;
	@BindView(R.id.b2c_product_detail_app_bar_bg_shadow) View bgShadow;
	@BindView(R.id.b2c_product_detail_service_list) RecyclerView serviceListView;
	@BindView(R.id.b2c_product_detail_image_list) RecyclerView imageDetailList;
	@BindView(R.id.b2c_product_detail_app_bar) AppBarLayout appBarLayout;
	@BindView(R.id.b2c_product_detail_content_layout) View detailContentLayout;
	@BindView(R.id.NestedScrollView) ObservableScrollView nestedScrollView;
	@BindView(R.id.toolbar) FrameLayout toolbar;
	private ViewHolder viewHelper;
	/**
	 * Stays null until the first offset callback; applyToolbarStyle treats null the same as
	 * EXPANDED.
	 */
	private SheetState appBarState;

	private ProductBaseInfo baseInfo;
	/**
	 * Preview list cached by the banner click handler; bindProductDetail sets it back to null
	 * whenever it gives the banner new images, so the next click rebuilds it from them.
	 */
	private ImagePreview imagePreview;
	/**
	 * Null until the detail request succeeds; the buy and service handlers return early while it
	 * is null, and bindProductDetail shows only the intent's base info.
	 */
	private ProductDetail.ProductInfo productInfo;
	/**
	 * Assigned in onCreate, so getCurrentInstance returns the most recently created detail page.
	 */
	public static B2CShoppingDetailActivity currentInstance=null;
	public static B2CShoppingDetailActivity getCurrentInstance(){
		return currentInstance;
	}
	@Override protected void onContentReady() {
		super.onContentReady();
		viewHelper = ViewHolder.fromActivity(this);
		viewHelper.setGone(R.id.b2c_product_detail_title_line,true);
		viewHelper.setOnClickListener(R.id.b2c_product_detail_back_img, v -> finish());
		// An offset of 0 means fully expanded, and an offset whose size reaches the total scroll
		// range means fully collapsed; applyToolbarStyle runs only when appBarState actually
		// changes, not on every scroll frame.
		appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			if (verticalOffset == 0) {
				if (appBarState != SheetState.EXPANDED) {
					appBarState = SheetState.EXPANDED;
					applyToolbarStyle();
				}
			} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
				if (appBarState != SheetState.COLLAPSED) {
					appBarState = SheetState.COLLAPSED;
					applyToolbarStyle();
				}
			} else {
				// Partway positions only switch back from COLLAPSED to EXPANDED. With a range of
				// 300 and an offset of -150, a collapsed bar restyles as expanded, while an
				// expanded or null state is left unchanged.
				if (appBarState == SheetState.COLLAPSED) {
					appBarState = SheetState.EXPANDED;
					applyToolbarStyle();
				}
			}
		});
		//banner
		banner.isAutoLoop(true)
				.setScrollTime(900)
				.setLoopTime(3000)
				.setIndicatorGravity(2)
				.setAdapter(new ActivityBannerAdapter(getContext()) {
					// The preview list is built on the first click from the first realCount banner
					// items, cached in imagePreview until the product's images replace the banner
					// items, and reused on later clicks at their own position.
					@Override protected void onItemClick(RecyclerView.ViewHolder holder, ActivityBannerAdapter.BannerItem data, int position, int realCount) {
						if (imagePreview == null) {
							imagePreview = new ImagePreview();
							ArrayList<String> datas = new ArrayList<>();
							for (int i = 0; i < realCount; i++) {
								datas.add(((B2CImageItem) banner.getAdapter().getData(i)).url);
							}
							imagePreview.images(position, datas);
						}
						imagePreview.index(position);
						ActImagePreview
								.createIntent(B2CShoppingDetailActivity.this.getPage(), imagePreview)
								.start();
					}
				})
				.setIndicator(new CounterIndicator(getPage()));

		//服务项列表
		((LinearLayoutManager) serviceListView.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);

		//图片列表
		imageDetailList.setAdapter(new BaseRecyclerAdapter<ImageItem2>(R.layout.b2c_product_detail_image_item) {
			@Override public void onBindItem(ViewHolder holder, int position, ImageItem2 item) {
				OkRatioLayout layout = (OkRatioLayout) holder.itemView;
				// The ratio is set on every bind, so a recycled cell takes the new item's ratio
				// rather than keeping the previous one.
				layout.setRatio(item.getRatio());
				holder.loadImageWithPlaceholder(R.id.b2c_product_detail_image_item_img, item.url, R.mipmap.bg_home_322_normal);
				// A long press asks for confirmation and downloads item.url only when the user
				// confirms; returning true consumes the long click.
				holder.itemView.setOnLongClickListener((View.OnLongClickListener) v -> {
					AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(B2CShoppingDetailActivity.this.getPage());
					builder.setMessage("保存图片？");
					builder.setCancelDefault("取消");
					builder.setMessageDefault("保存");
					builder.setOnConfirmListener((dialog, yes) -> {
						if (!yes) return;
						ImageUtils.downloadFile(B2CShoppingDetailActivity.this.getPage(), new Download().src(item.url));
					});
					builder.show();
					return true;
				});
				holder.itemView.setOnClickListener(view -> {

				});
			}
		});

		//填充服务列表
		serviceListView.setAdapter(new BaseRecyclerAdapter<ProductService>(R.layout.b2c_product_detail_service_item) {
			@Override public void onBindItem(ViewHolder holder, int position, ProductService item) {
				holder.setText(android.R.id.text1, item.name);
				holder.itemView.setOnClickListener(v -> {
					new ServiceDialog(B2CShoppingDetailActivity.this.getPage(), productInfo.prodServices).show();
				});
			}
		});

		//填充基本数据
		bindProductDetail();
	}
	/**
	 * Sent with both the detail and the SKU requests; it is "0" unless the intent supplies another
	 * value.
	 */
	private String actType = "0";
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setTranslucentStatus(true);
		// When true, the buy dialog opens on its own once the detail has loaded.
		boolean showBuy = getIntent().getBooleanExtra("show_buy", false);
		String json = getIntent().getStringExtra("product");
		actType = getIntent().getStringExtra("actType");
		// A value that FormatUtils.isEmpty reports as empty, or the value "0", becomes "0".
		if (FormatUtils.isEmpty(actType)||actType.equals("0")){
			actType = "0";
		}
		currentInstance = this;
		if (!FormatUtils.isEmpty(json)) {
			baseInfo = GsonUtils.fromJson(json, ProductBaseInfo.class);
		}
		//没的
		if (baseInfo == null) {
			finish();
			return;
		}

		setContentView(R.layout.b2c_product_detail_activity);

		// The callback calls showLoading(null) first, whether the request succeeds or fails.
		getPageDelegate().showLoading(" ");
		MallApi.getProductDetail(baseInfo.id,actType, new ApiCallback<ProductDetail>(this) {
			@Override public void onResponse(boolean ok, String desc, ProductDetail data) {
				getPageDelegate().showLoading(null);
				if (!ok) {
					getPageDelegate().showToast(getMessage(desc, "获取信息失败"));
					finish();
					return;
				}
				// Setting productInfo before rebinding makes bindProductDetail take its full
				// branch, and showBuyDialog needs productInfo to be set.
				productInfo = data.productInfo;
				bindProductDetail();
				if (showBuy) {
					B2CShoppingDetailActivity.this.showBuyDialog();
				}
			}
		});

	}
	/**
	 * Apply business logic (e.g: colors, icons, etc) to toolbar depending on the current state of app bar
	 */
	private void applyToolbarStyle() {
		// A null state is treated as expanded: a dark status bar, light icons, the banner shown
		// and a nearly transparent toolbar (alpha 1 of 255).
		if (appBarState == null || appBarState == SheetState.EXPANDED) {
			//打开状态
			StatusBarUtils.setLightStatusBar(getPage(), false);
			backImageView.setImageResource(R.mipmap.icon_nav_back3_normal);
			viewHelper.loadImage(R.id.b2c_product_detail_share, R.mipmap.icon_nav_xiang_normal);
			bgShadow.setVisibility(View.VISIBLE);
			banner.setVisibility(View.VISIBLE);
			viewHelper.setGone(R.id.b2c_product_detail_title_line,true);

			toolbar.setBackgroundColor(Color.parseColor("#01000000"));

		} else {
			//折叠状态
			StatusBarUtils.setLightStatusBar(getPage(), true);
			toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
			backImageView.setImageResource(R.mipmap.icon_nav_back11_normal);
			viewHelper.loadImage(R.id.b2c_product_detail_share, R.mipmap.icon_nav_xiang2_normal);
			bgShadow.setVisibility(View.GONE);
			banner.setVisibility(View.GONE);
			viewHelper.setGone(R.id.b2c_product_detail_title_line,false);
		}
	}
	private void showBuyDialog() {
		// Does nothing until the detail has loaded, because the SKU request needs productInfo.id.
		if (productInfo == null) return;
		getPageDelegate().showLoading(" ");
		MallApi.getNewGoodsSkuList(productInfo.id,actType, new ApiCallback<ProductBuy>(this) {
			@Override public void onResponse(boolean ok, String desc, ProductBuy data) {
				getPageDelegate().showLoading(null);
				if (!ok) getPageDelegate().showToast(getMessage(desc, "获取信息失败"));
				else new ProductBuyDialog(getPage(), productInfo, data).show();
			}
		});
	}
	@OnClick(R.id.b2c_product_detail_buy_btn) void click_b2c_product_detail_buy_btn() {
		showBuyDialog();
	}
	@OnClick(R.id.b2c_product_detail_cancer1_btn) void click_b2c_product_detail_cancer1_btn() {

		new ActivityShareDialog((BaseActivity) getContext()).show();
	}
	@OnClick({R.id.b2c_product_detail_service_list,R.id.b2c_product_detail_service_layout}) void click_b2c_product_detail_service_layout() {
		// Taps on the service row before the detail arrives are ignored.
		if (productInfo == null) return;
		new ServiceDialog(getPage(), productInfo.prodServices).show();
	}
	@OnClick(R.id.b2c_product_detail_share) void click_b2c_product_detail_share() {
		new ProductShareDialog(this, baseInfo.id, baseInfo.sellingPrice, productInfo).show();
	}

	@OnClick(R.id.b2c_product_detail_client_service) void click_b2c_product_detail_client_service() {
		OrderActions.sendProductToChat(this, productInfo);
	}

	/**
	 * b2c_product_detail_tf_sy
	 */
	@OnClick(R.id.b2c_product_detail_tf_sy) void click_b2c_product_detail_tf_sy() {
		if (productInfo.prodSpreadFee == null) return;
		new SpreadFeeDialog(this, productInfo).show();
	}
	/**
	 * Bind the product data to the corresponding views
	 */
	private void bindProductDetail() {
		// Base-info branch: one banner image from prodImg, the intent's prices and name, and the
		// spread-fee row, both buy layouts, the VIP row, both status buttons and the image list
		// all hidden until the detail arrives.
		if (productInfo == null) {
			B2CImageItem img = new B2CImageItem();
			img.url = baseInfo.prodImg;
			List<B2CImageItem> imgs = new ArrayList<>();
			imgs.add(img);
			banner.setDatas(imgs);

			viewHelper.setText(R.id.b2c_product_detail_price1, baseInfo.sellingPrice);
			viewHelper.setText(R.id.b2c_product_detail_price_vip, baseInfo.vipSellingPrice);
			// The VIP row is hidden when the price is empty or exactly "0.00"; "12.50" shows it.
			// The comparison is on the string, so only that exact text counts as zero.
			if (!TextUtils.isEmpty(baseInfo.vipSellingPrice)) {
				if (baseInfo.vipSellingPrice.equals("0.00")) {
					viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, true);
				} else {
					viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, false);
				}
			} else {
				viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, true);
			}
			viewHelper.setText(R.id.b2c_product_detail_name, baseInfo.prodName);

			String strPrice="￥"+baseInfo.originalPrice;
			TextView view= viewHelper.findView(R.id.b2c_item_product_sale_origin_price);
			view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			view.setText(strPrice);
			viewHelper.setGone(R.id.b2c_product_detail_tf_sy, true);
			viewHelper.setGone(R.id.b2c_product_detail_buy_layout1, true);
			viewHelper.setGone(R.id.b2c_product_detail_buy_layout2, true);
			viewHelper. setGone(R.id.b2c_product_detail_price_vip_layout, true);
			BaseRecyclerAdapter.updateItems(imageDetailList, null);
			viewHelper.setGone(R.id.b2c_product_detail_cancer_btn, true);
			viewHelper.setGone(R.id.b2c_product_detail_cancer1_btn, true);
			return;
		}

		viewHelper.setText(R.id.b2c_product_detail_price1, productInfo.sellingPrice);
		viewHelper.setText(R.id.b2c_product_detail_price_vip, productInfo.vipSellingPrice);
		if (!TextUtils.isEmpty(productInfo.vipSellingPrice)) {
			if (productInfo.vipSellingPrice.equals("0.00")) {
				viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, true);
			} else {
				viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, false);
			}
		} else {
			viewHelper.setGone(R.id.b2c_product_detail_price_vip_layout, true);
		}
		String strPrice="￥"+productInfo.originalPrice;
		TextView view= viewHelper.findView(R.id.b2c_item_product_sale_origin_price);
		view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		view.setText(strPrice);

		viewHelper.setText(R.id.b2c_product_detail_name, productInfo.prodName);
		// The spread-fee row is visible only when prodSpreadFee is non-null, which matches the
		// null check in its click handler.
		viewHelper.setGone(R.id.b2c_product_detail_tf_sy, productInfo.prodSpreadFee == null);

		//运费
		if (productInfo.prodDeliveryFee > 0) {
			viewHelper.setText(R.id.b2c_product_detail_yun_fei, "￥" + productInfo.prodDeliveryFee);
		} else {
			viewHelper.setText(R.id.b2c_product_detail_yun_fei, "包邮");
		}

		// Exactly one buy layout is visible: layout 1 while the product is on shelves, and layout
		// 2 with the sold-out text otherwise.
		viewHelper.setGone(R.id.b2c_product_detail_buy_layout1, !productInfo.isShelves());
		viewHelper.setGone(R.id.b2c_product_detail_buy_layout2, productInfo.isShelves());
		if (!productInfo.isShelves()) {
			viewHelper.setText(R.id.b2c_product_detail_buy_layout2, "商品已售完，请看看其他商品吧");
		}
		BaseRecyclerAdapter.updateItems(imageDetailList, productInfo.prodDetails);
		BaseRecyclerAdapter.updateItems(serviceListView, productInfo.prodServices);

		// For free products all three action buttons are hidden first and then one is revealed:
		// status 1 shows the buy button, status 2 shows cancer1_btn, and any other status shows
		// cancer_btn, the last two labelled with adsProductStatusString.
		if (productInfo.isFreeProduct == 1) {

			viewHelper.setGone(R.id.b2c_product_detail_buy_btn, true);
			viewHelper.setGone(R.id.b2c_product_detail_cancer_btn, true);
			viewHelper.setGone(R.id.b2c_product_detail_cancer1_btn, true);

			if (productInfo.adsProductStatus == 1) {
				viewHelper.setGone(R.id.b2c_product_detail_buy_btn, false);

			} else if (productInfo.adsProductStatus == 2) {
				viewHelper.setGone(R.id.b2c_product_detail_cancer1_btn, false);
				viewHelper.setText(R.id.b2c_product_detail_cancer1_btn,productInfo.adsProductStatusString);
			}else {
				viewHelper.setGone(R.id.b2c_product_detail_cancer_btn, false);
				viewHelper.setText(R.id.b2c_product_detail_cancer_btn,productInfo.adsProductStatusString);
			}
		}
		// Sharing is hidden for free or activity products; this method never makes the share
		// button visible again.
		if (productInfo.isFreeProduct == 1||productInfo.isActProduct ==1) {
			viewHelper.setGone(R.id.b2c_product_detail_share, true);
		}
		 // The banner's images change here, so the cached preview built from the old images is
		 // discarded.
		 banner.setDatas(productInfo.prodImgs);
		imagePreview = null;

	}
	/**
	 * Only the id is set, so until the detail arrives the page shows empty base-info fields.
	 */
	public static ActivityIntent createIntentById(Context context, int id) {
		ProductBaseInfo info = new ProductBaseInfo();
		info.id = id;
		return createIntent(context, info, false, "0");
	}
	public static ActivityIntent createIntentByShouTao(Context context, int id,String actType) {
		ProductBaseInfo info = new ProductBaseInfo();
		info.id = id;
		return createIntent(context, info, false, actType);
	}
	public static ActivityIntent createIntent(Context context, ProductBaseInfo info) {
		return createIntent(context, info, false, "0");
	}

	/**
	 * All the overloads end here; the keys "product", "show_buy" and "actType" must match the keys
	 * onCreate reads.
	 */
	public static ActivityIntent createIntent(Context context, ProductBaseInfo info, boolean showBuy,String actType) {
		ActivityIntent intent = new ActivityIntent(context, B2CShoppingDetailActivity.class);
		intent.putString("product", GsonUtils.toJson(info));
		intent.putBoolean("show_buy", showBuy);
		intent.putString("actType", actType);
		return intent;
	}
}
