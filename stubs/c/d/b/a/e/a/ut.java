// Stand-in for the Google Mobile Ads init singleton (obfuscated name c.d.b.a.e.a.ut) used by the inlined
// MobileAds.initialize in Activity_Records_Harmonium: d = initializing, e = initialized, a = waiting listeners.
package c.d.b.a.e.a;

import android.content.Context;
import c.d.b.a.a.v.b_2;
import c.d.b.a.a.v.c_2;
import java.util.ArrayList;
import java.util.List;

public class ut {
    private static final ut instance = new ut();
    public final Object b_4 = new Object();
    public final List<c_2> a = new ArrayList<>();
    public boolean d;
    public boolean e;
    public SettingManager c_4;
    public b_2 g;

    public static ut a() {
        return instance;
    }

    // The initialization status.
    public b_2 c() {
        return g;
    }

    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new SettingManager();
        }
    }

    // SDK version: none here.
    public String b() {
        return "0";
    }
}
