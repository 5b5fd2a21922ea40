/*
 * Uses a CountDownTimer as a count-up clock: each tick increments the activity's
 * lastElapsedSeconds, splits it into the activity's minute and second fields and writes the time
 * text. The remaining time is never read, and onFinish does nothing, so the clock simply stops
 * once millisInFuture runs out.
 */
package app.ads;

import android.os.CountDownTimer;

import com.velvebex.classicalrealpiano.drumset.DrumSetActivity;

/**
 * The drum screen's recording clock: counts up once a tick and shows HH:MM:SS in its timeText.
 */
public class RecordTimer extends CountDownTimer {
    public final DrumSetActivity activity;

    public RecordTimer(DrumSetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick comes right at start and turns lastElapsedSeconds from -1 to 0.
        activity.lastElapsedSeconds++;
        // Example: 3725 seconds gives recordSeconds 5 and recordMinutes 62, which shows as
        // 01:02:05.
        activity.recordSeconds = activity.lastElapsedSeconds % 60;
        activity.recordMinutes = activity.lastElapsedSeconds / 60;
        activity.timeText.setText(String.format("%02d:%02d:%02d",
                activity.recordMinutes / 60, activity.recordMinutes % 60, activity.recordSeconds));
    }

    @Override
    public void onFinish() {
    }
}
