// Stand-in for the Google Mobile Ads load error (package n4); loads never fail here.
package n4;

public class LoadAdError {
}
