/*
 * setLevel turns a level name into a shared static amplitude, and each instance's vibrate plays a
 * 30 ms pulse at that amplitude.
 */
package engine;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;

import java.util.Arrays;

/**
 * Vibrates on a key press with the strength of the chosen level (Piano_Start_Activity.hapticOptions:
 * "Off" is still, "Strong" is full strength; an unknown level is still).
 */
public class HapticFeedback {
    public static HapticFeedback instance;
    public static int amplitude;
    public final Vibrator vibrator;

    public HapticFeedback(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void setLevel(String level) {
        int index = Arrays.asList(Piano_Start_Activity.hapticOptions).indexOf(level);
        // The index times 255 (MAX_AMPLITUDE) over 4: "Light" (2) gives 127, "MEDIUM" (3) gives
        // 191 and "Strong" (4) gives 255.
        amplitude = Math.max(0, index) * VibrationEffect.MAX_AMPLITUDE / (Piano_Start_Activity.hapticOptions.length - 1);
    }

    public void vibrate() {
        // A zero amplitude skips the call, which createOneShot would reject.
        if (amplitude > 0 && vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(30L, amplitude));
        }
    }
}
