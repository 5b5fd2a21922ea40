/*
 * Wraps KeyguardManager.requestDismissKeyguard with an empty callback so callers need not build
 * one; that method needs API level 26.
 */
package compat;

import android.app.Activity;
import android.app.KeyguardManager;

/**
 * Asks the system to dismiss the lock screen over an activity that is shown when locked; the outcome
 * needs no handling.
 */
public class KeyguardCompat {
    public static void requestDismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
        });
    }
}
