/*
 * Exercises the high-score screen end to end under Robolectric. sendFromWatch hands a message to a
 * fresh ListenerService as the watch would, then idles the main looper so the local broadcast
 * reaches the resumed SendScoreActivity. The tests check that each level shows its best score
 * while the last one is stored, and that bad messages change nothing. They check that the
 * explication dialog stops appearing once its button or back records it, and that CreditsActivity
 * reuses the blocked font this screen sets.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SendScoreActivityTest {

    private static SendScoreActivity open() {
        SendScoreActivity activity = Robolectric.buildActivity(SendScoreActivity.class).setup().get();
        // DialogFragment.show commits its transaction later, so the looper must run before the
        // fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static DialogFragment explication(SendScoreActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExplicationDialogFragment");
    }

    private static void sendFromWatch(String message) {
        // onMessageReceived is called directly, since no watch connection exists in tests.
        ListenerService service = Robolectric.buildService(ListenerService.class).create().get();
        service.onMessageReceived(new MessageEvent(message.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shownScore(SendScoreActivity activity, int level) {
        // Relies on showScores adding one row per level starting at level 1.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.scores_linear)).getChildAt(level - 1)).getText().toString();
    }

    @Test
    public void watchScoresKeepTheBestOfEachLevelAndBadMessagesChangeNothing() {
        SendScoreActivity activity = open();
        // The same preferences file the activity reads through SaveHelper.PREFERENCES_FILE.
        SharedPreferences scores = activity.getSharedPreferences("com.taldeno.slabbuilder.HIGHSCORE", Context.MODE_PRIVATE);
        assertEquals(activity.getString(R.string.level_alien_square) + ": 0", shownScore(activity, 2));

        // Level 2, score 7; only level 2's row changes.
        sendFromWatch(new DataScore(2, 7).generateJSONString());
        assertEquals(activity.getString(R.string.level_alien_square) + ": 7", shownScore(activity, 2));
        assertEquals(activity.getString(R.string.level_square) + ": 0", shownScore(activity, 1));

        // A lower score replaces the last score but not the best.
        sendFromWatch(new DataScore(2, 3).generateJSONString());
        assertEquals(3, scores.getLong(Constants.SCORE_LEVEL + 2, 0));
        assertEquals(7, scores.getLong(Constants.HIGHSCORE_LEVEL + 2, 0));

        // The first message has no array under dataScore and the second is not JSON; both throw
        // inside saveScores, so nothing is written.
        sendFromWatch("{\"dataScore\":5}");
        sendFromWatch("score 9");
        assertEquals(activity.getString(R.string.level_alien_square) + ": 7", shownScore(activity, 2));
        assertEquals(3, scores.getLong(Constants.SCORE_LEVEL + 2, 0));
    }

    @Test
    public void explicationShowsUntilItsButtonOrBackRecordsIt() {
        SendScoreActivity activity = open();
        DialogFragment first = explication(activity);
        assertTrue(first.getDialog().isShowing());
        first.getDialog().findViewById(R.id.jumpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(explication(activity));
        // A new visit finds the flag and opens no dialog.
        assertNull(explication(open()));

        SharedPreferences scores = activity.getSharedPreferences("com.taldeno.slabbuilder.HIGHSCORE", Context.MODE_PRIVATE);
        // The explication flag lives in the same file, so clearing it makes the dialog show again.
        scores.edit().clear().commit();
        SendScoreActivity again = open();
        // Back must record the flag as the button does.
        explication(again).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(explication(again));
        assertTrue(scores.getBoolean(Constants.IS_SHOWED_EXPLICATION, false));
    }

    @Test
    public void creditsTitleTakesTheBlockedFontOnceHighScoresWereOpened() {
        // Credits builds and fills its texts before this screen has run in the test.
        CreditsActivity before = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        assertNotNull(before.findViewById(R.id.developerCredits));
        assertFalse(before.<TextView>findViewById(R.id.fontCredits).getText().toString().isEmpty());

        open();
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        assertSame(SendScoreActivity.blockedFont, ((TextView) credits.findViewById(R.id.titleCredits)).getTypeface());
    }
}
