/*
 * Makes the bar its own change listener and forwards each progress value to a single
 * VolumeChangeListener; the start and stop touch events are ignored.
 */
package com.velvebex.classicalrealpiano.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Volume bar, 0-100: each change is handed to its VolumeChangeListener.
 */
public class SoundVolumeSeekBarView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    public VolumeChangeListener volumeChangeListener;

    public SoundVolumeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        // The bar listens to itself, so a later setOnSeekBarChangeListener call would replace this
        // and stop all volume callbacks.
        setOnSeekBarChangeListener(this);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        volumeChangeListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress changes are forwarded too, because fromUser is not checked;
        // with no listener set, the change is dropped.
        if (volumeChangeListener != null) {
            volumeChangeListener.onVolumeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
