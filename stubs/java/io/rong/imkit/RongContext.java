// Stand-in for RongCloud IMKit's RongContext (not served by any Maven registry). The local store holds no public services.
package io.rong.imkit;

import io.rong.imlib.model.PublicServiceProfile;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public PublicServiceProfile getPublicServiceInfoFromCache(String key) {
        return null;
    }
}
