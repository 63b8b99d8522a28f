// Stand-in for RongCloud push's Xiaomi bridge receiver (not served by any Maven registry): it extends the
// Xiaomi push stand-in's base receiver and forwards nothing, since no Xiaomi or RongCloud push service runs here.
package io.rong.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {
}
