/*
 * Immutable pairing of a song with one of the four change kinds below, which UiUpdateRunnable
 * switches on.
 */
package com.belicode.btssongslyrics;

public class SongEvent {

    public static final int STARTED = 0;
    public static final int RESUMED = 1;
    public static final int PAUSED = 2;
    public static final int COMPLETED = 3;

    public final SongItem audio;
    public final int change;

    public SongEvent(SongItem audio, int change) {
        this.audio = audio;
        this.change = change;
    }
}
