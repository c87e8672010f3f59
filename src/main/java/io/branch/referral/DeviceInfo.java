/*
 * Reads device details once from a SystemObserver and copies them into a request's JSON. The first
 * getInstance call runs the constructor, and every later call returns that same object, so the
 * final fields never change after that first read. updateRequestWithDeviceParams then writes the
 * fields under Defines.Jsonkey keys and leaves out string fields that hold the "bnc_no_value"
 * marker.
 */
package io.branch.referral;

import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * <p> Class to hold the hardware parameters that required by the Branch server-side.</p>
 */
class DeviceInfo {

    /**
     * Holds the single cached instance, which is built on the first call to getInstance(boolean, SystemObserver).
     */
    private static DeviceInfo instance = null;

    /**
     * Comes from getUniqueID; when it holds the "bnc_no_value" marker, neither it nor
     * isHardwareIdReal is sent.
     */
    private final String hardwareId;
    private final boolean isHardwareIdReal;
    private final String brandName;
    private final String modelName;
    private final int screenDpi;
    private final int screenHeight;
    private final int screenWidth;
    private final boolean isWifiConnected;
    private final String osName;
    private final int osVersion;

    /**
     * Reads every value exactly once, so Wi-Fi status and screen size reflect the moment of the
     * first getInstance call and are not refreshed later.
     */
    private DeviceInfo(boolean useRealHardwareId, SystemObserver systemObserver) {
        hardwareId = systemObserver.getUniqueID(useRealHardwareId);
        isHardwareIdReal = systemObserver.hasRealHardwareId();
        brandName = systemObserver.getPhoneBrand();
        modelName = systemObserver.getPhoneModel();
        // Dpi, height and width all come from this single DisplayMetrics read, so they describe
        // the same moment.
        DisplayMetrics displayMetrics = systemObserver.getScreenDisplay();
        screenDpi = displayMetrics.densityDpi;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        isWifiConnected = systemObserver.getWifiConnected();
        osName = systemObserver.getOS();
        osVersion = systemObserver.getOSVersion();
    }


    /**
     * <p>
     * Creates a single instance of the hardware parameters.
     * </p>
     *
     * @param systemObserver    {@link SystemObserver} latest snapshot of the system
     * @return a predefined instance. If no instance is defined, then it will create one and return
     * it.
     */
    public static DeviceInfo getInstance(boolean useRealHardwareId, SystemObserver systemObserver) {
        // Only the first call reads the system observer. Later calls return that snapshot and
        // ignore their arguments, including useRealHardwareId.
        if (instance == null) {
            instance = new DeviceInfo(useRealHardwareId, systemObserver);
        }

        return instance;
    }

    /**
     * <p> Adds the hardware parameters into the providing JSON object. </p>
     *
     * @param hardwareParams A {@link JSONObject} to add the parameters into
     */
    public void updateRequestWithDeviceParams(JSONObject hardwareParams) {
        // A JSONException is swallowed, so a failed put leaves hardwareParams partly filled.
        try {
            // Fields equal to "bnc_no_value" are left out of the JSON. The real-ID flag is only
            // added together with the ID.
            if (!hardwareId.equals("bnc_no_value")) {
                // JSONObject.put replaces any earlier value under the same key, so calling this
                // method twice on one object does not duplicate entries.
                hardwareParams.put(Defines.Jsonkey.HardwareID.getKey(), hardwareId);
                hardwareParams.put(Defines.Jsonkey.IsHardwareIDReal.getKey(), isHardwareIdReal);
            }

            if (!brandName.equals("bnc_no_value")) {
                hardwareParams.put(Defines.Jsonkey.Brand.getKey(), brandName);
            }

            if (!modelName.equals("bnc_no_value")) {
                hardwareParams.put(Defines.Jsonkey.Model.getKey(), modelName);
            }

            // Screen values, WiFi and OS version are always written, even when they are zero.
            hardwareParams.put(Defines.Jsonkey.ScreenDpi.getKey(), screenDpi);
            hardwareParams.put(Defines.Jsonkey.ScreenHeight.getKey(), screenHeight);
            hardwareParams.put(Defines.Jsonkey.ScreenWidth.getKey(), screenWidth);
            hardwareParams.put(Defines.Jsonkey.WiFi.getKey(), isWifiConnected);

            if (!osName.equals("bnc_no_value")) {
                hardwareParams.put(Defines.Jsonkey.OS.getKey(), osName);
            }

            // osVersion is an int, so it goes into the JSON as a number rather than a string.
            hardwareParams.put(Defines.Jsonkey.OSVersion.getKey(), osVersion);

        } catch (JSONException ignore) {
        }
    }

}
