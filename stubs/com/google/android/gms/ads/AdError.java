// Stand-in for the Google Mobile Ads error type; nothing fails here.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's error.
 */
public class AdError {
}
