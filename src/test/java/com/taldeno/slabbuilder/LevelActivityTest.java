/*
 * Drives LevelActivity's level picker and its interstitial rule under Robolectric. assertShows
 * compares the shown name and the resource id the level image was created from. The first test
 * steps next and previous so that both wrap, then checks that play starts GameActivity with the
 * shown level as a string extra. The second counts finished games through SaveHelper and checks
 * that only the third lets the screen show an interstitial. With the stub ad, that interstitial
 * closes the screen at once.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    private void assertShows(LevelActivity activity, int name, int image) {
        assertEquals(activity.getString(name), ((TextView) activity.findViewById(R.id.levelTextView)).getText().toString());
        // The shadow records which drawable resource the image was built from, so the picture is
        // checked by id, not pixels.
        assertEquals(image, shadowOf(((ImageView) activity.findViewById(R.id.levelImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextAndPreviousWrapAndPlayStartsTheChosenLevel() {
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertShows(activity, R.string.level_square, R.drawable.level1);

        activity.findViewById(R.id.next).performClick();
        assertShows(activity, R.string.level_alien_square, R.drawable.level2);
        // With two levels, next from level 2 wraps to level 1; previous from level 1 below wraps
        // to level 2.
        activity.findViewById(R.id.next).performClick();
        assertShows(activity, R.string.level_square, R.drawable.level1);
        activity.findViewById(R.id.previous).performClick();
        assertShows(activity, R.string.level_alien_square, R.drawable.level2);

        activity.findViewById(R.id.play).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("2", game.getStringExtra(Constants.SELECTED_LEVEL));
    }

    @Test
    public void interstitialShowsAfterEveryThirdFinishedGame() {
        SaveHelper saveHelper = new SaveHelper(Robolectric.buildActivity(LevelActivity.class).get());
        saveHelper.set1MoreGameEnd();
        saveHelper.set1MoreGameEnd();
        // Two finished games are not enough, and the screen built next stays open.
        assertFalse(saveHelper.getCanShowAds());
        assertFalse(Robolectric.buildActivity(LevelActivity.class).setup().get().isFinishing());

        saveHelper.set1MoreGameEnd();
        // The third game resets the count to 0 and raises the flag.
        assertEquals(0, saveHelper.getActualTotalNumToShowAds());
        assertTrue(saveHelper.getCanShowAds());
        // The shown interstitial closes the level screen when it is dismissed.
        assertTrue(Robolectric.buildActivity(LevelActivity.class).setup().get().isFinishing());
        // Showing the interstitial cleared the flag again.
        assertFalse(saveHelper.getCanShowAds());
    }
}
