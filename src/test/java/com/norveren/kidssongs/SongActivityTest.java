/*
 * Robolectric tests of the song screen, which is opened with the intent the main screen's song
 * button starts. The shadow media player reports every song as 1000 ms long and ready at once and
 * records its last source. Tests can therefore tell which asset plays and can drive playback by
 * advancing the main looper's clock. Helpers bind list rows, build an asset's data source, read
 * the WebView's last URL and drive the options menu and its dialogs.
 */
package com.norveren.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belicode.btssongslyrics.PlaylistAdapter;
import com.belicode.btssongslyrics.SongItem;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongActivityTest {

    ActivityController<SongActivity> controller;
    SongActivity activity;
    // The player's last source, named by its offset in the package, which tells the assets apart.
    DataSource played;

    @Before
    public void setUp() {
        // Applies to every file descriptor source the player is given; source() builds the
        // identical string key, so the two compare equal for the same asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played = source;
            // 1000 ms long with no preparation delay, so prepare finishes at once and a song ends
            // after 1000 ms of looper time.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // Opened from the main screen's song button.
        MainActivity main = MainActivityTest.launch();
        main.songButton.performClick();
        // setup() runs create through resume, so the list and the player are ready when a test
        // starts.
        controller = Robolectric.buildActivity(SongActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    TextView row(int position) {
        // Scrolling only requests a layout; idling the main looper lets RecyclerView lay out and
        // bind the row, and without that findViewHolderForAdapterPosition returns null. The row's
        // item view is its TextView.
        activity.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    DataSource source(String asset) throws IOException {
        // The descriptor is closed after its offset is read, which gives the same key the
        // transform produces for that asset.
        try (AssetFileDescriptor fd = activity.getAssets().openFd(asset)) {
            return DataSource.toDataSource(String.valueOf(fd.getStartOffset()));
        }
    }

    String lyric() {
        // The lyric shown is whatever URL was last loaded into the WebView.
        return shadowOf(activity.lyricWebView).getLastLoadedUrl();
    }

    MenuItem item(int itemId) {
        // A fresh menu filled by the screen's own onCreateOptionsMenu; findItem gives null for an
        // id it lacks.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(itemId);
    }

    AlertDialog select(int itemId) {
        activity.onOptionsItemSelected(item(itemId));
        // The latest dialog is taken to be the one this item opened, as an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void click(AlertDialog dialog, int button) {
        // The button's listener and the dismissal are both posted, so the looper is idled before
        // the test checks the outcome.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithAll45SongsInOrderAndBanner() {
        // Rows 18 and 24 differ only by a trailing space in the title.
        assertEquals(45, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Are You Slepping", row(0).getText());
        assertEquals("Good Morning", row(18).getText());
        assertEquals("Good Morning ", row(24).getText());
        assertEquals("Skip to My Lou", row(44).getText());
        LinearLayout ladView = activity.findViewById(R.id.ladView);
        assertTrue(ladView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void tappingRowPlaysItsSongWithItsLyric() throws IOException {
        row(1).performClick();
        // Row 1 plays 3.mp3, and its lyric number is the position plus one: 1 gives kidssong2.
        assertEquals(source("3.mp3"), played);
        assertTrue(activity.playerView.mediaPlayer.isPlaying());
        assertEquals("file:///android_asset/lirik/kidssong2.PNG", lyric());

        // The two rows that share 4.mp3 keep their own lyric.
        row(18).performClick();
        // Position 18 gives kidssong19.
        assertEquals("file:///android_asset/lirik/kidssong19.PNG", lyric());
        // This is a different SongItem from row 18, so the player starts it over rather than
        // resuming it. Its lyric follows its own position: 24 gives kidssong25.
        row(24).performClick();
        assertEquals(source("4.mp3"), played);
        assertEquals("file:///android_asset/lirik/kidssong25.PNG", lyric());

        // A paused song resumes where it stopped.
        MediaPlayer player = activity.playerView.mediaPlayer;
        // 400 ms of looper time moves the playing song to 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.playerView.pause();
        // The same row passes the same SongItem, so the player resumes it in place rather than
        // creating a new one.
        row(24).performClick();
        assertSame(player, activity.playerView.mediaPlayer);
        assertTrue(player.isPlaying());
        assertEquals(400, player.getCurrentPosition());
        assertEquals("file:///android_asset/lirik/kidssong25.PNG", lyric());

        // At its end the playlist shows again.
        activity.lyricButton.performClick();
        assertEquals(View.VISIBLE, activity.lyricWebView.getVisibility());
        // From 400 ms, 600 of the 1000 ms remain, so 1000 ms of idling reaches completion and the
        // screen swaps back to the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.lyricWebView.getVisibility());
    }

    @Test
    public void missingAssetReachesPlayerErrorAndAppKeepsRunning() {
        // openFd throws for the missing asset, so no player is made and the error goes to the
        // listener's onPlayerError.
        activity.playerView.playAudio(SongItem.fromAsset("Missing", "missing.mp3"));
        assertNull(activity.playerView.mediaPlayer);
        // A normal row still plays afterwards, so the error left the screen usable.
        row(0).performClick();
        assertTrue(activity.playerView.mediaPlayer.isPlaying());
    }

    @Test
    public void lyricButtonSwapsLyricAndPlaylist() {
        activity.lyricButton.performClick();
        // The button text is padded with three spaces on each side.
        assertEquals("   Hidden Lyric   ", activity.lyricButton.getText());
        assertEquals(View.VISIBLE, activity.lyricWebView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // A second tap restores the starting state.
        activity.lyricButton.performClick();
        assertEquals("   Show Lyric   ", activity.lyricButton.getText());
        assertEquals(View.GONE, activity.lyricWebView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }

    @Test
    public void menuAboutAndDisclaimerShowTheirDialogs() {
        AlertDialog about = select(R.id.menu_about);
        assertEquals("Studio Contoh Merupakan Pengembang Aplikasi Pendidikan Anak",
                ((TextView) about.findViewById(android.R.id.message)).getText());
        click(about, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(about.isShowing());

        // The positive button starts a SENDTO intent for a mailto link.
        click(select(R.id.menu_disclamer), DialogInterface.BUTTON_POSITIVE);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:developer@mail.example", email.getDataString());

        // With no mail app installed nothing breaks.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(select(R.id.menu_disclamer), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuRateOpensStorePage() {
        // Each tap rebuilds the menu, so a fresh item is selected every time.
        MainActivityTest.assertOpensStore(activity, () -> activity.onOptionsItemSelected(item(R.id.menu_rate)));
    }

    @Test
    public void leavingPausesSongThenDestroyReleasesPlayer() {
        row(0).performClick();
        activity.lyricButton.performClick();
        MediaPlayer player = activity.playerView.mediaPlayer;
        // Pausing the activity pauses the song, and the list replaces the lyric.
        controller.pause();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.lyricWebView.getVisibility());
        // The reference taken earlier is checked because the field may be cleared; release puts a
        // player in the END state.
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The static row callback lets go of the destroyed screen.
        assertNull(PlaylistAdapter.callback);
    }
}
