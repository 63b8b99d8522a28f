// Stand-in for RongCloud IMKit's RongUserInfoManager (not served by any Maven registry): users' names and portraits, cached,
// asked of RongIM's UserInfoProvider when missing.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info;
        synchronized (cache) {
            info = cache.get(userId);
        }
        if (info == null && RongIM.getUserInfoProvider() != null) {
            info = RongIM.getUserInfoProvider().getUserInfo(userId);
            if (info != null) setUserInfo(info);
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (cache) {
            cache.put(info.getUserId(), info);
        }
    }
}
