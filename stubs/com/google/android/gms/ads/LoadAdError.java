// Stand-in for the Google Mobile Ads load error; loads never fail here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
