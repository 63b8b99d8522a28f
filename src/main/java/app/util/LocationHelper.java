/*
 * Singleton around the AMap location client that finds the device location, stores it and uploads
 * it. startLocating builds its client from the context given to setContext, so setContext must
 * come first; it destroys any earlier client and starts a new one with a one-hour interval in
 * battery-saving mode. On success the shared listener fills locationModel and localLocation in
 * place, uploads the coordinates and reports status 1 to the current callback. On failure it
 * reports status 0 and schedules another startLocating, up to a retry cap.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.model2.LocalLocation;
import app.model2.LocationForm;
import app.model2.LocationModel;

import com.aliyun.video.common.utils.PermissionUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.api.ApiRequests;

public class LocationHelper {
    /**
     * These same instances are updated in place by each successful fix, so callers holding them
     * see later values.
     */
    private LocationModel locationModel = new LocationModel();
    private LocalLocation localLocation = new LocalLocation();

    /**
     * 定位结果回调，status 为1表示成功，0表示失败。
     */
    public interface LocationCallback {
        void onLocationResult(int status, LocalLocation loc);
    }

    /**
     * Only one callback is kept; requestLocation or setCallback replaces any earlier one.
     */
    private LocationCallback callback;

    protected static LocationHelper instance;

    private Context context;

    /**
     * Counts failed fixes over the whole life of the singleton; nothing in this class resets it.
     */
    private int retryCount = 0;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public LocationHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 开始定位
     */
    public void startLocating() {
        // Stops and destroys the previous client so that only one client feeds the listener.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
        client = new AMapLocationClient(context);
        //设置定位回调监听
        client.setLocationListener(locationListener);

        //初始化AMapLocationClientOption对象
        clientOption = new AMapLocationClientOption();
        clientOption.setInterval(3600000L); // 定位间隔一小时
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        client.setLocationOption(clientOption);
        //启动定位
        client.startLocation();
    }

    /**
     * Both are null until the first startLocating and are replaced on every call to it.
     */
    public AMapLocationClientOption clientOption = null;
    public AMapLocationClient client = null;

    /**
     * 定位得到的经纬度
     */
    public LocationModel getLocationModel() {
        if (locationModel != null) {
            return locationModel;
        } else {
            startLocating();
            return null;
        }
    }

    public LocalLocation getLocalLocation() {
        if (localLocation != null) {
            return localLocation;
        } else {
            startLocating();
            return null;
        }
    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        client.stopLocation();
    }

    public void clearListener() {
        client.setLocationListener(null);
    }

    public void requestLocation(LocationCallback locationCallback) {
        this.callback = locationCallback;
        startLocating();
    }

    public void setCallback(LocationCallback locationCallback) {
        this.callback = locationCallback;
    }


    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    Log.i("AmapError", "定位成功");
                    // Detaches the listener from this client after the first good fix, so later
                    // hourly results from it are ignored until startLocating builds a new client.
                    clearListener();
                    //可在其中解析aMapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    double geoLat = aMapLocation.getLatitude();//获取纬度
                    double geoLng = aMapLocation.getLongitude();//获取经度
                    // Coordinates are stored as strings from String.valueOf, e.g. 31.2304 becomes
                    // "31.2304".
                    locationModel.setLatitude(String.valueOf(geoLat));
                    locationModel.setLongitude(String.valueOf(geoLng));
                    LocationForm form = new LocationForm();
                    form.latitude = locationModel.getLatitude();
                    form.longitude = locationModel.getLongitude();
                    //上传位置信息
                    ApiRequests.updateLocation(form, null);

                    //获取省份等位置信息
                    localLocation.setLatitude(locationModel.getLatitude());
                    localLocation.setLongitude(locationModel.getLongitude());
                    localLocation.setCity(aMapLocation.getCity());
                    localLocation.setProvince(aMapLocation.getProvince());
                    localLocation.setDdress(aMapLocation.getAddress());
                    localLocation.setDistrict(aMapLocation.getDistrict());
                    localLocation.setCityCode(aMapLocation.getCityCode());

                    // Called after every field is filled, and receives the shared localLocation
                    // instance itself.
                    if (callback != null) {
                        callback.onLocationResult(1, localLocation);
                    }
                } else {
                    // Reported before any retry is scheduled, so a caller may get several status 0
                    // results followed by a status 1.
                    if (callback != null) {
                        callback.onLocationResult(0, null);
                    }

                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());

                    // The check lets retryCount run from 0 to 50, so at most 51 retries are
                    // scheduled in total.
                    if (retryCount > 50) {
                        return;
                    }

                    // Each retry is posted 5000 ms later on a Handler bound to the Looper of the
                    // thread running this listener.
                    retryCount++;
                    if (!PermissionUtils.checkPermissionsGroup(context, new String[]{
                            "android.permission.ACCESS_COARSE_LOCATION",
                    })) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startLocating();
                            }
                        }, 1000 * 5);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startLocating();
                            }
                        }, 1000 * 5);
                    }

                }

            }
        }

    };

}
