/*
 * Keeps the drum pad's time text at 00:00:00 by rewriting it every second while the timer runs;
 * unless it is cancelled, it keeps overwriting whatever another timer writes to that text.
 */
package timer;

import android.os.CountDownTimer;

import com.velvebex.classicalrealpiano.drumset.Play_Drum_Pad_Activity;

// The drum pad's record clock at rest, from onCreate until a recording starts (startRecordTimer
// then replaces it): shows 00:00:00 every second.
public class DrumPadTimer extends CountDownTimer {
    private final Play_Drum_Pad_Activity activity;

    public DrumPadTimer(Play_Drum_Pad_Activity activity) {
        super(Long.MAX_VALUE, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.recordTimeText.setText("00:00:00");
    }

    @Override
    public void onFinish() {
    }
}
