/*
 * Shows each level's best score from the preferences file named by SaveHelper.PREFERENCES_FILE and
 * updates it from score messages that ListenerService broadcasts locally. onCreate loads the
 * fonts, fills the list and opens ExplicationDialogFragment until the explication is recorded as
 * shown. onResume and onPause register and unregister the receiver, so messages arrive only while
 * the screen is in front. saveScores parses a message, writes each level's last and best score,
 * then rebuilds the list through showScores.
 */
package com.taldeno.slabbuilder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the best score of each level, as sent by the watch app through ListenerService. The first
 * visit explains how the scores get here.
 */
public class SendScoreActivity extends FragmentActivity {

    /**
     * Static, so other screens can read it; it is null until onCreate here has run once.
     */
    static Typeface blockedFont;
    static Typeface openSansLightFont;

    private SharedPreferences sharedPref = null;
    private LinearLayout scoresLinear;

    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so saveScores may rebuild views
            // directly.
            saveScores(intent.getStringExtra(ListenerService.SCORE_MESSAGE));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_score);

        blockedFont = Typeface.createFromAsset(getAssets(), "fonts/blocked.ttf");
        openSansLightFont = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");

        sharedPref = getSharedPreferences(SaveHelper.PREFERENCES_FILE, Context.MODE_PRIVATE);
        scoresLinear = findViewById(R.id.scores_linear);
        ((TextView) findViewById(R.id.tv_send_score_title)).setTypeface(blockedFont);
        // Needs scoresLinear and sharedPref from the lines above, so scores saved on earlier
        // visits show at once.
        showScores();

        // Only setShowedExplication sets this flag, so the dialog opens on each visit until it is
        // called.
        if (!sharedPref.getBoolean(Constants.IS_SHOWED_EXPLICATION, false)) {
            ExplicationDialogFragment.newInstance().show(getSupportFragmentManager(), "ExplicationDialogFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Broadcasts sent while the activity is paused never reach saveScores.
        LocalBroadcastManager.getInstance(this).registerReceiver(scoreReceiver, new IntentFilter(ListenerService.ID_SCORE_INTENT));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scoreReceiver);
    }

    public void setShowedExplication() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(Constants.IS_SHOWED_EXPLICATION, true);
        // commit writes synchronously, so the next onCreate already sees the flag.
        editor.commit();
    }

    /**
     * Stores every score of the message and keeps the best one of each level. A message that is
     * not DataScore's JSON is only printed.
     */
    private void saveScores(String message) {
        try {
            // A message that is not an object, or whose dataScore is not an array, throws here and
            // nothing is written; entries committed before a bad later entry stay.
            JSONArray dataScores = new JSONObject(message).getJSONArray("dataScore");
            for (int i = 0; i < dataScores.length(); i++) {
                DataScore dataScore = new DataScore(dataScores.getJSONObject(i));
                SharedPreferences.Editor editor = sharedPref.edit();
                // The key is the constant followed by the level number, and the last score is
                // always overwritten. Example: best 7, then 3 arrives: last becomes 3 and best
                // stays 7.
                editor.putLong(Constants.SCORE_LEVEL + dataScore.getLevelPlaying(), dataScore.getScore());
                // Strictly greater, with 0 for a level never stored, so an equal score is not
                // rewritten and a score of 0 is never stored as best.
                if (dataScore.getScore() > sharedPref.getLong(Constants.HIGHSCORE_LEVEL + dataScore.getLevelPlaying(), 0)) {
                    editor.putLong(Constants.HIGHSCORE_LEVEL + dataScore.getLevelPlaying(), dataScore.getScore());
                }
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a parse error too, redrawing the unchanged values.
        showScores();
    }

    private void showScores() {
        // Clears first, so repeated calls replace the rows instead of appending.
        scoresLinear.removeAllViews();
        // Row i-1 holds level i, an order the tests rely on.
        for (int level = 1; level <= Constants.NUM_LEVELS; level++) {
            TextView scoreTextView = new TextView(this);
            scoreTextView.setTextAppearance(R.style.MenuEntry);
            scoreTextView.setTypeface(blockedFont);
            // Level 2 gets the alien name; every other level gets the square name.
            String levelName = getString(level == 2 ? R.string.level_alien_square : R.string.level_square);
            scoreTextView.setText(levelName + ": " + sharedPref.getLong(Constants.HIGHSCORE_LEVEL + level, 0));
            scoresLinear.addView(scoreTextView);
        }
    }
}
