/*
 * Binds the song list to RecyclerView rows that show each title and pass the tapped SongItem to
 * one static callback shared by every adapter. The list is held by reference, so the row count
 * follows it.
 */
package com.belicode.btssongslyrics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norveren.kidssongs.R;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.SongViewHolder> {

    // Told of the song whose row was tapped.
    public static PlaylistCallback callback;

    public Context context;
    public List<SongItem> playlist;

    public interface PlaylistCallback {
        void onSongClick(SongItem song);
    }

    public PlaylistAdapter(Context context, List<SongItem> playlist, RelativeLayout rootLayout) {
        this.context = context;
        this.playlist = playlist;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        return new SongViewHolder(row);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        // Final so the click listener keeps the item bound now; a recycled row gets a fresh
        // listener on its next bind.
        final SongItem song = playlist.get(position);
        holder.title.setText(song.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onSongClick(song);
            }
        });
    }

    @Override
    public int getItemCount() {
        return playlist.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SongViewHolder(View row) {
            super(row);
            // The root of item_song must be a TextView; any other root fails this cast.
            title = (TextView) row;
        }
    }
}
