// Stand-in for AppCompatActivity (obfuscated f.h_2): a framework Activity; B().x(toolbar) sets the action bar,
// C() wraps it, and w_3.a.k is the screen's FragmentManager (inlined getSupportFragmentManager()).
package f;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class h_2 extends Activity {
    public final Fragments w_3 = new Fragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w_3.a.k = new FragmentManager(this);
    }

    public Delegate B() {
        return new Delegate();
    }

    public a_2 C() {
        return new a_2(getActionBar());
    }

    public final class Delegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public static final class Fragments {
        public final Host a = new Host();
    }

    public static final class Host {
        public FragmentManager k;
    }
}
