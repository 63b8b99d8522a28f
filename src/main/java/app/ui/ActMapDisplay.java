/*
 * Shows on a map a place passed as a JSON "location" extra, and can show the device position on
 * demand. onCreate parses the extra, passes the saved state to the map view, and turns off its
 * built-in controls and own-location layer. It then calls updateClickLocation, which places a
 * marker at the place, animates the camera to it and puts its name or address in the search text.
 * The locate button starts a provider whose callback moves a separate marker to the fix. onDestroy
 * stops the provider and destroys the map view.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import app.location.LocationProviderFactory;
import app.model2.Location;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class ActMapDisplay extends BaseActivity {

    @BindView(R.id.map_search)
    TextView tvSearch;
    @BindView(R.id.map_view)
    MapView vMap;

    /**
     * True while a fix is awaited; it blocks repeated locate taps until the callback clears it.
     */
    boolean locating;
    LocationProviderFactory.LocationProvider locator;
    Marker myLocationMarker;
    Marker clickMarker;
    Location location;

    @OnClick(R.id.map_locate)
    void click_locate() {
        if (locating) return;
        locating = true;
        // On a repeat tap this shows the provider's last position at once; on the first tap
        // locator is still null, so the call returns without effect.
        showMyLocation();
        if (locator == null) {
            locator = LocationProviderFactory.create();
        }
        locator.start(getContext(), new LocationProviderFactory.LocationCallback() {
            @Override
            public void onLocationUpdated(LocationProviderFactory.LocationProvider provider) {
                locating = false;
                showMyLocation();
            }
        });
    }

    @OnClick(android.R.id.button1)
    void click_right() {
        updateClickLocation();
    }

    @OnClick(R.id.map_search)
    void click_search() {
        updateClickLocation();
    }

    void showMyLocation() {
        if (locator == null) return;
        LatLng pos = new LatLng(locator.getLatitude(), locator.getLongitude());
        // The marker is created once and then only moved; anchor 0.5, 0.5 centres the icon on the
        // point.
        if (myLocationMarker != null) {
            myLocationMarker.setPosition(pos);
        } else {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_my_location))
                    .anchor(0.5f, 0.5f)
                    .position(pos)
                    .title("me");
            myLocationMarker = vMap.getMap().addMarker(options);
        }
        // Zoom level 17 is fixed; moveCamera jumps without animation, whereas updateClickLocation
        // animates.
        vMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 17));
    }

    void updateClickLocation() {
        String address = null;
        // With no parsed location, no marker is added and the search text is set to null.
        if (location != null) {
            address = location.nameOrAddress();
            LatLng pos = new LatLng(location.latitude, location.longitude);
            // Only the first call adds the marker; later calls keep it where it was first placed.
            if (clickMarker == null) {
                MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_click_location))
                        .position(pos)
                        .title("click");
                clickMarker = vMap.getMap().addMarker(options);
            }
            vMap.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 17));
        }
        tvSearch.setText(address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_display);
        location = GsonUtils.fromJson(getIntent().getStringExtra("location"), Location.class);
        // The map view gets the saved state before its map is configured below.
        vMap.onCreate(savedInstanceState);
        vMap.getMap().getUiSettings().setScaleControlsEnabled(false);
        vMap.getMap().getUiSettings().setZoomControlsEnabled(false);
        vMap.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        vMap.getMap().setMyLocationEnabled(false);
        updateClickLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locator != null) {
            locator.stop();
        }
        vMap.onDestroy();
    }
}
