/*
 * Single entry point for location. create returns a new AMap-backed provider, and the static
 * needAddress and interval settings are read by each provider when it builds its client.
 */
package app.location;

import android.content.Context;

public class LocationProviderFactory {
    public interface LocationProvider {
        String getCity();

        double getLatitude();

        double getLongitude();

        String getAdCode();

        String getProvince();

        void stop();

        void start(Context context, LocationProviderFactory.LocationCallback callback);
    }

    public interface LocationCallback {
        void onLocationUpdated(LocationProviderFactory.LocationProvider provider);
    }


    public static boolean needAddress = true;
    public static int interval = 0;

    public static LocationProvider create() {
        return new AmapLocationProvider();
    }
}
