/*
 * A CountDownTimer used only for its ticks: each onTick advances the seconds, minutes and hours
 * fields kept on XylophoneActivity and writes them to its timerText, while onFinish does nothing.
 */
package helpers;

import android.os.CountDownTimer;

import xylophone.XylophoneActivity;

/**
 * The xylophone's recording clock: each tick adds a second and shows the elapsed time as HH:MM:SS.
 */
public class RecordTimer extends CountDownTimer {
    public final XylophoneActivity activity;

    public RecordTimer(XylophoneActivity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // recordSeconds starts at -1, so the tick at start shows 00:00:00.
        activity.recordSeconds++;
        // Carries the overflow: the tick that would reach 60 seconds shows as the next minute, so
        // 00:00:59 is followed by 00:01:00; hours have no cap.
        if (activity.recordSeconds == 60) {
            activity.timerMinutes++;
            activity.recordSeconds = 0;
        }
        if (activity.timerMinutes == 60) {
            activity.timerHours++;
            activity.timerMinutes = 0;
        }
        activity.timerText.setText(String.format("%02d:%02d:%02d", activity.timerHours, activity.timerMinutes,
                activity.recordSeconds));
    }

    @Override
    public void onFinish() {
    }
}
