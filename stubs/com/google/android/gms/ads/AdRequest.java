// Stand-in for the Google Mobile Ads request and its builder: carries nothing, nothing is sent.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
