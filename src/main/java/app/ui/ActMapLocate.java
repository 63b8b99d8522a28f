/*
 * Picks a location on an AMap view by extending the search screen with a map, a device-location
 * marker and camera moves, so the list of nearby places follows either the device position or the
 * point the user drags the map to. On create it centres on the passed-in location or starts a
 * location request. Each new center replaces current, clears selected and calls search. Results
 * come back through the parent's showResults, which calls updateLocationView, and here that pans
 * the camera to the selected place. Tapping the search bar opens a separate search screen and
 * returns its result as this screen's result.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.location.LocationProviderFactory;
import app.model2.Location;
import app.util.LocationUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class ActMapLocate extends ActMapSearch {

    /**
     * The optional location travels as JSON under the "location" extra, which
     * ActMapSearch.onCreate parses back into current; with a null address no extra is set.
     */
    public static ContextClassHolder createIntent(Context context, Location address) {
        ContextClassHolder cc = new ContextClassHolder(context, ActMapLocate.class);
        if (address != null) {
            cc.putExtra("location", GsonUtils.toJson(address));
        }
        return cc;
    }

    @BindView(R.id.map_view)
    MapView vMap;

    /**
     * Created on the first locate request, then reused for later requests and stopped in
     * onDestroy.
     */
    LocationProviderFactory.LocationProvider locationClient;
    /**
     * One marker for the device position: it is added once and afterwards only moved.
     */
    Marker myLocationMarker;
    /**
     * True while a location request is pending, so repeated taps on the locate button start only
     * one request.
     */
    boolean locating;
    /**
     * Set by a touch move and consumed by the next camera-change finish, so only drags re-centre
     * the search, not the animated moves made by moveCamera.
     */
    boolean userMoved;

    @OnClick(R.id.map_locate)
    void click_locate() {
        // The marker is shown first from the provider's last coordinates; before the provider
        // exists this does nothing.
        showLocationMarker();

        // a location request is already running
        if (locating) {
            return;
        }
        locating = true;
        if (locationClient == null) {
            locationClient = LocationProviderFactory.create();
        }
        locationClient.start(getContext(), new LocationProviderFactory.LocationCallback() {
            @Override
            public void onLocationUpdated(LocationProviderFactory.LocationProvider client) {
                // A fix becomes the new search center with coordinates, province, city and area
                // code. Clearing selected and searching with an empty keyword and no delay lists
                // the places around the fix.
                locating = false;
                current = new Location();
                current.latitude = client.getLatitude();
                current.longitude = client.getLongitude();
                current.province = client.getProvince();
                current.city = client.getCity();
                current.areaCode = client.getAdCode();
                selected = null;
                updateLocationView();
                showLocationMarker();
                search("", 0);
            }
        });
    }

    @OnClick({R.id.map_search})
    void click_search(View view) {
        // The search screen starts from the chosen place if there is one, else from the current
        // center.
        Location locationPoi = selected != null ? selected : current;
        getPageDelegate().startIntentRequest(NewActMapSearch.createIntent(getContext(), locationPoi), new ActivityResultCallback() {
            @Override
            public void onResult(boolean successful, Intent data) {
                // A cancelled search leaves this screen open; a successful one hands its data
                // straight back to this screen's caller.
                if (!successful) {
                    return;
                }
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    void updateLocationView() {
        // Null text empties the bar when nothing is selected; a selection also pans the camera to
        // it, and -1 keeps the zoom level.
        String text = null;
        if (selected != null) {
            text = selected.name;
            moveCamera(-1, selected.latitude, selected.longitude);
        }
        tvSearch.setText(text);
    }

    void showLocationMarker() {
        if (locationClient == null) {
            return;
        }
        // These are the provider's latest coordinates, which may come from an earlier fix, because
        // this runs both before and after a fix arrives.
        double lat = locationClient.getLatitude();
        double lng = locationClient.getLongitude();
        LatLng ll = new LatLng(lat, lng);
        if (myLocationMarker != null) {
            myLocationMarker.setPosition(ll);
        } else {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_location))
                    .anchor(0.5f, 0.5f).position(ll).title("me");
            myLocationMarker = vMap.getMap().addMarker(options);
        }
        moveCamera(18, lat, lng);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MapView needs the activity lifecycle forwarded to it; this call is paired with
        // vMap.onDestroy below.
        vMap.onCreate(savedInstanceState);
        vMap.getMap().getUiSettings().setScaleControlsEnabled(false);
        vMap.getMap().getUiSettings().setZoomControlsEnabled(false);
        vMap.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        vMap.getMap().setMyLocationEnabled(false);

        // a drag by the user moves the search center to the new camera target
        vMap.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The flag is cleared at once, so one drag gives one re-centre and one search
                // after 500 ms.
                if (userMoved) {
                    userMoved = false;
                    if (position.target != null) {
                        current = new Location();
                        current.latitude = position.target.latitude;
                        current.longitude = position.target.longitude;
                        selected = null;
                        updateLocationView();
                        search("", 500);
                    }
                }
            }
        });
        vMap.getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Only ACTION_MOVE sets the flag; a plain tap leaves the search center where it
                // is.
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    userMoved = true;
                }
            }
        });

        // center on the location passed in, if it has coordinates
        boolean hasCenter = false, hasCity = false;
        // current was already parsed from the launch extra by the parent's onCreate, which runs
        // first.
        if (current != null) {
            hasCenter = current.hasLL();
            hasCity = !TextUtils.isEmpty(current.city);
        }
        if (hasCenter) {
            moveCamera(18, current.latitude, current.longitude);
        } else {
            // Without coordinates a location request starts, and the camera shows the default
            // center at zoom 10 until the fix moves it.
            click_locate();
            // show the default center until the location is known
            vMap.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(LocationUtil.defaultCenter, 10));
        }

        // search with the current input
        if (hasCenter || hasCity) {
            // A search needs coordinates or a city to scope it; otherwise the search starts later,
            // from the locate callback, once a fix arrives.
            search(tvSearch.getText().toString(), 500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Stops the location provider before the map view is destroyed.
            locationClient.stop();
        }
        vMap.onDestroy();
    }

    /**
     * Only positive latitude and longitude count as a center, and a level above 0 also zooms. For
     * example, (18, 31.2, 121.5) moves to that point at zoom 18, (-1, 31.2, 121.5) only pans, and
     * (18, 0, 0) zooms to 18 without moving.
     */
    void moveCamera(final int newLevel, final double newLat, final double newLng) {
        CameraUpdate update = null;
        if (newLat > 0.0 && newLng > 0.0) {
            LatLng center = new LatLng(newLat, newLng);
            if (newLevel > 0) {
                update = CameraUpdateFactory.newLatLngZoom(center, newLevel);
            } else {
                update = CameraUpdateFactory.newLatLng(center);
            }
            vMap.getMap().animateCamera(update);
        } else if (newLevel > 0) {
            update = CameraUpdateFactory.zoomTo(newLevel);
        }
        vMap.getMap().animateCamera(update);
    }

    @Override
    public int getLayoutId() {
        // The map layout and item layout replace the parent's, so the shared search and list logic
        // runs on this screen.
        return R.layout.act_map_locate;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_location_map;
    }
}
