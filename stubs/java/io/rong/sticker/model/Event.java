// Stand-in for RongCloud's sticker Event (not served by any Maven registry): a sticker package added or removed.
package io.rong.sticker.model;

public class Event {
    public static class AddPackageEvent {
        private final String packageId;

        public AddPackageEvent(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageId() {
            return packageId;
        }
    }

    public static class RemovePackageEvent {
        private final String packageId;

        public RemovePackageEvent(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageId() {
            return packageId;
        }
    }
}
