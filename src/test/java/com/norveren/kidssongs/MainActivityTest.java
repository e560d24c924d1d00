/*
 * Robolectric tests of the start screen. Each test launches it through the package's launcher
 * intent and then checks its views and banner, that the song button opens SongActivity, the about
 * dialog, and the store links. assertOpensStore is shared with SongActivityTest and checks both
 * the market intent and its browser fallback.
 */
package com.norveren.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    // Starts the app as the launcher does.
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry, which is the intent
        // the first test checks for the launcher category; setup() runs create, start and resume
        // and makes the window visible.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // Taps the store link twice: once as it is, then with no app for market: but a browser.
    static void assertOpensStore(Activity activity, Runnable tap) {
        // Reset first because an earlier call leaves checking on; with it off, the market intent
        // is recorded even though nothing here handles market links.
        shadowOf(activity.getApplication()).checkActivities(false);
        tap.run();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.norveren.kidssongs", market.getDataString());
        // Masked, so extra flags set by the screen don't matter, but all three must be present.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags() & flags);

        String web = "http://play.google.com/store/apps/details?id=com.norveren.kidssongs";
        // A fake browser that resolves only this exact web intent, so the store's web page is the
        // one link that can open.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(activity.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("browser", "Browser"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the market link fails and the screen has to fall back to
        // the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap.run();
        // The market intent was already taken after the first tap, so the next started activity
        // has to be the web one.
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Before
    public void setUp() {
        activity = launch();
    }

    @Test
    public void startShowsButtonsImagesAndBanner() {
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        // isShown is true only when the view and its whole parent chain are visible; setup() made
        // the window visible.
        for (View view : new View[] {activity.songButton, activity.aboutButton, activity.likeImage, activity.rateImage}) {
            assertTrue(view.isShown());
        }
        LinearLayout ladView = activity.findViewById(R.id.ladView);
        assertTrue(ladView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void songButtonOpensSongScreen() {
        activity.songButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the target class is checked, not extras or flags.
        assertEquals(SongActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aboutDialogHasNoTitleAndOkDismissesIt() {
        activity.aboutButton.performClick();
        // Robolectric tracks the most recently shown dialog, here the one the about button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Cancelable means the back key also closes it, besides the ok button.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btnok).performClick();
        // The ok button dismisses directly, without idling the looper.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateAndLikeImagesOpenStorePage() {
        // Each image gets its own full check, including the browser fallback.
        assertOpensStore(activity, () -> activity.rateImage.performClick());
        assertOpensStore(activity, () -> activity.likeImage.performClick());
    }
}
