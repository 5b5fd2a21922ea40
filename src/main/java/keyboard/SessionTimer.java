/*
 * Ticks once a second for a Long.MAX_VALUE ms countdown, raising the static sessionSeconds by one
 * per tick.
 */
package keyboard;

import android.os.CountDownTimer;

import com.velvebex.classicalrealpiano.Auto_Play_Song.activity.Piano_Song_Keyboard_Activity;

/**
 * Counts the seconds of a song keyboard session until the screen hands over to another one and
 * cancels it. Nothing reads the count.
 */
public class SessionTimer extends CountDownTimer {
    public static long sessionSeconds;
    public SessionTimer(Piano_Song_Keyboard_Activity activity) {
        super(Long.MAX_VALUE, 1000L);
        // Starting at -1 makes the first tick read 0; the field is static, so each new timer
        // resets any earlier count.
        sessionSeconds = -1;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sessionSeconds++;
    }

    @Override
    public void onFinish() {
    }
}
