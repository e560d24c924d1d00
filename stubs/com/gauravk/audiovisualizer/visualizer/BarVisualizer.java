// Stand-in for the audio visualizer library's bar view, a renderer no registry here serves: it draws nothing.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {

    // Set to false by the song screen when the playlist shows.
    public boolean visualizationEnabled = true;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
