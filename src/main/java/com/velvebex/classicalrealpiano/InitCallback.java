package com.velvebex.classicalrealpiano;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete has no body, so nothing runs when it is invoked.
 */
public final class InitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Left Empty
    }
}
