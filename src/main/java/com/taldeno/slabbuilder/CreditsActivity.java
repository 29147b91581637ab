/*
 * Shows the activity_credits layout and sets the title view's typeface from the static
 * SendScoreActivity.blockedFont field; the other two views are looked up but left unchanged.
 */
package com.taldeno.slabbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CreditsActivity extends Activity {

    TextView titleCredits, developerCredits, fontCredits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        titleCredits = findViewById(R.id.titleCredits);
        developerCredits = findViewById(R.id.developerCredits);
        fontCredits = findViewById(R.id.fontCredits);

        titleCredits.setTypeface(SendScoreActivity.blockedFont);
    }
}
