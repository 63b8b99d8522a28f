// Stand-in for RongCloud push's Vivo bridge receiver (not served by any Maven registry): it extends the
// Vivo push stand-in's base receiver and forwards nothing, since no Vivo or RongCloud push service runs here.
package io.rong.push.platform.vivo;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
}
