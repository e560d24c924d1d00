/*
 * Mutable song record: display title, asset path to open, and a list index that fromAsset leaves
 * at 0.
 */
package com.belicode.btssongslyrics;

public class SongItem {

    public String title;
    public String assetPath;
    // Index in the playlist, set by the player; it picks the song's lyric picture.
    public int position;

    public static SongItem fromAsset(String title, String assetPath) {
        SongItem song = new SongItem();
        song.title = title;
        song.assetPath = assetPath;
        return song;
    }
}
