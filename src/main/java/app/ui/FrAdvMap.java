/*
 * Fragment that shows an AMap MapView and passes the fragment's lifecycle events on to it. The
 * MapView needs onCreate with the saved state, and after that the matching resume, pause, save and
 * destroy calls. The four toolbar clicks are wired by the generated binding, and the marker
 * callback leaves marker clicks to the map.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

public class FrAdvMap extends BaseFragment implements AMap.OnMarkerClickListener {


  @BindView(R.id.adv_map_view)
  MapView vMap;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Passing savedInstanceState lets the map restore the state that onSaveInstanceState stored in
    // the bundle.
    vMap.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (vMap != null) {
      vMap.onResume();
    }
  }

  @Override
  public void onPause() {
    // The map is paused before the fragment's own pause.
    if (vMap != null) {
      vMap.onPause();
    }
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (vMap != null) {
      vMap.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onDestroyView() {
    if (vMap != null) {
      // The map is destroyed before super.onDestroyView, while the view tree still exists.
      vMap.onDestroy();
    }
    super.onDestroyView();
  }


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
    // Returning false leaves the click to the map's default marker handling.
    return false;
  }
}
