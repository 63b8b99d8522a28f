// Stand-in for RongCloud push's Meizu bridge receiver (not served by any Maven registry): it extends the
// Meizu push stand-in's base receiver and forwards nothing, since no Flyme or RongCloud push service runs here.
package io.rong.push.platform.meizu;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MeiZuReceiver extends MzPushMessageReceiver {
}
