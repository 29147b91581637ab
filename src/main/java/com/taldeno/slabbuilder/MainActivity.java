/*
 * Home screen that loads the shared font, applies it to the title and menu labels, and starts the
 * privacy helper's user status check at creation. On each resume it picks a random background
 * gradient. The remaining public methods take a View so they can serve as layout click handlers;
 * each one starts another activity, and the last opens an external store page.
 */
package com.taldeno.slabbuilder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {

    private LinearLayout fatherLinear;
    private MathUtils mathUtils = null;
    /**
     * Static so GameActivity, LevelActivity and the finish dialog can read it. They rely on this
     * activity's onCreate having run earlier in the same process to set it.
     */
    static Typeface blockedFont;
    private SaveHelper saveHelper;
    private PrivacityHelper privacityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Loaded again from the asset on each onCreate, which replaces the shared instance.
        blockedFont = Typeface.createFromAsset(getAssets(), "fonts/blocked.ttf");

        fatherLinear = findViewById(R.id.father_linear);
        TextView titleTextview = findViewById(R.id.tv_main_title);
        TextView startPlayTextView = findViewById(R.id.start_play_textview);
        TextView highScoreTextView = findViewById(R.id.high_score_textview);

        titleTextview.setTypeface(blockedFont);
        startPlayTextView.setTypeface(blockedFont);
        highScoreTextView.setTypeface(blockedFont);

        mathUtils = new MathUtils();
        saveHelper = new SaveHelper(this);
        privacityHelper = new PrivacityHelper(this);
        // Called once per creation, not on each resume, with this activity passed for both
        // arguments.
        privacityHelper.checkStatusUser(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same pick of 1 to NUM_COLORS_BACKGROUND as in LevelActivity, repeated on every return to
        // this screen. Values above 9 use gradient 10.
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
    }

    public void goSelectLevel(View view) {
        Intent intent = new Intent(this, LevelActivity.class);
        startActivity(intent);
    }

    public void goHighScoreWear(View view) {
        Intent intent = new Intent(this, SendScoreActivity.class);
        startActivity(intent);
    }

    public void goCredits(View view) {
        Intent intent = new Intent(this, CreditsActivity.class);
        startActivity(intent);
    }

    public void goSettings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void openTaldenoGooglePlay(View view) {
        try {
            // Any exception from startActivity, such as no app being able to view the link, is
            // caught and ignored, so the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
