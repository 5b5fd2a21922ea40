// Stand-in for the Google Mobile Ads request (package n4, built as new AdRequest(builder)): carries nothing.
package n4;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
