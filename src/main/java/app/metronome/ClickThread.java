/*
 * Plays metronome clicks on a background thread until the shared Metronome.running flag is
 * cleared. Each pass rereads the shared static settings, so a change to sounds, bar length, volume
 * or tempo takes effect on the next beat. Each beat plays a SoundPool sound or a haptic pattern
 * through the Metronome's beatPlayer, then sleeps for one beat period.
 */
package app.metronome;

import android.util.Log;

public class ClickThread extends Thread
{
    public final Metronome metronome;

    public ClickThread(Metronome metronome)
    {
        this.metronome = metronome;
        // Set here, before start, so a stop that comes before run begins is not undone.
        Metronome.running = true;
    }

    @Override
    public void run()
    {
        // Beats are counted from zero, so a beat starts a bar whenever the count is a multiple of
        // beatsPerBar.
        long nextClickNum = 0;
        int vibrateOn = 999;
        int vibrateIn = 999;
        int soundOdnId = 0;
        int soundInId = soundOdnId;
        long lastclickTime = 0;
        while (Metronome.running)
        {
            // Haptic mode is chosen only from the on-bar sound name; once chosen, the in-bar ID
            // also comes from getHapticId, whatever the in-bar name.
            Integer usingHaptic = null;
            if (Metronome.clickOnBarSound.equals("Low Vibration Only") || Metronome.clickOnBarSound.equals("Vibration Only"))
                usingHaptic = 1;
            Log.v("themelodymaster", "clickOnBarSound=" + Metronome.clickOnBarSound + " clickInBarSound=" + Metronome.clickInBarSound);
            if (usingHaptic != null)
            {
                vibrateOn = metronome.beatPlayer.getHapticId(true, Metronome.clickOnBarSound);
                vibrateIn = metronome.beatPlayer.getHapticId(false, Metronome.clickInBarSound);
            }
            else if (Metronome.soundIds != null)
            {
                soundOdnId = Metronome.soundIds.get(Metronome.clickOnBarSound);
                soundInId = Metronome.soundIds.get(Metronome.clickInBarSound);
            }
            // Copied once so that the zero check and the modulo below see the same value even if
            // another thread changes the shared field.
            int beatsPerBar = Metronome.beatsPerBar;
            if (beatsPerBar == 0)
            {
                if (usingHaptic == null)
                {
                    // Both channels get volume times gain, with priority 1, no looping and normal
                    // rate; each play overwrites the shared streamId.
                    Metronome.streamId = Metronome.soundPool.play(soundInId, Metronome.volume * metronome.gain, Metronome.volume * metronome.gain, 1, 0, 1f);
                }
                else
                    metronome.beatPlayer.playHaptic(true, vibrateIn);
            }
            else
            {
                // With 4 beats per bar, counts 0, 4 and 8 play the on-bar click together with the
                // in-bar click, and the other counts play the in-bar click alone.
                if (beatsPerBar != 0 && (nextClickNum % beatsPerBar == 0))
                {
                    if (usingHaptic != null)
                        metronome.beatPlayer.playHaptic(true, vibrateOn);
                    else
                    {
                        Metronome.streamId = Metronome.soundPool.play(soundOdnId, Metronome.volume * metronome.gain, Metronome.volume * metronome.gain, 1, 0, 1f);
                    }
                }
                if (usingHaptic == null)
                    Metronome.streamId = Metronome.soundPool.play(soundInId, Metronome.volume * metronome.gain, Metronome.volume * metronome.gain, 1, 0, 1f);
                else
                    metronome.beatPlayer.playHaptic(true, vibrateIn);
            }

            // One beat in milliseconds: at 120 bpm, 60000 / 120 = 500 ms.
            float gapBetweenBeats = 60 * 1000.0f / Metronome.clickBpm;
            // This value is used only for the log; the sleep below always uses the fixed gap.
            long timeBetweenBeats = System.currentTimeMillis() - lastclickTime;
            Log.v("themelodymaster", "Click timeBetweenBeats:" + timeBetweenBeats + " gapBetweenBeats:" + gapBetweenBeats + " clickBpm:" + Metronome.clickBpm);
            lastclickTime = System.currentTimeMillis();
            try
            {
                // The cast truncates, so at 90 bpm the 666.67 ms gap becomes a 666 ms sleep.
                Thread.sleep((long) gapBetweenBeats);
            }
            catch (InterruptedException e)
            {
                // An interrupt does not end the loop; only clearing Metronome.running does, and it
                // is checked before the next beat.
                e.printStackTrace();
            }
            ++nextClickNum;
        }
    }
}
