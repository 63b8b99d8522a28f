/*
 * Shows one mall order's detail page. onCreate reads the orderId extra, inflates the layout,
 * starts a background countdown thread and requests the order through MallApi2.loadOrderDetail.
 * Each successful response stores the order, seeds payCountdown and calls refreshViews, which
 * redraws every row from the order. That includes the map or plain header, the highlighted status
 * line, fees, address, payment, refund and action buttons. onClick sends each button to
 * OrderActions, a popup or a child activity, and a RESULT_OK from those triggers a reload. The run
 * loop ticks payCountdown once a second and posts the new text through handler until onDestroy
 * sets destroyed.
 */
package app.ui.mall.order;

import app.api.ApiCallback;
import app.api.MallApi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.component.OkTitleBar;
import app.model2.oto.MallOrder;
import app.ui.mall.car.MallPayActivity;
import app.ui.mall.util.StoreMarkerHelper;
import app.util.FormatUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Runnable is the countdown loop started on its own thread in onCreate. OnClickListener serves the
 * contact buttons and the order buttons that refreshViews attaches.
 */
public class OrderDetailActivity extends OrderCommGoodsBaseActivity implements Runnable, View.OnClickListener {


    @BindView(R.id.map_view)
    MapView vMap;


    @BindView(android.R.id.title)
    OkTitleBar titleBar;

    /**
     * Set only by moveCamera, and only when both coordinates are positive.
     */
    private LatLng location;
    /**
     * Null until the first successful loadOrder response. refreshViews and the copy handler test
     * it, and onClick relies on listeners being attached only once it is set.
     */
    private MallOrder order;
    /**
     * Taken from the launching intent and reused by every reload, so refreshing always fetches the
     * same order.
     */
    private int orderId;


    /**
     * Created with the activity, so it uses the main thread's Looper, and the posts from run()
     * execute on the UI thread.
     */
    private Handler handler = new Handler();


    /**
     * Loop condition of run(); onDestroy sets it to true so the countdown thread exits at its next
     * wake-up.
     */
    private boolean destroyed;
    /**
     * Remaining payment time, reset from orderPayRestTime on each load and decremented by run();
     * the tips text divides it by 60 to show minutes.
     */
    private int payCountdown;

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // rootHolder must exist before refreshViews and the countdown posts use it.
        this.rootHolder = ViewHolder.fromActivity(this);

        rootHolder.setOnClickListener(R.id.ivBack1, v -> finish());
        // Ignores taps until an order has loaded, because there is no order number to copy before
        // then.
        rootHolder.setOnClickListener(R.id.order_detail_no_copy, v -> {
            if (order == null) {
                return;
            }

            FormatUtils.copyToClipboard(this.getContext(), "orderNo", order.orderInfo.orderNo);
            this.getPageDelegate().showToast("复制成功");
        });
        // Passing true makes a successful manual refresh show a toast.
        rootHolder.setOnClickListener(R.id.ivRefresh1, v -> loadOrder(true));
        rootHolder.setOnClickListener(R.id.ivContact1, this);
        rootHolder.setOnClickListener(android.R.id.button1, this);
        goodsListView.setAdapter(new GoodsAdapter());

        // refreshViews runs here with whatever order is held, null on first show. The page
        // therefore shows placeholders and hides every action button until loadOrder returns.
        initMap();
        refreshViews();
    }

    private void initMap() {
        final AMap aMap = vMap.getMap();
        // The map is a fixed display: scale, zoom controls, zoom gestures and my-location are all
        // turned off.
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(final CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(final CameraPosition cameraPosition) {
            }
        });
        // Tapping any marker opens the order log popup anchored on the map. Returning true marks
        // the tap as handled so the map does not apply its own marker behaviour.
        aMap.setOnMarkerClickListener(marker -> {
            new OrderLogPopup(getPage(), order).show(vMap);
            return true;
        });

        // Starts at fixed coordinates with zoom 6 until StoreMarkerHelper adds the order's
        // markers.
        moveCamera(6, 23.221128, 113.306118);
    }

    /**
     * Redraws the whole page from order and must run on the UI thread. With order null, every text
     * falls back to "" or "0" and every order button is hidden and loses its listener.
     */
    private void refreshViews() {
        // showMap == 1 swaps the plain status header for the map header and makes the title bar
        // transparent.
        boolean hasMap = order != null && order.orderInfo.showMap == 1;
        rootHolder.setGone(R.id.map_view, !hasMap);
        rootHolder.setGone(R.id.order_detail_status, hasMap);
        rootHolder.setGone(R.id.ivBack1, !hasMap);
        rootHolder.setGone(R.id.order_title_right_layout, !hasMap);
        rootHolder.setGone(android.R.id.toggle, hasMap);
        rootHolder.setGone(android.R.id.button1, hasMap);
        rootHolder.setGone(android.R.id.widget_frame, hasMap);
        titleBar.setBackgroundColor(hasMap ? Color.TRANSPARENT : getResources().getColor(R.color.oto_main_bg));

        // With no order, status is null, so none of the status code comparisons below match.
        String status = order == null ? null : order.orderInfo.orderStatus;
        String expectTime = "";

        // Defaults to the plain status name. start stays -1 in that case, meaning no highlighted
        // range.
        CharSequence statusText = new SpannableString(order == null ? "" : order.orderInfo.orderStatusName);
        int start = -1;
        if (order != null) {
            // The expected finish time feeds the timeout and normal branches; the status 10 branch
            // replaces it with the formatted pay time.
            expectTime = order.orderInfo.orderExceptFinishtime;
            //待付款
            if ("10".equals(status)) {
                rootHolder.setGone(R.id.order_detail_status2_text_layout, true);
                rootHolder.setGone(R.id.order_detail_status2_line, true);
                expectTime = FormatUtils.formatDuration(order.orderInfo.orderPayRestTime);
                statusText = new SpannableString("等待支付，剩余" + expectTime);
                start = 7;
            } else if ("70".equals(status)) {
                rootHolder.setGone(R.id.order_detail_status2, true);
            } else if ("80".equals(status)) {
                rootHolder.setGone(R.id.order_detail_tel_to_mer, false);
                rootHolder.setGone(R.id.order_detail_status2, true);
                rootHolder.setTextOrHide(R.id.order_detail_status_reason, order.orderInfo.orderCancelReason);
            } else if (order.orderInfo.orderIsTimeout == 1) {
                //超时
                statusText = new SpannableString(String.format("订单已超时（原定%s)送达", expectTime));
                rootHolder.setGone(R.id.tvOrderDetailTimeOutReson, false);
                start = 8;
            } else {
                //正常文字
                statusText = new SpannableString(String.format("预计%s送达", expectTime));
                start = 2;
            }
            // The highlighted range is [start, start + expectTime.length()), which always ends
            // inside the string because each prefix length equals start.
            if (start >= 0) {
                ((SpannableString) statusText).setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), start, start + expectTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Status 20 falls through to the timeout or normal branch above. Its header therefore
        // shows the bare status name, while tvOrderDetailOrderStatus below still gets the
        // expected-time text.
        if ("20".equals(status)) {
            rootHolder.setText(R.id.order_detail_status_text, order.orderInfo.orderStatusName);
        } else {
            rootHolder.setText(R.id.order_detail_status_text, statusText);
        }
        rootHolder.setTextOrHide(R.id.order_detail_status_tips, order == null ? null : order.orderInfo.orderStatusTips);
        rootHolder.setText(R.id.tvOrderDetailOrderStatus, statusText);
        // Each action button is visible only when its flag equals exactly 1. The rider and
        // merchant buttons need only a non-null phone, so an empty string still shows them.
        rootHolder.setGone(R.id.order_detail_btn_cancel, order == null || order.orderInfo.canCancel != 1);
        rootHolder.setGone(R.id.order_detail_btn_pay, order == null || order.orderInfo.canPay != 1);
        rootHolder.setGone(R.id.order_detail_btn_refund, order == null || order.orderInfo.canRefund != 1);
        rootHolder.setGone(R.id.order_detail_btn_appraise, order == null || order.orderInfo.canComment != 1);
        rootHolder.setGone(R.id.order_detail_btn_rider, order == null || order.orderInfo.orderCourierMobile == null);
        rootHolder.setGone(R.id.order_detail_btn_merchant, order == null || order.orderInfo.shopContactPhone == null);
        rootHolder.setGone(R.id.order_detail_btn_cancel_refund, order == null || !order.canCancelRefund());

        // Hands the order, possibly null, to the base class, which fills the shared goods and shop
        // views.
        bindOrder(order);

        rootHolder.setText(R.id.order_detail_pakege_fee, order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.orderPackFee));
        rootHolder.setText(R.id.order_detail_delivery_fee, order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.orderUserDeliveryFee));
        // The shop delivery row appears only for a positive shop-paid fee.
        rootHolder.setGone(R.id.order_detail_delivery, order == null || order.orderInfo.orderShopDeliveryFee <= 0.0F);
        rootHolder.setText(R.id.order_detail_delivery_text, order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.orderShopDeliveryFee));
        TextView vTotalDelivery = (TextView) rootHolder.findView(R.id.order_detail_delivery_total);
        // The total delivery fee is drawn struck through, beside the user and shop portions shown
        // above.
        vTotalDelivery.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vTotalDelivery.setText(order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.orderDeliveryFee));
        rootHolder.setText(R.id.order_detail_have_discount, order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.totalDiscountMoney));
        rootHolder.setText(R.id.order_detail_total_amount, order == null ? "0" : FormatUtils.formatDecimal(order.orderInfo.orderPayMoney));

        rootHolder.setText(R.id.order_detail_user_expect_time, order == null ? "" : order.orderInfo.orderUserExpectTime);
        rootHolder.setText(R.id.order_detail_delivery_address, order == null ? "" : order.orderInfo.orderRevAddr);
        rootHolder.setText(R.id.order_detail_delivery_tel, order == null ? "" : order.orderInfo.orderMobile);
        rootHolder.setText(R.id.order_detail_delivery_memo, order == null ? "" : order.orderInfo.orderBuyMemo);

        // The tableware row appears only for a positive count; the count is turned into text by
        // concatenation.
        rootHolder.setGone(R.id.order_detail_tableware, order == null || order.orderInfo.orderExtpackNum <= 0);
        rootHolder.setText(R.id.order_detail_tableware_num, order == null ? "" : order.orderInfo.orderExtpackNum + "");
        rootHolder.setGone(R.id.order_detail_no_copy, order == null);
        rootHolder.setText(R.id.order_detail_no, order == null ? "" : order.orderInfo.orderNo);
        rootHolder.setText(R.id.order_detail_create_time, order == null ? "" : order.orderInfo.orderAddtime);
        rootHolder.setGone(R.id.order_detail_pay_time, order == null || TextUtils.isEmpty(order.orderInfo.orderPaytime));
        rootHolder.setText(R.id.order_detail_pay_time_text, order == null ? "" : order.orderInfo.orderPaytime);
        rootHolder.setGone(R.id.order_detail_pay_type, order == null || TextUtils.isEmpty(order.orderInfo.orderPayType));
        rootHolder.setText(R.id.order_detail_pay_type_text, order == null ? "" : order.orderInfo.orderPayType);

        // Refund details replace the second status block, which is why status2 is hidden when
        // refundInfo exists.
        rootHolder.setGone(R.id.order_detail_refund, order == null || order.refundInfo == null);
        if (order != null && order.refundInfo != null) {
            rootHolder.setGone(R.id.order_detail_status2, true);
            rootHolder.setText(R.id.order_detail_refund_amount, FormatUtils.formatDecimal(order.refundInfo.refundMoney));
            rootHolder.setText(R.id.order_detail_refund_status, order.refundInfo.refundStatusName);
            rootHolder.setTextOrHide(R.id.order_detail_refund_account, order.refundInfo.refundPayType);
            rootHolder.setTextOrHide(R.id.order_detail_refund_tips, order.refundInfo.refundTips);
        }

        // Markers are rebuilt from the current order on every refresh.
        if (order != null) {
            new StoreMarkerHelper(this, vMap.getMap(), order).refreshMarkers();
        }

        // Reads actual visibility, so it must come after all the setGone calls above. The bottom
        // margin is 15dp when both status2 and the refund block are gone, and 55dp otherwise.
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootHolder.findView(R.id.order_detail_status).getLayoutParams();
        if (rootHolder.findView(R.id.order_detail_status2).getVisibility() == View.GONE && rootHolder.findView(R.id.order_detail_refund).getVisibility() == View.GONE) {
            lp.bottomMargin = this.getPageDelegate().dpToPx(15.0F);
        } else {
            lp.bottomMargin = this.getPageDelegate().dpToPx(55.0F);
        }
        // Listeners are attached only once an order exists; passing null removes them, so onClick
        // never sees these ids with a null order.
        rootHolder.setOnClickListener(R.id.order_detail_btn_cancel, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_pay, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_refund, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_appraise, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_rider, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_merchant, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_tel_to_mer, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_btn_cancel_refund, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_refund, order == null ? null : this);
        rootHolder.setOnClickListener(R.id.order_detail_status, order == null ? null : this);
    }


    /**
     * Any RESULT_OK from a child activity, whatever the requestCode, reloads the order and marks
     * this page's own result OK so the caller can refresh as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            loadOrder(true);
        }
    }

    /**
     * Every branch except the contact one reads order. This works because those buttons get this
     * listener only when refreshViews has a loaded order.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.order_detail_btn_cancel) {
            // The callback given to OrderActions marks the result OK and reloads with a toast.
            OrderActions.cancelOrder(this, order.orderInfo.id, () -> {
                setResult(Activity.RESULT_OK);
                loadOrder(true);
            });
        } else if (id == R.id.order_detail_btn_pay) {
            MallPayActivity.start(this, String.valueOf(this.order.orderInfo.id));
        } else if (id == R.id.order_detail_btn_refund) {
            new OrderRefundPopup(this, order).show(v);
        } else if (id == R.id.order_detail_btn_appraise) {
            // Request codes 102 here and 101 below are not told apart in onActivityResult; only
            // the result code matters.
            super.startActivityForResult(EvaluateOrderActivity.createIntent(this, order), 102);
        } else if (id == R.id.order_detail_btn_rider) {
            OrderActions.callRider(this, order.orderInfo.orderCourierMobile);
        } else if (id == R.id.order_detail_btn_merchant || id == R.id.order_detail_tel_to_mer) {
            // The merchant button and the status 80 call row both dial shopContactPhone.
            OrderActions.callMerchant(this, order.orderInfo.shopContactPhone);
        } else if (id == R.id.ivContact1 || id == android.R.id.button1) {
            OrderActions.contactPlatform(this);
        } else if (id == R.id.order_detail_btn_cancel_refund) {
            OrderActions.revokeRefund(this, order.orderInfo.id, () -> {
                setResult(Activity.RESULT_OK);
                loadOrder(true);
            });
        } else if (id == R.id.order_detail_refund) {
            super.startActivityForResult(OrderRefundDetailActivity.createIntent(this, order), 101);
        } else if (id == R.id.order_detail_status) {
            new OrderLogPopup(this, order).show(v);
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, and any id at or below 0 closes the page before the layout,
        // map or thread are set up.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId <= 0) {
            finish();
            return;
        }
        super.setTranslucentStatus(true);
        StatusBarUtils.setLightStatusBar(this, true);
        this.setContentView(R.layout.activity_order_detail);
        // The MapView needs its lifecycle forwarded, starting with the saved state here; onDestroy
        // forwards the matching call.
        vMap.onCreate(savedInstanceState);
        destroyed = false;

        // The thread starts before the first load and idles while payCountdown is 0.
        new Thread(this).start();

        // The first load passes false, so it shows no success toast.
        loadOrder(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // run() checks this flag only after each one-second sleep, so the thread can outlive the
        // activity by up to a second.
        destroyed = true;
        if (vMap != null) {
            vMap.onDestroy();
        }
    }

    /**
     * Each second, a positive payCountdown is decremented and the status line and tips are
     * rebuilt. For example, at 125 it becomes 124 and the tips show 124 / 60 = 2 minutes.
     */
    @Override
    public void run() {
        while (!destroyed) {
            try {
                Thread.sleep(1000);
                //有待付款
                if (payCountdown > 0) {
                    payCountdown--;
                    String countdown = FormatUtils.formatDuration(payCountdown);
                    final SpannableString ss1 = new SpannableString("等待支付，剩余" + countdown);
                    // Same range rule as refreshViews: start 7 is the prefix length, and the end
                    // is 7 plus the length of the duration text.
                    ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 7, countdown.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The views may only be touched on the UI thread, so the text is built here
                    // and applied through handler.
                    handler.post(() -> {
                        rootHolder.setText(R.id.order_detail_status_text, ss1);
                        rootHolder.setTextOrHide(R.id.order_detail_status_tips, String.format("超过%d分钟未支付，系统将取消订单", payCountdown / 60));
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Shared by the first load, manual refresh and post-action reloads. A failed response shows
     * the server message, or a default, and closes the page, even if an order was already on
     * screen.
     */
    private void loadOrder(final boolean showToast) {
        this.getPageDelegate().showLoading(" ");
        MallApi2.loadOrderDetail(orderId, new ApiCallback<MallOrder>(this) {
            @Override
            public void onResponse(final boolean success, final String message, final MallOrder order) {
                OrderDetailActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    OrderDetailActivity.this.getPageDelegate().showToast(this.getMessage(message, "获取订单信息失败"));
                    OrderDetailActivity.this.finish();
                    return;
                }
                if (showToast) {
                    OrderDetailActivity.this.getPageDelegate().showToast("刷新成功");
                }
                OrderDetailActivity.this.order = order;
                // Every load resets the countdown from the server value, so a refresh resyncs the
                // local timer.
                OrderDetailActivity.this.payCountdown = OrderDetailActivity.this.order.orderInfo.orderPayRestTime;
                OrderDetailActivity.this.refreshViews();
            }
        });
    }

    /**
     * Uses the same "orderId" extra key that onCreate reads.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    /**
     * 移动到指定地图中心点
     *
     * @param zoom 地图缩放级别
     * @param lat  纬度
     * @param lng  经度
     */
    void moveCamera(int zoom, double lat, double lng) {
        CameraUpdate cameraUpdate = null;
        // Coordinates take effect only when both are positive, and a zoom of 0 or less keeps the
        // current level.
        if (lat > 0 && lng > 0) {
            location = new LatLng(lat, lng);
            if (zoom > 0) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLng(location);
            }
            vMap.getMap().animateCamera(cameraUpdate);
        } else if (zoom > 0) {
            cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        }
        vMap.getMap().animateCamera(cameraUpdate);
    }


}
