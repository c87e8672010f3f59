// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

public abstract class a_2 {
    // onAdClosed
    public void c() {
    }
}
