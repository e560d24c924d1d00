// Small working stand-in for the JcPlayer view, which no registry here serves: it plays the
// playlist's mp3 assets with android.media.MediaPlayer and shows no controls of its own.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import com.belicode.btssongslyrics.PlayerEventListener;
import com.belicode.btssongslyrics.SongEvent;
import com.belicode.btssongslyrics.SongItem;

import java.io.IOException;
import java.util.List;

public class JcPlayerView extends View implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public List<SongItem> playlist;
    public PlayerEventListener listener;
    public MediaPlayer mediaPlayer;
    // The song in mediaPlayer, playing or paused; null once it has ended.
    public SongItem currentAudio;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the playlist and its listener; each song's position is its index in the list.
    public void initPlaylist(List<SongItem> list, PlayerEventListener listener) {
        playlist = list;
        this.listener = listener;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).position = i;
        }
    }

    public List<SongItem> getMyPlaylist() {
        return playlist;
    }

    // Resumes the paused current song, or plays another from its beginning.
    public void playAudio(SongItem song) {
        if (song == currentAudio) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                listener.postSongUpdate(new SongEvent(song, SongEvent.RESUMED));
            }
            return;
        }
        kill();
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(song.assetPath)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            kill();
            listener.onPlayerError(e);
            return;
        }
        currentAudio = song;
        SongEvent event = new SongEvent(song, SongEvent.STARTED);
        listener.onSongPrepared(event);
        mediaPlayer.start();
        listener.postSongUpdate(event);
    }

    // Pauses the playing song; with none playing it does nothing.
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            SongEvent event = new SongEvent(currentAudio, SongEvent.PAUSED);
            listener.onSongStopped(event);
            listener.postSongUpdate(event);
        }
    }

    // Releases the media player.
    public void kill() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentAudio = null;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        SongItem song = currentAudio;
        // A tap on the ended song plays it again from its beginning.
        currentAudio = null;
        listener.postSongUpdate(new SongEvent(song, SongEvent.COMPLETED));
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        kill();
        listener.onPlayerError(new IOException("MediaPlayer error " + what + ", " + extra));
        return true;
    }
}
