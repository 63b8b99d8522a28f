/*
 * Builds map markers for a mall order and shows them on an AMap. refreshMarkers starts a
 * background thread that reads the order's status, coordinates and distances. Each marker is
 * rendered from an inflated layout whose image Glide loads synchronously. The finished list is
 * handed to the UI thread, which replaces everything on the map and animates the camera toward the
 * markers. The order is stored by reference, so each refresh reads whatever the shared MallOrder
 * holds at that moment.
 */
package app.ui.mall.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.model2.oto.MallOrder;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ViewHolder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.util.ArrayList;
import java.util.List;

/**
 *  Store  地图标记
 */
public class StoreMarkerHelper {

    private Activity activity;
    private AMap map;
    private MallOrder order;

    public StoreMarkerHelper(Activity activity, AMap map, MallOrder order) {
        this.activity = activity;
        this.map = map;
        this.order = order;
        new Handler();
    }

    /**
     * Each call starts a new thread, because createMarker blocks while images load. Two quick
     * calls can race, and whichever reaches the UI thread last decides what the map shows.
     */
    public void refreshMarkers() {
        new Thread(this::addStoreMarkers).start();
    }

    private void addStoreMarkers() {
        ArrayList<MarkerOptions> markerOptList = new ArrayList<>();

        try {

            // Status "30" gives a single marker at the shop position, using the shop logo and the
            // status name as its title. Coordinates are strings parsed with Double.parseDouble, so
            // a null or non-numeric value throws and lands in the catch below.
            if ("30".equals(order.orderInfo.orderStatus)) {
                //商家
                LatLng point = new LatLng(Double.parseDouble(order.orderInfo.shopPoslat), Double.parseDouble(order.orderInfo.shopPoslng));
                MarkerOptions markerOptions = createMarker(activity, point, order.shopInfo.logo, order.orderInfo.orderStatusName, null);
                markerOptList.add(markerOptions);
            } else if ("40".equals(order.orderInfo.orderStatus)) {
                //商家已经接单
                LatLng point = new LatLng(Double.parseDouble(order.orderInfo.courierPoslat), Double.parseDouble(order.orderInfo.courierPoslng));
                SpannableString mgs = null;
                if (!TextUtils.isEmpty(order.orderInfo.courierShopDistance)) {
                    // For example, distance "1.2km" and time "5" give "距商家1.2km  5分钟".
                    // Integer.valueOf throws on a non-numeric time, which ends this branch before
                    // any marker is added.
                    String text = String.format("距商家%s  %d分钟", order.orderInfo.courierShopDistance, Integer.valueOf(order.orderInfo.courierArriveShopTime));
                    mgs = new SpannableString(text);
                    // Start index 3 skips the three-character prefix "距商家", so only the distance
                    // and minutes are colored. The courier-to-user text below uses 2 for its
                    // two-character prefix.
                    mgs.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 3, mgs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                MarkerOptions markerOptions = createMarker(activity, point, R.mipmap.sfqs_logo, order.orderInfo.orderStatusName, mgs);
                markerOptList.add(markerOptions);

                LatLng point2 = new LatLng(Double.parseDouble(order.orderInfo.shopPoslat), Double.parseDouble(order.orderInfo.shopPoslng));
                MarkerOptions markerOptions_shop = createMarker(activity, point2, order.shopInfo.logo, "商家已接单", null);
                markerOptList.add(markerOptions_shop);

            } else if ("40".equals(order.orderInfo.orderStatus)) {

                //与上一分支条件相同，不会执行
                LatLng point = new LatLng(Double.parseDouble(order.orderInfo.courierPoslat), Double.parseDouble(order.orderInfo.courierPoslng));

                MarkerOptions markerOptions = createMarker(activity, point, R.mipmap.sfqs_logo, order.orderInfo.orderStatusName, null);
                markerOptList.add(markerOptions);
            } else if ("60".equals(order.orderInfo.orderStatus)) {
                //骑手与用户
                LatLng point = new LatLng(Double.parseDouble(order.orderInfo.courierPoslat), Double.parseDouble(order.orderInfo.courierPoslng));
                SpannableString mgs = null;
                if (!TextUtils.isEmpty(order.orderInfo.courierUserDistance)) {
                    String text = String.format("距你%s  %d分钟", order.orderInfo.courierUserDistance, Integer.valueOf(order.orderInfo.courierArriveTime));
                    mgs = new SpannableString(text);
                    mgs.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), 2, mgs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                MarkerOptions markerOptions = createMarker(activity, point, R.mipmap.sfqs_logo, order.orderInfo.orderStatusName, mgs);
                markerOptList.add(markerOptions);

                // The customer marker uses the current user's profile head image and no text, so
                // createMarker hides its info area.
                LatLng customer_point = new LatLng(Double.parseDouble(order.orderInfo.userPoslat), Double.parseDouble(order.orderInfo.userPoslng));
                MarkerOptions markerOptions_customer = createMarker(activity, customer_point, UserProfileManager.getProfile().head, null, null);
                markerOptList.add(markerOptions_customer);
            }

        } catch (Exception e) {
            // An exception ends marker building at that point. Markers added earlier in the same
            // branch stay in the list and are still shown.
            Log.e("StoreMarkerHelper", "addStoreMarker", e);
        }
        // Stops if the activity is finishing or nothing was built. In both cases the map keeps its
        // current markers. Statuses other than "30", "40" and "60" always end here.
        if (activity.isFinishing() || markerOptList.isEmpty()) {
            return;
        }

        activity.runOnUiThread(() -> {
        // Clearing first makes repeated refreshes replace markers instead of stacking them. It
        // also removes any other overlays on the map.
        map.clear();
        map.addMarkers(markerOptList, false);
        LatLng target = markerOptList.get(0).getPosition();
        if (markerOptList.size() >= 2) {
            LatLng p1 = markerOptList.get(0).getPosition();
            LatLng p2 = markerOptList.get(1).getPosition();
            // Uses the midpoint of the first two markers. For example, (30.0, 120.0) and (30.2,
            // 120.4) give (30.1, 120.2). A single marker is targeted directly, and a third marker
            // is never considered.
            target = new LatLng((p1.latitude + p2.latitude) / 2, (p1.longitude + p2.longitude) / 2);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 4f);
        map.animateCamera(cameraUpdate);
        });
    }

    /**
     * Inflates the marker layout, fills it and snapshots it into a bitmap icon. It must not run on
     * the main thread, because imageFuture.get() blocks until Glide finishes. bitmapSource may be
     * a URL string or a resource id, since the callers pass both. A failed load throws out to the
     * catch in addStoreMarkers.
     */
    private MarkerOptions createMarker(Context context, LatLng point, Object bitmapSource, CharSequence title, CharSequence info) throws Exception {
        View view = LayoutInflater.from(context).inflate(R.layout.order_map_store_marker, null);
        ViewHolder holder = ViewHolder.fromView(view);

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.DATA);
        FutureTarget<Bitmap> imageFuture = builder.load(bitmapSource).submit();
        ImageView imageView = holder.findView(R.id.order_map_store_marker_img);
        imageView.setImageBitmap(imageFuture.get());

        // The info container is hidden only when both title and info are null. Otherwise each text
        // view receives its own value.
        holder.setGone(R.id.order_map_store_marker_info, title == null && info == null);
        holder.setTextOrHide(R.id.order_map_store_marker_title, title);
        holder.setTextOrHide(R.id.order_map_store_marker_text, info);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        return new MarkerOptions().position(point).draggable(false).setFlat(true).icon(bitmap);
    }


}
