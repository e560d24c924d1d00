/*
 * Screen callbacks that UiUpdateRunnable calls, one for each kind of song change.
 */
package com.belicode.btssongslyrics;

public interface LyricListener {

    void showLyric(SongEvent event);

    void showLyricFromStart(SongEvent event);

    void showPlaylist();

    void showPlaylistOnEnd(SongEvent event);
}
