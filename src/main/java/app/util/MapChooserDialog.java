/*
 * Dialog that lists the two map apps and holds the location, coordinates, owner context and host
 * that MapChooserAdapter reads when a row is tapped.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.base.listener.ActivityHost;
import app.dialog.CommonDialog;
import app.model2.Location;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

final class MapChooserDialog extends CommonDialog {

    final Location location;
    final Context ownerContext;
    final ActivityHost host;
    /**
     * Holds latitude at index 0 and longitude at index 1, as MapNavigator builds it.
     */
    final double[] coordinates;

    MapChooserDialog(Context context, Context ownerContext, ActivityHost host, Location location, double[] coordinates) {
        super(context);
        this.ownerContext = ownerContext;
        this.host = host;
        this.location = location;
        this.coordinates = coordinates;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels must stay in this order, because the adapter picks the app by position.
        final int maps = 2;
        List<String> list = new ArrayList<>(maps);
        list.add("高德地图");
        list.add("百度地图");
        MapChooserAdapter adapter = new MapChooserAdapter(this, R.layout.item_text_1, list);
        // listView comes from CommonDialog and is made visible here.
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }
}
