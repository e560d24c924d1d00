/*
 * Wraps one song event as a Runnable that, when run, calls the LyricListener method matching the
 * event's change kind.
 */
package com.belicode.btssongslyrics;

public class UiUpdateRunnable implements Runnable {

    public LyricListener listener;
    public SongEvent event;

    public UiUpdateRunnable(LyricListener listener, SongEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        // A change value outside the four constants matches no case, so run does nothing.
        switch (event.change) {
            case SongEvent.STARTED:
                listener.showLyricFromStart(event);
                break;
            case SongEvent.RESUMED:
                listener.showLyric(event);
                break;
            // The test for leaving the song screen expects pausing to bring the list back.
            case SongEvent.PAUSED:
                listener.showPlaylist();
                break;
            case SongEvent.COMPLETED:
                listener.showPlaylistOnEnd(event);
                break;
        }
    }
}
