/*
 * Holds a fixed default map center and measures the straight-line distance between two LatLng
 * points by turning both into DPoint values for the AMap CoordinateConverter.
 */
package app.util;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

/**
 * 地图定位，经纬度处理工具
 */
public class LocationUtil {

	public static LatLng defaultCenter = new LatLng(23.13, 113.2645);

	/**
	 * 计算两点间的距离
	 */
	public static double calculateDistance(LatLng start, LatLng end) {
		return CoordinateConverter
				.calculateLineDistance(new DPoint(start.latitude, start.longitude), new DPoint(end.latitude, end.longitude));
	}

}
