// Stand-in for DefaultItemAnimator under its obfuscated name androidx.recyclerview.widget.k_2.
package androidx.recyclerview.widget;

public class k_2 extends DefaultItemAnimator {
}
