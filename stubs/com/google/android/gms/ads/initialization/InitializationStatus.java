// Stand-in for the Google Mobile Ads initialization status: no adapters to report here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
