// Stand-in for DefaultItemAnimator under its older obfuscated name b.p.b.k.
package b.p.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
