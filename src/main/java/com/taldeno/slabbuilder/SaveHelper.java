/*
 * Stores ad-pacing data in a private preferences file: a count of finished games, a flag that
 * allows the next ad, a flag for showing more ads and a banner timestamp. Every write uses commit,
 * so it is saved synchronously before the method returns.
 */
package com.taldeno.slabbuilder;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveHelper {
    private SharedPreferences sharedPref = null;

    static String PREFERENCES_FILE = "com.taldeno.slabbuilder.HIGHSCORE";

    /**
     * Key for the number of games ended since the last ad allowance; TOTAL_NUM_TO_SHOW_ADS is the
     * threshold.
     */
    static String ACTUAL_TOTAL_NUM_TO_SHOW_ADS = "ACTUAL_TOTAL_NUM_TO_SHOW_ADS";
    static int TOTAL_NUM_TO_SHOW_ADS = 3;
    static String CAN_SHOW_ADS = "CAN_SHOW_ADS";

    static String MORE_ADS = "MORE_ADS";

    static String LAST_TIME_BANNER = "LAST_TIME_BANNER";

    public SaveHelper(Context context) {
        sharedPref = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Called once per finished game, so every third game end resets the count and sets
     * CAN_SHOW_ADS. Example: a stored 2 becomes 3, which meets the threshold, so 0 is stored and
     * the flag is set to true.
     */
    public void set1MoreGameEnd(){
        int last = getActualTotalNumToShowAds();
        last++;

        if(last >= TOTAL_NUM_TO_SHOW_ADS){
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
            editor.commit();
            setCanShowAds(true);
        }else{
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, last);
            editor.commit();
        }
    }

    public int getActualTotalNumToShowAds(){
        return sharedPref.getInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
    }

    /**
     * False until set1MoreGameEnd allows an ad; setShowedAd clears it again.
     */
    public boolean getCanShowAds(){
        return sharedPref.getBoolean(CAN_SHOW_ADS, false);
    }

    public void setCanShowAds(Boolean canShowAds){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, canShowAds);
        editor.commit();
    }

    public void setShowedAd(){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, false);
        editor.commit();
    }

    public void setDontShowMoreAds(){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(MORE_ADS, false);
        editor.commit();
    }

    /**
     * True when the value has never been written; only setDontShowMoreAds changes it.
     */
    public boolean getShowMoreAds(){
        return sharedPref.getBoolean(MORE_ADS, true);
    }

    /**
     * Returns -1 when no time has been saved.
     */
    public long getLastTimeBanner(){
        return sharedPref.getLong(LAST_TIME_BANNER, -1);
    }

    public void setLastTimeBanner(long last){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LAST_TIME_BANNER, last);
        editor.commit();
    }
}
