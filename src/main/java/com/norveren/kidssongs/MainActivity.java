/*
 * Home screen that loads a banner ad into its layout and wires four taps. The song button opens
 * SongActivity, and the about button builds and shows a custom dialog. The rate and like images
 * both open this app's store listing through the market scheme, and fall back to the store's web
 * page when no app handles that scheme.
 */
package com.norveren.kidssongs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belicode.btssongslyrics.AdBannerHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * These fields are public; okButton and aboutDialog stay null until the about button is first
     * tapped.
     */
    public Button songButton, aboutButton, okButton;
    public ImageView rateImage, likeImage;
    public Dialog aboutDialog;

    public LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adLayout = findViewById(R.id.ladView);
        songButton = findViewById(R.id.btnsong);
        aboutButton = findViewById(R.id.btnabout);
        likeImage = findViewById(R.id.imglike);
        rateImage = findViewById(R.id.imgrate);

        // The banner goes into adLayout, so this call has to come after the findViewById that
        // fills adLayout.
        AdBannerHelper.loadBanner(this, adLayout);

        songButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SongActivity.class));
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap and replaces the field, so the OK listener
                // dismisses the dialog that was shown most recently.
                aboutDialog = new Dialog(MainActivity.this);
                // requestWindowFeature has to run before setContentView, or the platform throws an
                // AndroidRuntimeException.
                aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                aboutDialog.setContentView(R.layout.dialog_about);
                aboutDialog.setCancelable(true);
                // The button is looked up in the dialog's own view tree, which exists only after
                // the dialog's setContentView.
                okButton = aboutDialog.findViewById(R.id.btnok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aboutDialog.dismiss();
                    }
                });
                aboutDialog.show();
            }
        });

        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW,uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task, so going back returns here.
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotoMarket);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        // The like image does exactly what the rate image does.
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW,uri);
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(gotoMarket);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

    }

}
