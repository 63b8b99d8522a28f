// Stand-in for RongCloud CallLib's RongCallCommon (not served by any Maven registry): call media types.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(1), VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static CallMediaType valueOf(int value) {
            return value == 2 ? VIDEO : AUDIO;
        }
    }
}
