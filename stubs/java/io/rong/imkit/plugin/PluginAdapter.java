// Stand-in for RongCloud IMKit's PluginAdapter (not served by any Maven registry): the "+" board of the input, a grid of the plugins.
package io.rong.imkit.plugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;

/**
 * Lays every plugin in one four-column grid with no pages, unlike IMKit, which splits the board
 * into swipeable pages.
 */
public class PluginAdapter {
    private final List<IPluginModule> plugins = new ArrayList<>();
    private GridLayout pager;
    private RongExtension extension;
    private ViewGroup container;

    public PluginAdapter(ViewGroup container) {
        this.container = container;
    }

    public void setPlugins(List<IPluginModule> list) {
        plugins.clear();
        if (list != null) plugins.addAll(list);
        if (pager != null) fill();
    }

    public List<IPluginModule> getPluginModules() {
        return plugins;
    }

    public boolean isInitialized() {
        return pager != null;
    }

    public void bindView(RongExtension extension) {
        this.extension = extension;
        if (pager == null) {
            pager = new GridLayout(container.getContext());
            pager.setColumnCount(4);
            container.addView(pager);
            fill();
        }
        setVisibility(View.VISIBLE);
    }

    private void fill() {
        pager.removeAllViews();
        for (final IPluginModule plugin : plugins) {
            TextView item = new TextView(pager.getContext());
            item.setText(plugin.obtainTitle(pager.getContext()));
            item.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(pager.getContext()), null, null);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extension != null) {
                        plugin.onClick(extension.getFragment(), extension);
                    }
                }
            });
            pager.addView(item);
        }
    }

    public int getVisibility() {
        return container.getVisibility();
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    public View getPager() {
        return pager;
    }
}
