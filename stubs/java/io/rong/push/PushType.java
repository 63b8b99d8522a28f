// Stand-in for RongCloud Push's PushType (not served by any Maven registry): where a push came from.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO
}
