// Stand-in for the project's ad request wrapper (Google Mobile Ads AdRequest; builder under two names): carries nothing.
package ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }

    public static class AdRequestBuilder extends Builder {
    }
}
