/*
 * Level picker where the player steps a level counter forward or back through click handlers. Each
 * step refreshes the preview image and caption, and goPlayGame starts GameActivity with the chosen
 * level. On every resume it picks a random background gradient. When both the privacy helper flag
 * and the saved ad permission allow it, it also loads and shows an interstitial ad and records
 * that the ad was shown.
 */
package com.taldeno.slabbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class LevelActivity extends FragmentActivity {

    ImageView levelImage;
    TextView levelTextView;
    LinearLayout fatherLinear;
    /**
     * Ranges from 1 to Constants.NUM_LEVELS and wraps at both ends.
     */
    int countLevel = 1;
    private MathUtils mathUtils = null;
    private PrivacityHelper privacityHelper = null;
    private SaveHelper saveHelper;
    boolean needToShowAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        fatherLinear = findViewById(R.id.father_linear);
        levelTextView = findViewById(R.id.levelTextView);
        levelImage = findViewById(R.id.levelImage);

        levelTextView.setTypeface(MainActivity.blockedFont);

        mathUtils = new MathUtils();
        saveHelper = new SaveHelper(this);
        privacityHelper = new PrivacityHelper(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // getRandomNumber returns 0 to n-1, so adding 1 gives 1 to NUM_COLORS_BACKGROUND. Any
        // value above 9 falls through to gradient 10.
        int mRandomColorBackground = mathUtils.getRandomNumber(Constants.NUM_COLORS_BACKGROUND) + 1;
        if (mRandomColorBackground == 1) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient1);
        } else if (mRandomColorBackground == 2) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient2);
        } else if (mRandomColorBackground == 3) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient3);
        } else if (mRandomColorBackground == 4) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient4);
        } else if (mRandomColorBackground == 5) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient5);
        } else if (mRandomColorBackground == 6) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient6);
        } else if (mRandomColorBackground == 7) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient7);
        } else if (mRandomColorBackground == 8) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient8);
        } else if (mRandomColorBackground == 9) {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient9);
        } else {
            fatherLinear.setBackgroundResource(R.drawable.background_gradient10);
        }
        setImageLevel();

        needToShowAd = saveHelper.getCanShowAds();
        if(privacityHelper.isNeedToShowAds && needToShowAd){
            // A load is requested only when no interstitial is loaded. setShowedAd is recorded
            // only when showInterstitialAd returns true.
            if(!privacityHelper.getIsLoadedIntertitial(this)){
                privacityHelper.loadInterstitialAd(this, this);
            }
            if(privacityHelper.showInterstitialAd(this, this)){
                saveHelper.setShowedAd();
            }
        }
    }

    public void goPlayGame(View view) {
        Intent intent = new Intent(this, GameActivity.class);
        // Sent as a String because GameActivity reads it with getString and parses it back to an
        // int.
        intent.putExtra(Constants.SELECTED_LEVEL, "" + countLevel);
        startActivity(intent);
    }

    public void setImageLevel() {
        // Any count other than 2 shows the first level's image and caption.
        if (countLevel == 1) {
            levelImage.setImageResource(R.drawable.level1);
            levelTextView.setText(R.string.level_square);
        } else if (countLevel == 2) {
            levelImage.setImageResource(R.drawable.level2);
            levelTextView.setText(R.string.level_alien_square);
        } else {
            levelImage.setImageResource(R.drawable.level1);
            levelTextView.setText(R.string.level_square);
        }

        // Fades the image from 60% to full opacity over 500 ms and keeps the final state.
        AlphaAnimation anim = new AlphaAnimation(0.6f, 1.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        levelImage.startAnimation(anim);
    }

    public void setAddLevel(View view) {
        countLevel = countLevel + 1;
        // Wraps forward: stepping past NUM_LEVELS returns to 1. For example, with 2 levels, 2
        // steps to 3, which becomes 1.
        if (countLevel > Constants.NUM_LEVELS) {
            countLevel = 1;
        }
        setImageLevel();
    }

    public void setRestLevel(View view) {
        countLevel = countLevel - 1;
        // Wraps backward: stepping below 1 jumps to NUM_LEVELS.
        if (countLevel < 1) {
            countLevel = Constants.NUM_LEVELS;
        }
        setImageLevel();
    }
}
