// Stand-in for the Google Mobile Ads logging utility (obfuscated name b.t.a_2).
package b.t;

import android.util.Log;

public class a_2 {
    public static void n2(String message) {
        Log.i("Ads", message);
    }

    public static void w2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
