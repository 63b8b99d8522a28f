/*
 * Registers the DongTu extension module once with the shared extension manager; if no manager
 * instance exists, it returns false and a later call retries.
 */
package io.rong.other;

import io.rong.dongtu.DongTuExtensionModule;
import io.rong.imkit.RongExtensionManager;

public class OtherExtensionModules {
    private static boolean inited;

    public static boolean init() {
        if (inited) {
            return true;
        }
        RongExtensionManager manager = RongExtensionManager.getInstance();
        if (manager != null) {
            manager.registerExtensionModule(new DongTuExtensionModule());
            inited = true;
        }
        return inited;
    }
}
