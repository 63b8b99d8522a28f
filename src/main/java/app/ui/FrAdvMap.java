package app.ui;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

/**
 * Map fragment that also receives marker taps through AMap.OnMarkerClickListener.
 */
public class FrAdvMap extends BaseFragment implements AMap.OnMarkerClickListener {


  @BindView(R.id.adv_map_view)
  MapView vMap;


  @OnClick(R.id.adv_map_locate)
  void click_locate() {
    throw null;
  }

  @OnClick(R.id.adv_map_record)
  void click_record() {
    throw null;
  }

  @OnClick(R.id.adv_map_reload)
  void click_reload() {
    throw null;
  }

  @OnClick(R.id.adv_map_share)
  void click_share() {
    throw null;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning false leaves the tap unconsumed, so the map's default marker handling still runs.
    return false;
  }
}
