// Stand-in for RongCloud IMKit's RongExtensionManager (not served by any Maven registry): the registered extension modules.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();
    private String appKey;

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
            if (appKey != null) {
                module.onInit(appKey);
            }
        }
    }

    /** The SDK is set up: every module registered so far (and each later one) is initialised. */
    void init(String key) {
        if (appKey != null) return;
        appKey = key;
        for (IExtensionModule m : new ArrayList<>(modules)) {
            m.onInit(key);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
