/*
 * Shows store results for a keyword passed in the intent, around a coordinate from the intent or
 * from the cached local location. onCreate resolves the coordinate, starts searchCoupons and wires
 * the list in initViews. The search callback shows either the result list or a no-result panel
 * with the keyword coloured. The search field here only responds to taps, opening another search
 * screen with the current keyword and location. Row and coupon taps record the keyword, then open
 * the store or coupon screen.
 */
package app.ui.coupon;

import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.model2.LocalLocation;
import app.model2.Location;
import app.model2.coupon.CouponSearchModel;
import app.util.LocationHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.List;

//附近优惠券搜索显示结果类
public class NearbySearchCouponResultActivity extends BaseActivity {
    private TextView backButton; //返回
    private TextView searchInput;//搜索框
    private RecyclerView resultList;//结果列表
    private RelativeLayout noResultLayout;//无结果时显示的界面
    /**
     * Read once from the keyWord extra in onCreate; nothing else in this class changes it.
     */
    private String keyword;//当前所搜关键字
    private TextView noResultText;//显示没有结果
    private String longitude; //经度
    private String latitude;//纬度
    private Location location;//地址

    /**
     * Set in onCreate before the location check, so it holds the most recently created instance
     * even if that instance finishes at once.
     */
    public static NearbySearchCouponResultActivity instance;

    public static NearbySearchCouponResultActivity  getInstance(){
        return instance;
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.back);
        backButton.setOnClickListener((view -> {
            finish();
        }));
        searchInput = findViewById(R.id.searchCouponInput);
        // The field only displays the keyword. Tapping it opens a separate search screen with the
        // same keyword and location.
        searchInput.setText(keyword);
        searchInput.setOnClickListener((view -> {
            NearbySearchCouponSearchResultSearchActivity.launch(getContext(),keyword,location);
        }));
        TextView cancelButton = findViewById(R.id.searchCouponCancel);
        noResultLayout = findViewById(R.id.rlNoResult);
        noResultText = findViewById(R.id.tvPopNoResult);
        resultList = findViewById(R.id.recyclerViewSerchCouponList);
        //绑定列表
        resultList.setAdapter(new ClickItemAdapter<CouponSearchModel>(R.layout.item_coupon_search) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, CouponSearchModel item) {
                // The name is shown as plain text, without keyword highlighting.
                holder.setText(R.id.tvItemSerchName, item.getName());
                holder.loadImageWithPlaceholder(R.id.ivItemSerchPic, item.getLogo(), R.mipmap.dft_head);
                //大分类 、小分类和地址
                StringBuffer path = new StringBuffer();
                if (!TextUtils.isEmpty(item.getMain_category_name())) {
                    path.append(item.getMain_category_name());
                }
                if (!TextUtils.isEmpty(item.getAssistant_category_name())) {
                    if (!TextUtils.isEmpty(path)) {
                        path.append('/');
                    }
                    path.append(item.getAssistant_category_name());
                }
                if (!TextUtils.isEmpty(item.getAddress())) {
                    if (!TextUtils.isEmpty(path)) {
                        path.append('|');
                    }
                    path.append(item.getAddress());
                }
                holder.setText(R.id.tvItemSerchContent, path);
                holder.setText(R.id.tvItemSerchContentDistance, item.getDistance());
                // Reset on each bind because recycled holders may still show a previous store's
                // coupon.
                holder.setGone(R.id.rlCoupon, true);
                if (item.getStore_coupon() != null && item.getStore_coupon().size() > 0) {
                    holder.setGone(R.id.rlCoupon, false);
                    holder.setText(R.id.tvItemSerchCouponName, item.getStore_coupon().get(0).getTitle());
                    holder.setText(R.id.tvItemSerchCouponTime, item.getStore_coupon().get(0).getCoupon_etime() + "后无法领取");
                    holder.findView(R.id.tvItemSerchCouponSub).setOnClickListener(v -> {
                        //搜索关键词记录接口
                        StoreCouponApi.recordSearchAccess(keyword, "store");
                        //跳转到领优惠券界面
                        CouponDetailActivity.start(NearbySearchCouponResultActivity.this.getContext(), item.getStore_coupon().get(0).getId());
                    });
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                CouponSearchModel item = getItem(position);
                //搜索关键词记录接口 以用户点击为准
                StoreCouponApi.recordSearchAccess(keyword, "store");
                //点击跳商家展示界面
                MyStoreActivity.start(NearbySearchCouponResultActivity.this.getContext(), item.getId());
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extra names must match the ones written by start: keyWord and location.
        keyword = getIntent().getStringExtra("keyWord");
        String address = getIntent().getStringExtra("location");
        instance = this;
        setContentView(R.layout.activity_nearby_search_coupon_result);
        // The layout is already set here, so if no location is available the activity finishes
        // after inflating it.
        if (!TextUtils.isEmpty(address)) {
            location = GsonUtils.fromJson(address, Location.class);
            latitude = String.valueOf(location.latitude);
            longitude = String.valueOf(location.longitude);
        } else {
            LocalLocation mpLocation = LocationHelper.getInstance().getLocalLocation();
            if (mpLocation == null || mpLocation.getDdress() == null) {
                finish();
                ToastUtils.show(getContext(), "获取地理位置失败");
                return;
            }
            latitude = String.valueOf(mpLocation.latitude);
            longitude = String.valueOf(mpLocation.longitude);
        }
        // searchCoupons is called before initViews. Its callback uses resultList, noResultLayout
        // and noResultText, which initViews assigns.
        searchCoupons(keyword);
        initViews();
    }
    /**
     * 入口
     *
     * @param context
     * @param location
     */
    public static void start(Context context, String keyword,Location location) {
        Intent intent = new Intent(context, NearbySearchCouponResultActivity.class);
        // The location travels as JSON and the keyword as plain text; onCreate reads both back.
        intent.putExtra("location", GsonUtils.toJson(location));
        intent.putExtra("keyWord",keyword);
        context.startActivity(intent);
    }

    //    查询优惠券
    public void searchCoupons(String verify) {
        // Passes true as the first argument and hides no history layout; the response is handled
        // as on the typing screen.
        StoreCouponApi.searchCouponStores(true, verify, longitude, latitude, new ActivityApiCallback<List<CouponSearchModel>>() {
            @Override
            public void onResponse(int code, String message, List<CouponSearchModel> data) {
                if (code == 200) {
                    if (data != null && data.size() > 0) {
                        resultList.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                        ItemAdapter.bindItems(resultList, data);
                    } else {
                        ItemAdapter.bindItems(resultList, null);
                        resultList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        // The span skips six leading and four trailing characters, so only the
                        // keyword is coloured. For example, keyword cafe gives a string of length
                        // 14 and a span from 6 to 10.
                        SpannableString spannablestring = new SpannableString("没有搜索到“" + keyword + "”相关的");
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                        spannablestring.setSpan(colorSpan, 6, spannablestring.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultText.setText(spannablestring);
                    }
                } else {
                    // A non-200 code clears the list and shows the same no-result message as an
                    // empty response.
                    ItemAdapter.bindItems(resultList, null);
                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    SpannableString spannablestring = new SpannableString("没有搜索到“" + keyword + "”相关的");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                    spannablestring.setSpan(colorSpan, 6, spannablestring.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(spannablestring);
                }
            }
        });
    }
}
