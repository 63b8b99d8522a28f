// Stand-in for RongCloud IMKit's IExtensionClickListener (not served by any Maven registry): clicks of the input bar.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);
}
