// Stand-in for the Google Mobile Ads runnable (obfuscated name c.d.b.a.e.a.rt) that hands the status to one listener.
package c.d.b.a.e.a;

import c.d.b.a.a.v.c_2;

public class rt implements Runnable {
    private final ut sdk;
    private final c_2 listener;

    public rt(ut sdk, c_2 listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(sdk.g);
    }
}
