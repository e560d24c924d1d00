/*
 * Song screen that plays a fixed playlist of bundled MP3 assets in JcPlayerView, lists the songs
 * in a RecyclerView through PlaylistAdapter, and shows a lyric image in a WebView. The activity
 * implements LyricListener and PlayerEventListener. postSongUpdate wraps each SongEvent with this
 * activity in a UiUpdateRunnable and runs it on the UI thread. The show* methods switch between
 * the lyric view and the list. A tap on a playlist row reaches the player through the static
 * PlaylistAdapter.callback, which is set in onCreate and cleared in onDestroy if it still belongs
 * to this activity. A banner and an interstitial ad load on creation, and the options menu opens
 * the store listing, an about dialog or a disclaimer dialog.
 */
package com.norveren.kidssongs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belicode.btssongslyrics.AdBannerHelper;
import com.belicode.btssongslyrics.InterstitialAdListener;
import com.belicode.btssongslyrics.LyricListener;
import com.belicode.btssongslyrics.PlayerEventListener;
import com.belicode.btssongslyrics.PlaylistAdapter;
import com.belicode.btssongslyrics.SongEvent;
import com.belicode.btssongslyrics.SongItem;
import com.belicode.btssongslyrics.UiUpdateRunnable;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class SongActivity extends AppCompatActivity implements LyricListener, PlayerEventListener {

    public static final String TAG = SongActivity.class.getSimpleName();

    public PlaylistAdapter playlistAdapter;
    public Button lyricButton;
    public JcPlayerView playerView;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public WebView lyricWebView;
    public BarVisualizer visualizer;
    public LinearLayout bannerLayout;
    /**
     * The field is kept so that onDestroy can compare the static callback against this activity's
     * own listener by identity.
     */
    public PlaylistListener playlistListener;

    /**
     * showLyric indexes this array by event.audio.position, so entry 0 goes with position 0, entry
     * 1 with position 1, and so on. The 45 images line up with the 45 songs added in onCreate only
     * while both lists keep the same order and length. A position of 45 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] lyricImages = {
            "file:///android_asset/lirik/kidssong1.PNG",
            "file:///android_asset/lirik/kidssong2.PNG",
            "file:///android_asset/lirik/kidssong3.PNG",
            "file:///android_asset/lirik/kidssong4.PNG",
            "file:///android_asset/lirik/kidssong5.PNG",
            "file:///android_asset/lirik/kidssong6.PNG",
            "file:///android_asset/lirik/kidssong7.PNG",
            "file:///android_asset/lirik/kidssong8.PNG",
            "file:///android_asset/lirik/kidssong9.PNG",
            "file:///android_asset/lirik/kidssong10.PNG",
            "file:///android_asset/lirik/kidssong11.PNG",
            "file:///android_asset/lirik/kidssong12.PNG",
            "file:///android_asset/lirik/kidssong13.PNG",
            "file:///android_asset/lirik/kidssong14.PNG",
            "file:///android_asset/lirik/kidssong15.PNG",
            "file:///android_asset/lirik/kidssong16.PNG",
            "file:///android_asset/lirik/kidssong17.PNG",
            "file:///android_asset/lirik/kidssong18.PNG",
            "file:///android_asset/lirik/kidssong19.PNG",
            "file:///android_asset/lirik/kidssong20.PNG",
            "file:///android_asset/lirik/kidssong21.PNG",
            "file:///android_asset/lirik/kidssong22.PNG",
            "file:///android_asset/lirik/kidssong23.PNG",
            "file:///android_asset/lirik/kidssong24.PNG",
            "file:///android_asset/lirik/kidssong25.PNG",
            "file:///android_asset/lirik/kidssong26.PNG",
            "file:///android_asset/lirik/kidssong27.PNG",
            "file:///android_asset/lirik/kidssong28.PNG",
            "file:///android_asset/lirik/kidssong29.PNG",
            "file:///android_asset/lirik/kidssong30.PNG",
            "file:///android_asset/lirik/kidssong31.PNG",
            "file:///android_asset/lirik/kidssong32.PNG",
            "file:///android_asset/lirik/kidssong33.PNG",
            "file:///android_asset/lirik/kidssong34.PNG",
            "file:///android_asset/lirik/kidssong35.PNG",
            "file:///android_asset/lirik/kidssong36.PNG",
            "file:///android_asset/lirik/kidssong37.PNG",
            "file:///android_asset/lirik/kidssong38.PNG",
            "file:///android_asset/lirik/kidssong39.PNG",
            "file:///android_asset/lirik/kidssong40.PNG",
            "file:///android_asset/lirik/kidssong41.PNG",
            "file:///android_asset/lirik/kidssong42.PNG",
            "file:///android_asset/lirik/kidssong43.PNG",
            "file:///android_asset/lirik/kidssong44.PNG",
            "file:///android_asset/lirik/kidssong45.PNG" };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_song);

        bannerLayout = findViewById(R.id.ladView);
        rootLayout = findViewById(R.id.activity_main);
        visualizer = findViewById(R.id.bar);
        lyricWebView = findViewById(R.id.weblirik);
        // The background is made transparent so the layout behind the WebView shows around the
        // lyric image.
        lyricWebView.getSettings().setJavaScriptEnabled(true);
        lyricWebView.setBackgroundColor(Color.TRANSPARENT);
        lyricButton = findViewById(R.id.btnlirik);

        // The banner helper fills bannerLayout, so this call has to come after bannerLayout is
        // looked up.
        AdBannerHelper.loadBanner(this, bannerLayout);

        // Admob initialize
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Request interstitial ads
        InterstitialAd ad = new InterstitialAd(this);
        // The ad unit has to be set before loadAd is called on this instance.
        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // loadAd returns at once, and the ad finishes loading later.
        ad.loadAd(new AdRequest.Builder().build());
        // Not loaded yet, so this shows nothing; the listener shows the ad once it has loaded.
        ad.show();

        if (!ad.isLoaded()){
            ad.loadAd(new AdRequest.Builder().build());
        }
        // The listener is given the same InterstitialAd instance that it listens to.
        ad.setAdListener(new InterstitialAdListener(ad));

        recyclerView = findViewById(R.id.recyclerView);
        lyricButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lyric view and the list are never both visible. The button label names the
                // action the next tap will perform.
                if(lyricWebView.getVisibility()==View.VISIBLE){
                    lyricButton.setText("   Show Lyric   ");
                    lyricWebView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    lyricButton.setText("   Hidden Lyric   ");
                    lyricWebView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        playerView = findViewById(R.id.jcplayer);
        // The order of these adds fixes each song's playlist position, which showLyric uses as its
        // index into lyricImages.
        ArrayList<SongItem> jcAudios = new ArrayList<>();
        jcAudios.add(SongItem.fromAsset("Are You Slepping", "1.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Five Little Friends", "3.mp3")) ;
        jcAudios.add(SongItem.fromAsset("If You Happy", "5.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Fly Butterfly", "6.mp3")) ;
        jcAudios.add(SongItem.fromAsset("My Eyes Noise", "7.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Twinkle Little Star", "8.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Rain Go Away", "9.mp3")) ;
        jcAudios.add(SongItem.fromAsset("l Have to Hands", "10.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Days ", "11.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Johny Yes Papa", "12.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Head Shoulders", "13.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Baa Baa Sheep", "14.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Humpty Dumpty", "15.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Jack and Jill", "16.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Jingle Bells", "17.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Wheels on The Bus", "18.mp3")) ;
        jcAudios.add(SongItem.fromAsset("My Sunshine", "s_mysunshine.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Walking", "s_walking.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Good Morning", "4.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Thumbkin", "19.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Hockey Pockey", "20.mp3")) ;
        jcAudios.add(SongItem.fromAsset("My Bonnie", "21.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Color", "22.mp3")) ;
        jcAudios.add(SongItem.fromAsset("See a Lassie", "23.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Good Morning ", "4.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Old Macdonald", "25.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Row Your Boat", "27.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Little Rooster ", "28.mp3")) ;
        jcAudios.add(SongItem.fromAsset("l Like to Eat", "s_liketoeat.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Litle Ducks", "32.mp3")) ;
        jcAudios.add(SongItem.fromAsset("yankee Doodle", "31.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Six Little Ducks", "30.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Muffin Man", "33.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Rock a Bye", "34.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Bitsy Spider", "35.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Polly", "s_polly.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Five Little Monkeys", "s_5littlemonkeys.mp3")) ;
        jcAudios.add(SongItem.fromAsset("How Are You", "38.mp3")) ;
        jcAudios.add(SongItem.fromAsset("The Bear", "37.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Good Fellow", "s_goodfellow.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Six In a Bed", "s_sixinthebed.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Little Lamb", "s_maryhadlittle.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Short'nin Bread", "s_shortbread.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Cat Comeback", "s_thecatcomeback.mp3")) ;
        jcAudios.add(SongItem.fromAsset("Skip to My Lou", "s_skiptpmylou.mp3")) ;

        // The player takes the list together with this activity, which implements the player's
        // listener interfaces.
        playerView.initPlaylist(jcAudios, this);

        // The adapter reads the player's own playlist rather than jcAudios, so each row stands for
        // the same object the player holds. rootLayout is handed to the adapter with it.
        playlistAdapter = new PlaylistAdapter(this, playerView.getMyPlaylist(), rootLayout);

        // This is a static field, so each new SongActivity replaces the previous callback.
        // PlaylistListener is an inner class and holds a reference to the activity that created
        // it, so onDestroy clears it.
        playlistListener = new PlaylistListener();
        PlaylistAdapter.callback = playlistListener;

        // The layout is vertical and not reversed, so position 0 is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Once the adapter is attached, change animations are turned off so that rows updated in
        // place redraw without a cross-fade. The cast expects the default animator, which is a
        // SimpleItemAnimator; another animator would throw ClassCastException.
        recyclerView.setAdapter(playlistAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the screen leaves the foreground, so no audio continues
        // behind another activity.
        playerView.pause();
    }

    @Override
    public void onStop() {
        // The pause is repeated here, before the superclass stop runs.
        playerView.pause();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // kill releases the player once the activity is destroyed, so audio does not outlive the
        // screen.
        playerView.kill();
        // A newer song screen's callback stays.
        if (PlaylistAdapter.callback == playlistListener) {
            PlaylistAdapter.callback = null;
        }
    }

    @Override
    public void showLyric(final SongEvent event) {
        // The image URL is chosen from the song's position. For example, position 0 loads the
        // first entry, kidssong1.PNG.
        lyricWebView.loadUrl(lyricImages[event.audio.position]);
    }

    @Override
    public void showLyricFromStart(final SongEvent event) {
        // This loads the same image as showLyric, so both callbacks show the lyric for the event's
        // song.
        lyricWebView.loadUrl(lyricImages[event.audio.position]);
    }

    @Override
    public void showPlaylist() {
        // The list is shown, the lyric view is hidden, and the visualizer is switched off when it
        // exists.
        recyclerView.setVisibility(View.VISIBLE);
        lyricWebView.setVisibility(View.GONE);
        if (visualizer != null){
            visualizer.visualizationEnabled = false;
        }
    }

    @Override
    public void showPlaylistOnEnd(final SongEvent event) {
        // Unlike showPlaylist, this leaves the visualizer flag unchanged.
        recyclerView.setVisibility(View.VISIBLE);
        lyricWebView.setVisibility(View.GONE);
    }

    /**
     * This player callback has no effect on this screen.
     */
    @Override
    public void onSongPrepared(final SongEvent event) {}

    /**
     * Stopping needs no UI change here.
     */
    @Override
    public void onSongStopped(final SongEvent event) {}

    /**
     * Player errors are ignored, and the screen keeps its current state.
     */
    @Override
    public void onPlayerError(final Throwable throwable) {}

    @Override
    public void postSongUpdate(final SongEvent event) {
        // runOnUiThread runs the runnable at once when called on the UI thread, and otherwise
        // posts it to that thread's queue. This keeps view updates off the player's callback
        // thread.
        runOnUiThread(new UiUpdateRunnable(this, event));
    }

    /**
     * As a non-static inner class, each listener holds its activity. That is why only the activity
     * that installed the static callback clears it.
     */
    public class PlaylistListener implements PlaylistAdapter.PlaylistCallback {
        @Override
        public void onSongClick(SongItem song) {
            // The tapped song is handed straight to this activity's player.
            playerView.playAudio(song);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // This opens the same store listing, with the same web fallback, as the rate image on
            // the home screen.
            case R.id.menu_rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW,uri);
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotoMarket);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;

            case R.id.menu_about :
                // The about dialog shows a fixed message, and its single OK button dismisses it.
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(this);
                aboutBuilder.setMessage("Studio Contoh Merupakan Pengembang Aplikasi Pendidikan Anak")
                        .setTitle("About")
                        .setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick (DialogInterface dialog, int id){
                                        dialog.dismiss();
                                    }
                                });
                aboutBuilder.show();
                return true;

            // The disclaimer dialog has two buttons. One opens an email app with a fixed address,
            // and OK dismisses the dialog.
            case R.id.menu_disclamer :
                AlertDialog.Builder disclaimerBuilder = new AlertDialog.Builder(this);
                disclaimerBuilder.setMessage("Aplikasi ini hanya dikembangkan untuk tujuan hiburan, hak cipta lagu dalam aplikasi ini secara resmi menjadi milik label rekaman dan bukan dari pemilik aplikasi ini. Jika ada yang tidak menyukai lagu ini di aplikasi ini, silakan hubungi pengembang melalui email. Terima kasih")
                        .setTitle("Disclaimer")
                        .setPositiveButton("Email To", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_SENDTO with a mailto URI matches only email apps. If none
                                // is installed, the exception is caught and nothing else happens.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:developer@mail.example"));
                                try {
                                    startActivity(emailIntent);
                                } catch (ActivityNotFoundException e) {
                                    // no mail app installed
                                }
                            }
                        })
                        .setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick (DialogInterface dialog, int id){
                                        dialog.dismiss();
                                    }
                                });
                disclaimerBuilder.show();
                return true;

            default:
                // Items this switch does not handle go to the superclass, which returns false for
                // items it does not recognize.
                return super.onOptionsItemSelected(item);
        }
    }
}
