// Stand-in for the Google Mobile Ads init-complete callback (obfuscated name c.d.b.a.e.a.tt): marks the SDK
// initialized and calls each waiting listener once.
package c.d.b.a.e.a;

import c.d.b.a.a.v.c_2;

public class tt implements Runnable {
    private final ut sdk;

    public tt(ut sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        synchronized (sdk.b_4) {
            sdk.d = false;
            sdk.e = true;
            sdk.g = new st(sdk);
            for (c_2 listener : sdk.a) {
                listener.a(sdk.g);
            }
            sdk.a.clear();
        }
    }
}
