// Stand-in for the Branch SDK's JSON keys (Defines.Jsonkey), as far as DeviceInfo uses them.
package io.branch.referral;

class Defines {
    enum Jsonkey {
        HardwareID("hardware_id"),
        IsHardwareIDReal("is_hardware_id_real"),
        Brand("brand"),
        Model("model"),
        ScreenDpi("screen_dpi"),
        ScreenHeight("screen_height"),
        ScreenWidth("screen_width"),
        WiFi("wifi"),
        OS("os"),
        OSVersion("os_version");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        String getKey() {
            return key;
        }
    }
}
