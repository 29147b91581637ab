/*
 * Starts MainActivity the way the launcher does and checks its menu. It checks that six entries
 * are printed and the entries use the blocked font, and that four entries start their screens. One
 * entry opens a store page. The consent form shows on the first launch only and again from
 * SettingsActivity. launch resolves the package's launcher intent first, so moving the launcher
 * entry to another activity fails every test here.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher activity from the manifest; a null result throws on the next line.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Also the README's start command: prints what the main screen shows. */
    @Test
    public void opensFromTheLauncherWithItsEntriesInTheBlockedFont() {
        MainActivity activity = launch();
        ViewGroup father = activity.findViewById(R.id.father_linear);
        System.out.println("Main screen:");
        for (int i = 0; i < father.getChildCount(); i++) {
            // Casts each child to TextView, so a child of another kind fails here.
            System.out.println("  " + ((TextView) father.getChildAt(i)).getText());
        }
        assertEquals(6, father.getChildCount());
        assertNotNull(MainActivity.blockedFont);
        assertSame(MainActivity.blockedFont, ((TextView) activity.findViewById(R.id.tv_main_title)).getTypeface());
        assertSame(MainActivity.blockedFont, ((TextView) activity.findViewById(R.id.start_play_textview)).getTypeface());
        assertNotNull(father.getBackground());
    }

    @Test
    public void entriesStartTheirScreens() {
        MainActivity activity = launch();
        int[] entries = {R.id.start_play_textview, R.id.high_score_textview, R.id.credits_textview, R.id.settings_textview};
        Class<?>[] screens = {LevelActivity.class, SendScoreActivity.class, CreditsActivity.class, SettingsActivity.class};
        // Entries and screens pair by index; getNextStartedActivity takes each started intent off
        // the queue, so each click checks only its own.
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.more_games_textview).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), store.getData());
    }

    @Test
    public void consentFormShowsAtFirstLaunchOnlyAndAgainFromSettings() {
        launch();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work so the dialog has closed before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());

        launch();
        // Consent was recorded by the first launch, so the second adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Settings loads the form in onCreate but does not show it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View privacy = settings.findViewById(R.id.privacy_settings_textview);
        privacy.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog instance, not the first one reopened.
        assertTrue(again != consent && again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
    }
}
