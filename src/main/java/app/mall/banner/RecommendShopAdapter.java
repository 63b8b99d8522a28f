/*
 * Banner adapter for recommended shops. Each page shows a shop's featured product, its delivery
 * fee, minimum order, name, logo, delivery time with distance, and an optional recommendation
 * reason. Struck-through text marks the original price and the original delivery fee when they are
 * present. Holders are reused across pages, so each bind resets the product views, the price and
 * fee visibility, and the reason layout. Tapping the top area opens the shop's home page for the
 * featured product, but only when the shop has one.
 */
package app.mall.banner;

import app.model2.oto.MallhomeModel;
import app.ui.mall.store.StoreHomeActivity;
import app.util.ImageLoader;
import app.util.radarView.RatioRelativeLayout;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.ruffian.library.widget.RImageView;

import java.util.List;

//首页特色推荐
public class RecommendShopAdapter extends BannerAdapter<MallhomeModel.RecommendShopBean.ShopListBean, RecyclerView.ViewHolder> {

    /**
     * Constructor context, used to start the shop home screen on tap.
     */
    private Context context;

    public RecommendShopAdapter(Context context, List<MallhomeModel.RecommendShopBean.ShopListBean> datas) {
        super(datas);
        this.context = context;
    }

    public class ShopHolder extends RecyclerView.ViewHolder {

        public RImageView shoppingPic;
        public TextView shoppingContent;
        public TextView sendFee;
        public TextView startSendFee;
        public TextView price;
        public TextView originPrice;
        public RImageView storePic;
        public TextView storeName;
        public TextView storeDistance;
        public TextView recommendText;
        public TextView originSendFee;
        private RelativeLayout recommendLayout;
        public LinearLayout topLayout;

        /**
         * Looks up each view once, when the holder is created, so that binds only set content.
         */
        public ShopHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.lyTop);
            RatioRelativeLayout ratioRelativeLayout = itemView.findViewById(R.id.ratioRelativeLayout);

            shoppingPic = itemView.findViewById(R.id.ivShoppingPic);
            shoppingContent = itemView.findViewById(R.id.tvShoppinContent);
            sendFee = itemView.findViewById(R.id.tvShoppingSend);
            startSendFee = itemView.findViewById(R.id.tvShoppingStartSend);
            price = itemView.findViewById(R.id.tvShoppingPrice);
            originPrice = itemView.findViewById(R.id.tvShoppingOriginPrice);
            storePic = itemView.findViewById(R.id.ivStorePic);
            storeName = itemView.findViewById(R.id.tvStoreName);
            storeDistance = itemView.findViewById(R.id.tvStoreDistance);
            ImageView tv1 = itemView.findViewById(R.id.tv1);
            recommendText = itemView.findViewById(R.id.tvRecommond);
            originSendFee = itemView.findViewById(R.id.tvShoppingOriginSend);
            recommendLayout = itemView.findViewById(R.id.rlRecommond);

        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final MallhomeModel.RecommendShopBean.ShopListBean data, int position, int size) {
        final ShopHolder gridHolder = (ShopHolder) holder;
        // Without productInfo the product views are cleared on this bind, and tapping the top
        // layout does nothing.
        if (data.getProductInfo() != null) {
            ImageLoader.loadImageWithCache(gridHolder.shoppingPic, data.getProductInfo().getProdImg(), R.mipmap.bg_home_46_normals);
            gridHolder.shoppingContent.setText(data.getProductInfo().getName());
            gridHolder.price.setText(data.getProductInfo().getSellingPrice());

            // Visibility is set before the text, so an empty original price hides the view, and
            // any old text in it is not cleared.
            gridHolder.originPrice.setVisibility(TextUtils.isEmpty(data.getProductInfo().getOriginalPrice()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(data.getProductInfo().getOriginalPrice())) {
                SpannableString spannableString = new SpannableString(data.getProductInfo().getOriginalPrice());
                StrikethroughSpan strikeSpan = new StrikethroughSpan();
                // The strike covers the whole original price string, from index 0 to its length,
                // with no currency sign added.
                spannableString.setSpan(strikeSpan, 0, data.getProductInfo().getOriginalPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                gridHolder.originPrice.setText(spannableString);
            }

        } else {
            // Clears the product views so a recycled page does not show another shop's product.
            gridHolder.shoppingPic.setImageResource(R.mipmap.bg_home_46_normals);
            gridHolder.shoppingContent.setText("");
            gridHolder.price.setText("");
            gridHolder.originPrice.setVisibility(View.GONE);
        }

        // The delivery fee is appended after a fixed label and ￥ with no formatting; a null fee
        // would print as "null" under Java string concatenation.
        gridHolder.sendFee.setText("配送￥" + data.getDeliveryFee());

        gridHolder.originSendFee.setVisibility(TextUtils.isEmpty(data.getOriginDeliveryFee()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getOriginDeliveryFee())) {
            // Here the ￥ sign is part of the struck text, so the span runs over the full length of
            // cost; for a fee of "5" it covers both characters of "￥5".
            String cost = ("￥" + data.getOriginDeliveryFee());
            SpannableString spannableString = new SpannableString(cost);
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spannableString.setSpan(strikeSpan, 0, cost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gridHolder.originSendFee.setText(spannableString);
        }
        // Minimum order amount, again shown after a fixed label and ￥.
        gridHolder.startSendFee.setText("起送￥" + data.getShopMinDeliverMoney());
        gridHolder.storeName.setText(data.getName());
        ImageLoader.loadImageWithCache(gridHolder.storePic, (data.getLogo()), R.mipmap.bg_home_47_normal);
        // Delivery time and distance share one view, separated by three spaces.
        gridHolder.storeDistance.setText(data.getDeliverTime() + "   " + data.getDistance());
        // Hidden first and shown only for a non-empty reason, so a recycled page never keeps
        // showing a previous shop's reason.
        gridHolder.recommendLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getRecomendReason())) {
            gridHolder.recommendLayout.setVisibility(View.VISIBLE);
        }
        // Set even when the reason is empty; the text then stays hidden along with its parent
        // layout.
        gridHolder.recommendText.setText("推荐理由:" + data.getRecomendReason());

        // The listener checks productInfo at tap time: without it the tap does nothing, and with
        // it the shop id and product id are passed on.
        gridHolder.topLayout.setOnClickListener(view -> {
            if(data.getProductInfo()!=null){
                StoreHomeActivity.start(context, data.getId(), data.getProductInfo().getId());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(BannerUtils.getView(parent, R.layout.item_mian_good_store));
    }
}
