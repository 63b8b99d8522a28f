/*
 * Keeps one static map centre shared by every caller and formats the distance between two points.
 * The getter fills the centre from the device location when none is set or its latitude is zero.
 * The setter replaces it outright.
 */
package app.ui.mall.util;

import android.util.Log;

import app.model2.LocalLocation;
import app.model2.Location;
import app.util.LocationHelper;
import app.util.LocationUtil;

import com.amap.api.maps.model.LatLng;

public class MallLocationUtil {

    public static Location centerLocation;
    /**
     * 返回中心点，未设置时取手机定位
     */
    public static Location getCenterLocation() {
        // A latitude of exactly zero counts as unset, so such a centre is rebuilt from the device
        // location on every call.
        if(MallLocationUtil.centerLocation==null||MallLocationUtil.centerLocation.latitude==0){
            // A fresh object is made even if no device location is available. Its fields keep
            // their defaults, and because the latitude is still zero, the next call tries again.
            MallLocationUtil.centerLocation=new Location();
            LocalLocation localLocation= LocationHelper.getInstance().getLocalLocation();

            if(localLocation!=null){
                // The coordinates arrive as strings. A null becomes 0, and a non-numeric string
                // makes Double.valueOf throw NumberFormatException.
                MallLocationUtil.centerLocation.longitude=localLocation.longitude==null?0d:Double.valueOf(localLocation.longitude);
                MallLocationUtil.centerLocation.latitude=localLocation.latitude==null?0d:Double.valueOf(localLocation.latitude);
                MallLocationUtil.centerLocation.areaCode=localLocation.getCityCode();
                MallLocationUtil.centerLocation.city=localLocation.getCity();
            }
        }
        Log.i("MallLocationUtil","mCenterLoclatitude"+MallLocationUtil.centerLocation.latitude);
        Log.i("MallLocationUtil","mCenterLoclongitude"+MallLocationUtil.centerLocation.longitude);
        return MallLocationUtil.centerLocation;
    }

    /**
     * 设置中心点
     * @param centerLocation 新的中心点
     */
    public static void setCenterLocation(Location centerLocation) {
        MallLocationUtil.centerLocation = centerLocation;
        Log.i("MallLocationUtil","mCenterLoc"+centerLocation.latitude);
        Log.i("MallLocationUtil","longitude"+centerLocation.longitude);
    }

    public static String formatDistance(LatLng begin,LatLng next){

        // Stays empty when either point is null.
        String dtr="";
       if ((begin!=null)&&(next!=null)){
           // The cast truncates the distance to whole metres.
           long distance=(long)(LocationUtil.calculateDistance(new LatLng(begin.latitude,begin.longitude), new LatLng(next.latitude, next.longitude)));
           // From 1000 m up, kilometres are shown with at most one decimal, truncated. For
           // example, 2000 gives "2km", 2050 gives "2.0km" (remainder 50 has fewer than three
           // digits), 2345 gives "2.3km", and 999 gives "999m".
           if (distance>=1000){
               //距离不少于1000米时单位用km，distance2为余数
               long distance2=distance%1000;
               if (distance2==0){
                   dtr=distance/1000+"km";
               }else if ((distance2+"").length()<3){
                   dtr=distance/1000+".0km";
               }else {
                   distance2=distance2/100;
                   dtr=distance/1000+"."+distance2+"km";
               }

           }else {
               dtr=distance+"m";
           }
       }
       return dtr;
    }
}
