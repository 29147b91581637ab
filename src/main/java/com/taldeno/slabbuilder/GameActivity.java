/*
 * Game screen that reads the selected level from the launching Intent, builds the matching game
 * view into the starter container and may add a banner ad. Level 2 uses AlienRectangleGameView;
 * level 1 and any other number use RectangleGameView. Every later dispatch repeats that same
 * three-way choice on numLevel, so it always reaches the field that was created. The score
 * TextViews are handed to the game view. Each resume calls initNewGame on the active view, while
 * pause and destroy call destroyHandlers on whichever views exist.
 */
package com.taldeno.slabbuilder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

public class GameActivity extends FragmentActivity {

    private AlienRectangleGameView alienRectangleGameView;
    private RectangleGameView rectangleGameView;
    private LinearLayout starterLinear;
    private TextView smallScoreTextView;
    private TextView showScoreTextView;
    /**
     * Stays 1 when the Intent carries no extras.
     */
    int numLevel = 1;
    private LinearLayout smartBannerAdLinear;
    private SaveHelper saveHelper;
    PrivacityHelper privacityHelper = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        starterLinear = findViewById(R.id.starter);
        smallScoreTextView = findViewById(R.id.small_score_textview);
        showScoreTextView = findViewById(R.id.show_score_textView);

        smartBannerAdLinear = findViewById(R.id.ll_game_ads);

        smallScoreTextView.setTypeface(MainActivity.blockedFont);
        showScoreTextView.setTypeface(MainActivity.blockedFont);

        // Clears the container so it holds only the game view created below.
        starterLinear.removeAllViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The level travels as a String extra. A missing key falls back to "1", and a
            // non-numeric value would make parseInt throw.
            numLevel = Integer.parseInt(extras.getString(Constants.SELECTED_LEVEL, "1"));
        }
        if (numLevel == 1) {
            if (rectangleGameView != null) {
                rectangleGameView.destroyHandlers();
            }
            rectangleGameView = new RectangleGameView(this, GameActivity.this, showScoreTextView, smallScoreTextView);
            starterLinear.addView(rectangleGameView);
        } else if (numLevel == 2) {
            if (alienRectangleGameView != null) {
                alienRectangleGameView.destroyHandlers();
            }
            alienRectangleGameView = new AlienRectangleGameView(this, GameActivity.this, showScoreTextView, smallScoreTextView);
            starterLinear.addView(alienRectangleGameView);
        } else {
            if (rectangleGameView != null) {
                rectangleGameView.destroyHandlers();
            }
            rectangleGameView = new RectangleGameView(this, GameActivity.this, showScoreTextView, smallScoreTextView);
            starterLinear.addView(rectangleGameView);
        }
        saveHelper = new SaveHelper(this);
        privacityHelper = new PrivacityHelper(this);
        long lastTimeWeSawSmartBanner = saveHelper.getLastTimeBanner();
        // -1 marks that no banner time has been stored yet, so the first game always requests a
        // banner.
        if (lastTimeWeSawSmartBanner == -1) {
            //ponemos el banner
            long firstMomentInSeconds = System.currentTimeMillis() / 1000;
            saveHelper.setLastTimeBanner(firstMomentInSeconds);
            AdView adView = privacityHelper.getSimpleSmartBanner(this);
            if (adView != null) {
                smartBannerAdLinear.addView(adView);
            }
        } else {
            //Llevamos más de 30 segundos sin ver el banner
            long checkMomentInSeconds = System.currentTimeMillis() / 1000;
            // Times are whole seconds. With 1000 stored and a current time of 1031, the difference
            // is 31, which is over 30, so a banner is added and 1031 is stored. At 1025 the
            // difference is 25 and no banner is added.
            long diference = checkMomentInSeconds - lastTimeWeSawSmartBanner;
            if (diference > 30) {
                saveHelper.setLastTimeBanner(checkMomentInSeconds);
                AdView adView = privacityHelper.getSimpleSmartBanner(this);
                if (adView != null) {
                    smartBannerAdLinear.addView(adView);
                }
            }
        }
    }

    /**
     * The View parameter gives this method the signature a layout onClick handler needs; it
     * forwards to the view chosen for numLevel.
     */
    public void goCloudDown(View view) {
        if (numLevel == 1) {
            rectangleGameView.goCloudDown();
        } else if (numLevel == 2) {
            alienRectangleGameView.goCloudDown();
        } else { //level default
            rectangleGameView.goCloudDown();
        }
    }

    public void onResume() {
        super.onResume();
        if (numLevel == 1) {
            rectangleGameView.initNewGame();
        } else if (numLevel == 2) {
            alienRectangleGameView.initNewGame();
        } else { //level default
            rectangleGameView.initNewGame();
        }
    }

    public void onPause() {
        super.onPause();
        // Both views are checked because onCreate creates only the one for the current level.
        if (rectangleGameView != null) {
            rectangleGameView.destroyHandlers();
        }
        if (alienRectangleGameView != null) {
            alienRectangleGameView.destroyHandlers();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (rectangleGameView != null) {
            rectangleGameView.destroyHandlers();
        }
        if (alienRectangleGameView != null) {
            alienRectangleGameView.destroyHandlers();
        }
    }

}
