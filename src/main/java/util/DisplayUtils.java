/*
 * Fills a new DisplayMetrics from the given display and returns it, so callers need no holder
 * object.
 */
package util;

import android.util.DisplayMetrics;
import android.view.Display;

public class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
