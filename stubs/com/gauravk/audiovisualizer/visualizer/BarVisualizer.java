// Stand-in for the audiovisualizer library's BarVisualizer: a plain view that keeps the audio session it is given and draws no bars.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {
    public int audioSessionId = -1;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the id; the library's version attaches an audio Visualizer to that session to
     * draw bars.
     */
    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }
}
