// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (obfuscated name s4.b_2): a() = init complete.
package s4;

public interface b_2 {
    void a();
}
