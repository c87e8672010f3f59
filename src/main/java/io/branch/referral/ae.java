package io.branch.referral;

import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * <p> Class to hold the hardware parameters that required by the Branch server-side.</p>
 */
class ae {

    /**
     * Holds the single cached instance, which is built on the first call to a(boolean, bd).
     */
    private static ae k = null;

    private final String a;
    private final boolean b;
    private final String c;
    private final String d;
    private final int e;
    private final int f;
    private final int g;
    private final boolean h;
    private final String i;
    private final int j;

    private ae(boolean useRealHardwareId, bd systemObserver) {
        a = systemObserver.a(useRealHardwareId);
        b = systemObserver.a();
        c = systemObserver.e();
        d = systemObserver.f();
        DisplayMetrics displayMetrics = systemObserver.i();
        e = displayMetrics.densityDpi;
        f = displayMetrics.heightPixels;
        g = displayMetrics.widthPixels;
        h = systemObserver.j();
        i = systemObserver.g();
        j = systemObserver.h();
    }


    /**
     * <p>
     * Creates a single instance of the hardware parameters.
     * </p>
     *
     * @param systemObserver    {@link bd} latest snapshot of the system
     * @return a predefined instance. If no instance is defined, then it will create one and return
     * it.
     */
    public static ae a(boolean useRealHardwareId, bd systemObserver) {
        // Only the first call reads the system observer. Later calls return that snapshot and
        // ignore their arguments, including useRealHardwareId.
        if (k == null) {
            k = new ae(useRealHardwareId, systemObserver);
        }

        return k;
    }

    /**
     * <p> Adds the hardware parameters into the providing JSON object. </p>
     *
     * @param hardwareParams A {@link JSONObject} to add the parameters into
     */
    public void a(JSONObject hardwareParams) {
        // A JSONException is swallowed, so a failed put leaves hardwareParams partly filled.
        try {
            // Fields equal to "bnc_no_value" are left out of the JSON. The real-ID flag is only
            // added together with the ID.
            if (!a.equals("bnc_no_value")) {
                hardwareParams.put(ab.HardwareID.a(), a);
                hardwareParams.put(ab.IsHardwareIDReal.a(), b);
            }

            if (!c.equals("bnc_no_value")) {
                hardwareParams.put(ab.Brand.a(), c);
            }

            if (!d.equals("bnc_no_value")) {
                hardwareParams.put(ab.Model.a(), d);
            }

            // Screen values, WiFi and OS version are always written, even when they are zero.
            hardwareParams.put(ab.ScreenDpi.a(), e);
            hardwareParams.put(ab.ScreenHeight.a(), f);
            hardwareParams.put(ab.ScreenWidth.a(), g);
            hardwareParams.put(ab.WiFi.a(), h);

            if (!i.equals("bnc_no_value")) {
                hardwareParams.put(ab.OS.a(), i);
            }

            hardwareParams.put(ab.OSVersion.a(), j);

        } catch (JSONException ignore) {
        }
    }

}
