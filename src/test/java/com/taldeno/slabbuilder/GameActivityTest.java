/*
 * Plays levels through GameActivity under Robolectric, drawing the game view frame by frame on an
 * off-screen canvas and clicking the starter layout. scoreOnceThenMiss times one click so the
 * cloud lands on the slab and scores 1. It times a second click so the cloud falls beside the
 * slab, then checks the score views, the game-over dialog and the ad counter. The level tests
 * close that dialog by its button or by back. Other tests check that an unknown level plays level
 * one and that the banner keeps its time spacing.
 */
package com.taldeno.slabbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Each draw call on the game view advances it one frame; the bitmap only takes the pixels.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

    static GameActivity start(String level) {
        Intent intent = new Intent().putExtra(Constants.SELECTED_LEVEL, level);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private int drawUntil(View game, TextView score, String text) {
        int frames = 0;
        // Stops when the small score reads text or after 200 frames, so a result below 200 means
        // the text appeared.
        while (!score.getText().toString().equals(text) && frames < 200) {
            game.draw(canvas);
            frames++;
        }
        return frames;
    }

    /**
     * Drops the first slab over the stack, then lets the cloud slide to the left edge and drops it
     * beside the stack. Returns the game-over dialog.
     */
    private DialogFragment scoreOnceThenMiss(GameActivity activity, Class<?> viewClass) {
        LinearLayout starter = activity.findViewById(R.id.starter);
        View game = starter.getChildAt(0);
        assertEquals(viewClass, game.getClass());
        TextView small = activity.findViewById(R.id.small_score_textview);
        TextView big = activity.findViewById(R.id.show_score_textView);
        assertEquals(View.INVISIBLE, big.getVisibility());

        DrawUtils geometry = new DrawUtils(activity);
        geometry.initRectangleDraw();
        int speed = geometry.getCloudSpeed();
        int slabLeft = geometry.getDeviceWith() / 2 - geometry.getCloudSize() / 2;
        // The cloud starts at the right edge and slides left one speed step a frame.
        int framesToSlab = (geometry.getDeviceWith() - slabLeft) / speed;
        // Integer division floors. Example: width 320, slabLeft 120, speed 10 give 20 frames,
        // leaving the cloud at 120; with speed 15 it stops at 125, less than one step right of the
        // slab.
        for (int i = 0; i < framesToSlab; i++) {
            game.draw(canvas);
        }
        starter.performClick();
        // Below 200 proves the score changed before the frame cap.
        assertTrue(drawUntil(game, small, "1") < 200);
        assertEquals("1", big.getText().toString());
        assertEquals(View.VISIBLE, big.getVisibility());
        // The growing score starts at 24 sp, whatever the screen's density.
        assertEquals(new MathUtils().convertSpToPixels(24, activity), big.getTextSize(), 0.5f);

        int cloudLeft = geometry.getDeviceWith() - framesToSlab * speed;
        // Ceiling of cloudLeft / speed, the frames the cloud needs to reach x ≤ 0; 125 with speed
        // 10 gives 13.
        for (int i = 0; i < (cloudLeft + speed - 1) / speed; i++) {
            game.draw(canvas);
        }
        starter.performClick();
        // Draws all 200 frames unless the score reads "never", so the missed slab can finish
        // falling.
        drawUntil(game, small, "never");
        // Runs main-looper tasks due within the next 500 ms before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DialogFragment finish = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FinishGameDialogFragment");
        assertTrue(finish.getDialog().isShowing());
        TextView result = finish.getDialog().findViewById(R.id.result_finish_game_dialog_fragment);
        assertEquals(activity.getString(R.string.game_fail) + " 1", result.getText().toString());
        // One finished game raises SaveHelper's count toward an interstitial from 0 to 1.
        assertEquals(1, new SaveHelper(activity).getActualTotalNumToShowAds());
        return finish;
    }

    @Test
    public void levelOneScoresAHitAndEndsOnAMissWhoseButtonClosesTheGame() {
        GameActivity activity = start("1");
        DialogFragment finish = scoreOnceThenMiss(activity, RectangleGameView.class);
        finish.getDialog().findViewById(R.id.cancel_highscore_button).performClick();
        // Runs the queued work so the finish request has been made before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs at xhdpi, so the helper's 24 sp check also covers a second density.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void levelTwoPlaysTheAlienViewAndBackClosesTheGame() {
        GameActivity activity = start("2");
        DialogFragment finish = scoreOnceThenMiss(activity, AlienRectangleGameView.class);
        finish.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anyOtherLevelPlaysLevelOne() {
        // "7" names no level, so level one's view is expected.
        GameActivity activity = start("7");
        assertEquals(RectangleGameView.class, ((LinearLayout) activity.findViewById(R.id.starter)).getChildAt(0).getClass());
    }

    @Test
    public void bannerShowsOnTheFirstVisitThenOnlyAfterMoreThanThirtySeconds() {
        GameActivity first = start("1");
        LinearLayout ads = first.findViewById(R.id.ll_game_ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        SaveHelper saveHelper = new SaveHelper(first);
        long stored = saveHelper.getLastTimeBanner();
        assertTrue(stored > 0);

        // A second start right away adds no banner and leaves the stored time unchanged.
        assertEquals(0, ((LinearLayout) start("1").findViewById(R.id.ll_game_ads)).getChildCount());
        assertEquals(stored, saveHelper.getLastTimeBanner());

        // Moves the stored time 31 back, past the gap, so the next start shows a banner and stores
        // a new time.
        saveHelper.setLastTimeBanner(stored - 31);
        assertTrue(((LinearLayout) start("1").findViewById(R.id.ll_game_ads)).getChildAt(0) instanceof AdView);
        // At least stored, since the new time may fall in the same unit as the first.
        assertTrue(saveHelper.getLastTimeBanner() >= stored);
    }
}
