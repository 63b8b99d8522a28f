/*
 * Searches one store's products by keyword and shows a cart bar with the store's current cart
 * totals. onCreate reads the store id, registers for EventBus events, wires the views and loads
 * cart prices. Each edit of the search field goes through scheduleSearch, which debounces on a
 * main-looper Handler and then calls searchProducts; that binds results into ProductAdapter or
 * shows a no-result message. Row buttons call loadProductSpecs with cart callbacks. When a
 * MallCarEvent with UPDATA_CAR arrives, the cart is reloaded and the last keyword searched again.
 * The field mKey is shared by the text watcher, the handler, the no-result message and the
 * adapter's highlighting.
 */
package app.ui.mall.store;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.base.BaseActivity;
import app.dialog.CouponOpenVipDialog;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.drawable.Drawable;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.StoreCarSubModel;
import app.model2.oto.StoreSearchModel;
import app.ui.mall.MallHomeActivity;
import app.ui.mall.car.MallSubCarActivity;
import app.ui.mall.util.dialog.CarCancerDialog;
import app.ui.mall.util.dialog.CarCustViewDialog;
import app.ui.mall.util.dialog.StoreCarNotSubDialog;
import app.ui.mall.util.popup.cart.CarPopupWindow;
import app.util.ImageLoader;
import app.util.KeyboardUtils;
import app.util.ScreenUtils2;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreSearchActivity extends BaseActivity  {

    private ImageView backImage;
    private EditText searchInput;
    private RTextView searchButton;
    private RecyclerView resultList;
    private RelativeLayout noResultLayout;
    private TextView noResultText;
    /**
     * Store id taken from the "storeId" intent extra; getStringExtra gives null when the extra is
     * absent. It is passed to every search, cart and settlement call, so start() is the intended
     * way to open this screen.
     */
    String storeId;

    private ImageView carIcon;
    private RTextView carNumber;
    private TextView carSubMoney;
    private TextView carSubMoneyOrigin;
    private TextView carSendMoney;
    private TextView carSendMoneyOrigin;
    private RTextView carSubButton;

    private LinearLayout rightNotSubLayout;
    private TextView carStartSendText;
    private TextView carStartSendMust;


    private LinearLayout carLayout;

    /**
     * Last successful cart response. It stays null until the first loadCartPrices reply with code
     * 200 and non-null data. The cart-bar click checks it before opening the popup.
     */
    private CarDataModel carData;

    /**
     * Counts cart popup openings and is passed to each new CarCustViewDialog. It is only ever
     * incremented, never reset.
     */
    int clickCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);

        // Read before initViews and refreshCar because both send storeId to the API.
        storeId=getIntent().getStringExtra("storeId");

        // Paired with unregister in onDestroy so this activity stops receiving MallCarEvent once
        // it is destroyed.
        EventBus.getDefault().register(this);

        initViews();

        // false because no cart dialog exists yet whose data would need rebinding.
        refreshCar(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only UPDATA_CAR is acted on. The cart is reloaded with saveData true so an open cart dialog
     * is rebound. The last keyword is then searched again right away, skipping the debounce, so
     * row quantities match the new cart.
     */
    @Subscribe
    public void onEvent(MallCarEvent event) {
        Log.i("devlog", "接收,更新购物车和分类信息搜索界面" + event.code);
        if (event.code == MallCarEvent.UPDATA_CAR) {
            Log.i("devlog", "接收,更新购物车和分类信息搜索界面1");
            refreshCar(true);
            if (!TextUtils.isEmpty(mKey)) {
                Log.i("devlog", "mKey");
                searchProducts(mKey);
            }
        }
    }

    private void initViews() {
        backImage = findViewById(R.id.ivBack);
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        backImage.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getPage());
            finish();
        });

        RRelativeLayout searchLayout = findViewById(R.id.lySearch);
        searchInput = findViewById(R.id.etSearch);
        searchButton = findViewById(R.id.tvSearch);
        resultList = findViewById(R.id.recyclerView);
        noResultLayout = findViewById(R.id.rlNoResult);

        noResultText=findViewById(R.id.tvPopNoResult);


            // Focus and the soft keyboard are requested 200 ms later, through the view's message
            // queue, rather than directly inside onCreate.
            searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput, 0);
            }
        }, 200);

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                // The text is trimmed, so a field holding only spaces schedules an empty keyword,
                // which clears the results once the 200 ms delay ends.
                String key = editable.toString().trim();
                scheduleSearch(key, 200);
            }
        });

        // The button does not search immediately. It uses the same 200 ms debounce with the
        // untrimmed text, and shows a toast only when the field is completely empty.
        searchButton.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getPage());
            if(!TextUtils.isEmpty(searchInput.getText().toString())){
                scheduleSearch(searchInput.getText().toString(), 200);
            }else{
                ToastUtils.show(getPage(), "请输入搜索内容");
            }
        });

        resultList.setLayoutManager(new LinearLayoutManager(getPage()));
        // The adapter keeps a reference to this activity so it can read mKey for highlighting and
        // getPage for toasts.
        resultList.setAdapter(new ProductAdapter(StoreSearchActivity.this, R.layout.item_store_search));


        RelativeLayout carLeft=findViewById(R.id.rlCarLeft);
        carIcon=findViewById(R.id.ivCar);
        carNumber=findViewById(R.id.tvNumber);



        RelativeLayout carCenter=findViewById(R.id.rlCarCenter);
        carSubMoney=findViewById(R.id.tvCarSubMoney);

        carSubMoneyOrigin=findViewById(R.id.tvCarSubMoneyOrigin);
        carSendMoney=findViewById(R.id.tvCarSendMoney);
        carSendMoneyOrigin=findViewById(R.id.tvCarSendMoneyOrigin);


        RelativeLayout carRight=findViewById(R.id.rlCarRight);
        carSubButton=findViewById(R.id.tvCarSub);

        //没结算的时候，左右 的判断
        rightNotSubLayout=findViewById(R.id.rlRightNotSubText);
        carStartSendText=findViewById(R.id.tvCarStartSend);
        carStartSendMust=findViewById(R.id.tvCarStartSendMust);



        carLayout=findViewById(R.id.lyCar);
        carLayout.setOnClickListener(v->{
            // The popup is 70% of the screen width; for example, a 1080 px wide screen gives 756
            // px.
            int size=(int) (ScreenUtils2.getScreenWidth()*0.7);

                // getTotalNum is a string parsed with Integer.valueOf, so the popup opens only
                // when the cart holds at least one item. A non-integer value would throw
                // NumberFormatException.
                if(carData!=null&&Integer.valueOf(carData.getTotal().getTotalNum())>0) {


                    clickCount++;
                    //气泡
                    CarPopupWindow popupWindow=new CarPopupWindow(getPage());
                    popupWindow.setAnchorView(carLayout);
                    popupWindow.setWidth(size);
                    popupWindow.setFocusable(false);

                    //dialog
                    custDialog=new CarCustViewDialog(getPage(),carData,storeId,clickCount);
                    popupWindow.setContentView(custDialog);
                    custDialog.show();



                }
        });


    }

    /**
     * Most recent cart dialog, or null before the first opening. It is not cleared when the dialog
     * closes, so later cart refreshes still call bindData on it.
     */
    CarCustViewDialog custDialog;


    /**
     * Keyword of the latest scheduleSearch call. Set before the delayed search fires, it is read
     * at fire time by the handler and later by the no-result text and row highlighting.
     */
    protected String mKey;
    /**
     * Created lazily on the first delayed call. It uses only message what=0 and runs on the main
     * looper, so searches start on the UI thread.
     */
    Handler searchHandler;

    // Debounces search input; a delay of 0 runs the search right away
    void scheduleSearch(String keyword, long delayMillis) {
        // Cancelling the pending message restarts the timer on every call, so only the last
        // keyword within the delay is searched. For example, "a" at 0 ms and "ab" at 100 ms with a
        // 200 ms delay give one search for "ab" at about 300 ms.
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
        }
        mKey = keyword;
        if (delayMillis > 0) {
            if (searchHandler == null) {
                searchHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Re-enters with delay 0 using the current mKey, not the keyword of the
                        // call that posted the message, so the newest text wins.
                        scheduleSearch(mKey, 0);
                    }
                };
            } else if (searchHandler.hasMessages(0)) {
                return;
            }
            searchHandler.sendEmptyMessageDelayed(0, delayMillis);
        } else {
            // An empty keyword clears the list and hides both the list and the no-result panel.
            // This leaves the blank state instead of a "nothing found" message.
            if (TextUtils.isEmpty(keyword)) {
                ItemAdapter.bindItems(resultList, null);

                resultList.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);

            } else {
                searchProducts(mKey);
            }
        }
    }

    public void searchProducts(String key) {
        Log.i("devlog","mKey"+mKey);
        // The response is handled with mKey as it is at reply time. mKey can differ from key if
        // another search was scheduled while this request was in flight.
        MallApi2.searchShopProducts(storeId,key,new ActivityApiCallback<StoreSearchModel>() {
            @Override
            public void onResponse(int code, String message, StoreSearchModel data) {
                // A non-200 code is shown the same way as an empty result list: an empty list and
                // the no-result panel.
                if(code==200){

                    if(data.getProductList()!=null&&data.getProductList().size()>0){
                        resultList.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);

                        ItemAdapter.bindItems(resultList, data.getProductList());
                    }else{
                        ItemAdapter.bindItems(resultList, null);

                        resultList.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);



                        // The prefix before the keyword is 6 characters long and the suffix after
                        // it is 4, so the colour span covers exactly mKey. For example, with "tea"
                        // the string has 13 characters and the span runs from 6 to 9.
                        SpannableString ss  =new SpannableString("没有搜索到“"+mKey+"”相关的");
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),6, ss.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        noResultText.setText(ss);

                    }
                }else{
                    ItemAdapter.bindItems(resultList, null);

                    resultList.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);

                    SpannableString ss  =new SpannableString("没有搜索到“"+mKey+"”相关的");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),6, ss.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noResultText.setText(ss);

                }
            }
        });
    }


    /**
     * Binds one search result row. Single-spec rows get in-row add and reduce buttons. Multi-spec
     * rows open a spec chooser. A product with status "3" overrides both layouts with an end label
     * and an overlay. Because holders are recycled, each bind resets the icons and visibility it
     * relies on.
     */
    static class ProductAdapter extends ClickItemAdapter<StoreSearchModel.ProductListBean> {

        final StoreSearchActivity activity;
        public ProductAdapter(StoreSearchActivity activity, int layoutResId) {
            super(layoutResId);
            this.activity = activity;
        }

        /**
         * View.setForeground, used on lyTop at the end of onBindItem, needs API 23. That is why
         * the method is limited to Marshmallow and later.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindItem(ItemViewHolder holder, int position, StoreSearchModel.ProductListBean item) {
            // The prefix is empty, so only the product name is shown, with the first occurrence of
            // the keyword coloured.
            holder.setText(R.id.tvStoreName, highlight("", item.getName()));
            holder.loadImageWithPlaceholder(R.id.ivStorePic, item.getProdImg(), R.mipmap.bg_home_46_normals);
            // The description is hidden when it is digits only; TextUtils.isDigitsOnly also
            // returns true for an empty string, so an empty description is hidden too.
            holder.setGone(R.id.tvStoreIntroduce, TextUtils.isDigitsOnly(item.getDesciption()));
            holder.setText(R.id.tvStoreIntroduce, item.getDesciption());


            //默认
            holder.loadImage(R.id.ivAdd, R.mipmap.icon_detail_21_normal);
            holder.loadImage(R.id.ivReduce, R.mipmap.icon_detail_22_normal);
            holder.loadImage(R.id.ivReduce, R.mipmap.icon_detail_22_normal);
            // Stock and cart quantity are numeric strings compared as doubles. With stock "5" and
            // cart "5", the add icon shows as disabled.
            if(Double.valueOf(item.getProdStock())<=Double.valueOf(item.getProdCartNum())){
                holder.loadImage(R.id.ivAdd,R.mipmap.icon_detail_37_disabled);
            }


            //折扣 和 限购
            StringBuffer discountText=new StringBuffer();
            if(Double.valueOf(item.getDiscount().doubleValue())>0){
                discountText.append(item.getDiscount()+"折");
            }
            if(Double.valueOf(item.getProdOrderNumlimit())>0){

                if(Double.valueOf(item.getDiscount().doubleValue())>0){
                    discountText.append(" | ");
                }

                discountText.append("限"+item.getProdOrderNumlimit()+"份");

            }

            if(!TextUtils.isEmpty (discountText)){
                holder.setText(R.id.tvOtherDistance,discountText);

            }else{
                holder.findView(R.id.tvOtherDistance).setVisibility(View.GONE);

            }


            //属性
            RecyclerView rvAttr =(RecyclerView) holder.findView(R.id.rvStoreRecyclerView);


            // Tags go into a nested RecyclerView with a fresh adapter on every bind. Nested
            // scrolling is off so the outer list handles the scroll, and tag taps do nothing.
            if(item.getProdTags()!=null&&item.getProdTags().size()>0){
                rvAttr.setVisibility(View.VISIBLE);
                rvAttr.setHasFixedSize(true);
                rvAttr.setNestedScrollingEnabled(false);
                ClickItemAdapter<String> adapter=new ClickItemAdapter<String>(
                        R.layout.item_store_attribute) {
                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, String item) {

                        holder.setText(R.id.tvItemSerchCouponName,item);
                        holder.itemView.setOnClickListener(this);
                    }

                    @Override
                    public void onItemClick(View view, ItemViewHolder holder, int position) {

                    }
                };
                rvAttr.setAdapter(adapter);
                ItemAdapter.bindItems(rvAttr,item.getProdTags());

            }else{
                rvAttr.setVisibility(View.GONE);

            }



            //单规格 / 多规格
            if(item.getProdSkuNum().equals("1")){


                // Stock is checked again at click time using the item captured at bind, so a full
                // row shows a toast instead of calling the API. Inside the lambda, this is the
                // adapter, which the callback receives.
                holder.findView(R.id.ivAdd).setOnClickListener(v->{
                    //判断份数是库存够不够
                    if(Double.valueOf(item.getProdStock())<=Double.valueOf(item.getProdCartNum())){
                        //商品库存不足
                        ToastUtils.show(activity.getPage(), "商品库存不足");
                        return;
                    }
                    MallApi2.loadProductSpecs(item.getId(), new AddToCartCallback(this,item));
                });

                holder.findView(R.id.ivReduce).setOnClickListener(v->{
                    MallApi2.loadProductSpecs(item.getId(), new ReduceCartCallback(this,item));
                });

                // The original price is struck through and shown only when it is non-empty and
                // parses to more than 0.
                holder.setText(R.id.tvSellingPrice,item.getSellingPrice());
                if(!TextUtils.isEmpty(item.getOriginalPrice())&&Double.valueOf(item.getOriginalPrice())>0){

                    SpannableString ss  =new SpannableString((item.getOriginalPrice()));
                    ss.setSpan(new StrikethroughSpan(),0, item.getOriginalPrice().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvSellingOrigin,ss);

                }else{
                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.GONE);
                }


                // An empty or zero cart count hides the reduce button and blanks the number,
                // leaving only add visible.
                if(!TextUtils.isEmpty(item.getProdCartNum())){

                    if( Double.valueOf(item.getProdCartNum())>0){
                        holder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);
                        holder.findView(R.id.ivReduce).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvNumber,item.getProdCartNum());


                    }else{


                        holder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);

                        holder.findView(R.id.ivReduce).setVisibility(View.GONE);
                        holder.setText(R.id.tvNumber,"");
                    }
                }else{
                    holder.findView(R.id.ivAdd).setVisibility(View.VISIBLE);

                    holder.findView(R.id.ivReduce).setVisibility(View.GONE);
                    holder.setText(R.id.tvNumber,"");
                }


                // In single-spec mode the inline stepper is shown and the spec chooser button is
                // hidden.
                holder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
                holder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);



            }else{
                // Multi-spec rows show the chooser button by default. The block below switches
                // back to the stepper once at least one unit is in the cart.
                holder.findView(R.id.lyRight).setVisibility(View.GONE);
                holder.findView(R.id.rlMatulShopping).setVisibility(View.VISIBLE);

                //已经有加的
                if(Double.valueOf(item.getProdCartNum())>0){



                    holder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
                    holder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);




                    // For multi-spec products, add opens the spec selection through
                    // SpecDialogCallback instead of adding directly. Reduce is shown disabled and
                    // only shows a toast, because removal has to happen in the cart.
                    holder.findView(R.id.ivAdd).setOnClickListener(v->{

                        MallApi2.loadProductSpecs(item.getId(), new SpecDialogCallback(this,item));
                    });

                    holder.setText(R.id.tvNumber,item.getProdCartNum());

                    holder.loadImage(R.id.ivReduce,R.mipmap.icon_reduce_disabled);
                    holder.findView(R.id.ivReduce).setOnClickListener(v->{

                        ToastUtils.show(activity.getPage(), "多规格商品请在购物车移除");
                    });



                }
                // This listener is attached even while the chooser is hidden. It opens specs with
                // SpecDialogCallbackCopy.
                holder.findView(R.id.rlMatulShopping).setOnClickListener(v->{
                    MallApi2.loadProductSpecs(item.getId(), new SpecDialogCallbackCopy(this,item));
                });

                // The count badge on the chooser button appears only for a non-empty count greater
                // than 0.
                if(!TextUtils.isEmpty(item.getProdCartNum())){


                    if( Double.valueOf(item.getProdCartNum())>0){
                        holder.findView(R.id.tvCarNumber).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvCarNumber,item.getProdCartNum());



                    }else{
                        holder.findView(R.id.tvCarNumber).setVisibility(View.GONE);
                    }
                }else{
                    holder.findView(R.id.tvCarNumber).setVisibility(View.GONE);
                }



                // Multi-spec prices get a suffix, and the strikethrough covers the suffix as well,
                // because the span runs over the whole string.
                holder.setText(R.id.tvSellingPrice,item.getSellingPrice()+"起");
                if(!TextUtils.isEmpty(item.getOriginalPrice())&&Double.valueOf(item.getOriginalPrice())>0){

                    String str=item.getOriginalPrice()+"起";
                    SpannableString ss  =new SpannableString(str);
                    ss.setSpan(new StrikethroughSpan(),0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvSellingOrigin,ss);

                }else{
                    holder.findView(R.id.tvSellingOrigin).setVisibility(View.GONE);
                }
            }





            Drawable dd;
            // Status "3" runs after the spec branches so that it overrides them. It hides both
            // buying controls, shows the end label and lays the store_close colour over the top
            // area. Any other status clears the overlay with transparent, because a recycled row
            // may still carry it.
            if(item.getProdStatus().equals("3")){
                holder.findView(R.id.lyRight).setVisibility(View.VISIBLE);
                holder.findView(R.id.lySigleShopping).setVisibility(View.GONE);
                holder.findView(R.id.tvStoreShoppingEnd).setVisibility(View.VISIBLE);
                holder.findView(R.id.rlMatulShopping).setVisibility(View.GONE);

                dd=activity.getResources().getDrawable(R.color.store_close);
            }else{
                holder.findView(R.id.tvStoreShoppingEnd).setVisibility(View.GONE);
                holder.findView(R.id.lySigleShopping).setVisibility(View.VISIBLE);
                dd=activity.getResources().getDrawable(android.R.color.transparent);
            }

                holder.findView(R.id.lyTop).setForeground(dd);

            holder.itemView.setOnClickListener(this);
        }

        // Highlights the current search key inside the text
        private SpannableString highlight(String prefix, String text) {
            // A null text gives null, and an empty text is returned without a span.
            if (text == null) {
                return null;
            }
            // Only the first match of mKey is coloured. For example, "green tea" with key "tea"
            // gives start 6 and a span from 6 to 9; the start is shifted by the prefix length when
            // a prefix is given.
            int start = TextUtils.isEmpty(text) ? -1 : text.indexOf(activity.mKey);
            if (start >= 0) {
                String value = prefix + text;
                start += prefix.length();
                SpannableString spannableString = new SpannableString(value);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),
                        start, start + activity.mKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            return new SpannableString(text);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // The tapped item is looked up, but nothing is done with it.
            StoreSearchModel.ProductListBean item = getItem(position);

        }
    }






    public void refreshCar(boolean saveData){
        Log.i("devlog","更新Car");

        // A loading indicator is shown for the whole request and dismissed at the start of the
        // reply, before the reply's code is checked.
        getPageDelegate().showLoading("");
        MallApi2.loadCartPrices(storeId,new ActivityApiCallback<CarDataModel>() {
            @Override
            public void onResponse(int code, String message, CarDataModel data) {
                getPageDelegate().showLoading(null);
                if(code==200){
                    if(data!=null) {
                        // carData is replaced only by a successful, non-null reply. A failed reply
                        // keeps the previous cart.
                        carData=data;

                        // true when called from onEvent, so an already open cart dialog shows the
                        // new totals.
                        if(saveData){

                            if(custDialog!=null){
                                 custDialog.bindData(carData);
                            }
                        }



                        // Whenever the reply lists products with errors, a dialog for them is
                        // shown, on every refresh.
                        if (carData.getErrorProductList() != null && carData.getErrorProductList().size() > 0) {
                            CarCancerDialog cancerDialog =new CarCancerDialog(getPage(),getPage(), carData.getErrorProductList());
                            cancerDialog.show();
                        }

                        // A total count greater than 0 selects the filled cart layout: icon, count
                        // badge, amount to pay, and the struck-through total when it is greater
                        // than 0.
                        if(Float.valueOf(data.getTotal().getTotalNum())>0){



                            ImageLoader.loadImageWithCache(carIcon, R.mipmap.bao, R.mipmap.bao);

                            carNumber.setText(data.getTotal().getTotalNum());
                            carNumber.setVisibility(View.VISIBLE);

                            carSubMoneyOrigin.setVisibility(View.GONE);
                            carSubMoney.setText(data.getTotal().getPayMoney());
                            if (Float.valueOf(data.getTotal().getTotalMoney()) > 0) {
                                String originStr = "￥" + data.getTotal().getTotalMoney();
                                SpannableString ss = new SpannableString(originStr);
                                ss.setSpan(new StrikethroughSpan(), 0, originStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                carSubMoneyOrigin.setText(ss);
                                carSubMoneyOrigin.setVisibility(View.VISIBLE);
                            } else {
                                carSubMoneyOrigin.setVisibility(View.GONE);
                            }


                            //有差距的Money和商品没点的
                            if(Float.valueOf(data.getTotal().getDeliveryShortMoney())>0){
                                carSubButton.setVisibility(View.GONE);
                                rightNotSubLayout.setVisibility(View.VISIBLE);

                                carStartSendText.setText("差￥" + data.getTotal().getDeliveryShortMoney() + "起送");
                                if (data.getTotal().getNoPickMustNum().equals("0")) {
                                    carStartSendMust.setVisibility(View.GONE);
                                } else {

                                    carStartSendMust.setText("未点必点品");
                                    carStartSendMust.setVisibility(View.VISIBLE);
                                    carStartSendMust.setOnClickListener(v -> {
                                    });
                                }
                            }else{

                                // Every path below sets a new click listener, replacing one left
                                // from an earlier refresh. Only the no-must-pick, not-overweight
                                // path leads to goToCheckout. Overweight shows the excess in kg
                                // and does nothing when tapped.
                                carSubButton.setVisibility(View.VISIBLE);
                                rightNotSubLayout.setVisibility(View.GONE);
                                if (data.getTotal().getNoPickMustNum().equals("0")) {
                                    if(Float.valueOf(data.getTotal().getOverWeight())>0){
                                        carSubButton.setSelected(true);
                                        carSubButton.setText("已超重" + data.getTotal().getOverWeight() + "kg");
                                        carSubButton.setOnClickListener(v -> {
                                        });

                                    }else{
                                        carSubButton.setSelected(false);
                                        carSubButton.setText("去结算");
                                        carSubButton.setOnClickListener(v -> {
                                            goToCheckout();
                                        });

                                    }



                                } else {


                                    carSubButton.setSelected(false);
                                    carSubButton.setText("未点必点品");
                                    carSubButton.setOnClickListener(v -> {
                                    });
                                }
                            }



                        } else {

                            // With an empty cart, the default icon and a zero amount are shown,
                            // together with the shop's minimum delivery amount, or the must-pick
                            // notice when must-pick items are missing.
                            ImageLoader.loadImageWithCache(carIcon, R.mipmap.bao_default, R.mipmap.bao_default);


                            carNumber.setVisibility(View.GONE);
                            carSubMoney.setText("0");
                            carSubMoneyOrigin.setVisibility(View.GONE);

                            carSubButton.setVisibility(View.GONE);
                            rightNotSubLayout.setVisibility(View.VISIBLE);
                            //没有点具体要求
                            if (data.getTotal().getNoPickMustNum().equals("0")) {
                                carStartSendText.setText("￥" + data.getTotal().getShopMinDeliverMoney() + "起送");
                                carStartSendMust.setVisibility(View.GONE);


                            } else {
                                //有必点
                                carStartSendMust.setText("未点必点品");
                                carStartSendMust.setVisibility(View.VISIBLE);
                                carStartSendMust.setOnClickListener(v -> {
                                });
                            }


                        }


                        // A fee greater than 0 shows the fee, plus the struck-through original fee
                        // when that is greater than 0. A fee of 0 or less shows the free-delivery
                        // text and hides the original fee.
                        if (Float.valueOf(data.getTotal().getTotalDeliveryFee()) > 0) {
                            carSendMoney.setText("配送费￥" + data.getTotal().getTotalDeliveryFee());
                            if (Float.valueOf(data.getTotal().getTotalOriginDeliveryFee()) > 0) {
                                String originStr = "￥" + data.getTotal().getTotalOriginDeliveryFee();
                                SpannableString ss = new SpannableString(originStr);
                                ss.setSpan(new StrikethroughSpan(), 0, originStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                carSendMoneyOrigin.setText(ss);
                                carSendMoneyOrigin.setVisibility(View.VISIBLE);
                            }
                        } else {
                            carSendMoney.setText("免费配送");
                            carSendMoneyOrigin.setVisibility(View.GONE);

                        }

                    }else{
                        // A 200 reply with no data closes the screen after a toast, since the cart
                        // bar cannot be drawn.
                        ToastUtils.show(getPage(), "购物车数据错误");

                        finish();
                    }
                }else{
                    // Any other code only shows the server message. The cart bar keeps its
                    // previous values.
                    ToastHelper.show(getPage(),message);
                }
            }
        });

    }

    public void goToCheckout() {

        getPageDelegate().showLoading("");

        // Asks the server whether the cart can be settled before opening the checkout screen. The
        // loading indicator wraps the request the same way as in refreshCar.
        MallApi2.checkSettleStatus(storeId,new ActivityApiCallback<StoreCarSubModel>() {
            @Override
            public void onResponse(int errcode, String errtext, StoreCarSubModel smodel) {
                getPageDelegate().showLoading(null);

                if (errcode == 200) {


                    // Settlement is allowed, so the checkout screen opens for this store.
                    MallSubCarActivity.start(getPage(),storeId);

                } else if(errcode == 5002) {
                    //需要删除下的商品列表
                    StoreCarNotSubDialog notSubDialog =new StoreCarNotSubDialog(getPage(),smodel.getErrorProductList());

                    notSubDialog.show();

                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));

                }else if(errcode==5001){
                    // The dialog text says the store has closed. Choice 1 posts UPDATA_STORE_HOME.
                    // Choice 0 opens MallHomeActivity and finishes this screen.
                    CouponOpenVipDialog dialog=new CouponOpenVipDialog(getContext(), "很抱歉，该店铺已经打烊了，无法继续下单~", "提示", "查看其它店铺", "知道了", new CouponOpenVipDialog.OnVipChoiceListener() {
                        @Override
                        public void onChoice(int index) {

                            //刷新首页
                            if (index == 1) {

                                EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_STORE_HOME));
                            }else if(index==0){




                                Intent intent=new Intent(getPage(), MallHomeActivity.class);
                                startActivity(intent);

                                finish();



                            }
                        }
                    });
                    dialog.show();



                }else{
                    // Any other code only shows the server message.
                    ToastHelper.show(getPage(), errtext);
                }
            }
        });
    }


    /**
     * Launches this screen with the store id under the "storeId" extra that onCreate reads.
     */
    public static void start(Context context,String storeId) {
        Intent intent=new Intent(context,StoreSearchActivity.class);
        intent.putExtra("storeId",storeId);
        context.startActivity(intent);
    }

}
