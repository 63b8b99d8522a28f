/*
 * Location provider backed by the AMap location SDK. start builds a single-fix client once,
 * registers this object as its listener and starts locating. Each successful fix is stored and
 * reported to the callback, and the getters read the last stored fix. stop releases the client, so
 * a later start builds a new one.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

class AmapLocationProvider implements AMapLocationListener, LocationProviderFactory.LocationProvider {
    LocationProviderFactory.LocationCallback callback;
    AMapLocationClient client;
    /**
     * Last successful fix. Until one arrives, the getters return null or 0.
     */
    AMapLocation location;

    @Override
    public String getCity() {
        return location != null ? location.getCity() : null;
    }

    @Override
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0d;
    }

    @Override
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0d;
    }

    @Override
    public String getAdCode() {
        return location != null ? location.getAdCode() : null;
    }

    @Override
    public String getProvince() {
        return location != null ? location.getProvince() : null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Results with a nonzero error code are dropped, so the previous fix is kept and no
        // callback is made.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            location = aMapLocation;
            if (callback != null)
                callback.onLocationUpdated(this);
        }
    }

    @Override
    public void stop() {
        if (client == null)
            return;
        client.stopLocation();
        client.unRegisterLocationListener(this);
        // Nulling the client forces the next start to build a new one. The callback is kept until
        // start replaces it.
        client = null;
    }

    @Override
    public void start(Context context, LocationProviderFactory.LocationCallback callback) {
        this.callback = callback;
        // Options are read only when a client is built. A needAddress or interval change made
        // after the first start takes effect only after stop and a new start.
        if (client == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setGpsFirst(false);
            // Both timeouts are in milliseconds, so 10000 is ten seconds.
            option.setGpsFirstTimeout(10000L);
            option.setHttpTimeOut(10000L);
            option.setInterval(LocationProviderFactory.interval);
            option.setNeedAddress(LocationProviderFactory.needAddress);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(false);
            option.setSensorEnable(false);
            option.setWifiScan(true);
            option.setLocationCacheEnable(true);
            option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
            // A static call, so the protocol applies class-wide rather than only to this client's
            // option.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            client = new AMapLocationClient(context);
            client.setLocationOption(option);
        }
        client.setLocationListener(this);
        client.startLocation();
    }
}
