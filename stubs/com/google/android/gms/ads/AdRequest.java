// Stand-in for the ad service's AdRequest (not served by any registry here).
package com.google.android.gms.ads;

public class AdRequest {

    /** The answer of every load here: the ad service has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
