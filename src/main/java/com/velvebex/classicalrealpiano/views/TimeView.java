/*
 * Keeps a seconds counter and redraws it as mm:ss. start posts a self-repeating tick on the view's
 * handler and stop removes it. reset only zeroes the count, so a running clock keeps running.
 */
package com.velvebex.classicalrealpiano.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback clock: mm:ss counting up once a second while running.
 */
public class TimeView extends TextView {
    public boolean isRunning;
    public int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            show();
            postDelayed(this, 1000);
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void start() {
        // Without this guard a second tick could be posted, and the clock would count two seconds
        // per second.
        if (!isRunning) {
            isRunning = true;
            postDelayed(tick, 1000);
        }
    }

    public void stop() {
        isRunning = false;
        removeCallbacks(tick);
    }

    public void reset() {
        seconds = 0;
        show();
    }

    private void show() {
        // 125 seconds shows 02:05; from 6000 seconds on, the minutes take three digits.
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
