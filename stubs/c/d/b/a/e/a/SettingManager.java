// Stand-in for the Google Mobile Ads settings-manager proxy (the type of ut.c_4): b() = initialize, which reports
// completion to the callback given by h3 on the main looper; no network.
package c.d.b.a.e.a;

import android.os.RemoteException;
import c.d.b.a.c.b_2;

public class SettingManager {
    private tt callback;

    public void h3(tt callback) {
        this.callback = callback;
    }

    public void I3(r50 adapterCreator) {
    }

    public void b() throws RemoteException {
        if (callback != null) {
            kf0.b.post(callback);
        }
    }

    public void f2(String appId, b_2<?> wrapped) {
    }
}
