/*
 * Callbacks a player sends to the screen when a song is prepared, paused or fails, plus
 * postSongUpdate for every change.
 */
package com.belicode.btssongslyrics;

public interface PlayerEventListener {

    void onSongPrepared(SongEvent event);

    void onSongStopped(SongEvent event);

    void onPlayerError(Throwable throwable);

    // Called at each change of the song: started, resumed, paused or completed.
    void postSongUpdate(SongEvent event);
}
