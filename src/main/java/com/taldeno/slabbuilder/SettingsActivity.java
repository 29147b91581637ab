package com.taldeno.slabbuilder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Lets the player open the consent form again to change the privacy choices made at launch.
 */
public class SettingsActivity extends Activity {

    private PrivacityHelper privacityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        privacityHelper = new PrivacityHelper(this);
        // Loads the consent form, which changeSettingsPrivacity needs before it can show it.
        privacityHelper.checkStatusUser(this, this);
    }

    public void changeSettingsPrivacity(View view) {
        privacityHelper.changeSettingsPrivacity(this, this);
    }
}
