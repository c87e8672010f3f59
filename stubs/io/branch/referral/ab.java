// Stand-in for the Branch SDK's JSON keys (Defines.Jsonkey), as far as ae uses them.
package io.branch.referral;

enum ab {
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

    ab(String key) {
        this.key = key;
    }

    // getKey
    String a() {
        return key;
    }
}
