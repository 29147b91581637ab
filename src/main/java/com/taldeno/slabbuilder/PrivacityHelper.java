/*
 * Wraps Google's consent (UMP) and AdMob APIs for the game. It gathers the user's consent status,
 * builds a banner view, and loads and shows a single interstitial. checkStatusUser starts the
 * flow: it initializes the ads SDK and refreshes consent info, and when a form exists, loadForm
 * fetches it and shows it while consent is still required. getSimpleSmartBanner and
 * loadInterstitialAd then read the stored consentInformation to choose between personalized and
 * non-personalized requests, so ads requested before checkStatusUser has run are non-personalized.
 * The loaded interstitial lives in mInterstitialAd: loadInterstitialAd fills it,
 * showInterstitialAd uses it and getIsLoadedIntertitial reports on it.
 */
package com.taldeno.slabbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

public class PrivacityHelper {

    /**
     * Log tag used by every Log call in this class; it is public and not final, so other code can
     * reassign it.
     */
    public static String TAG="admob";

    /**
     * Selects debug behaviour in three places: the debug consent geography and test device in
     * checkStatusUser, the debug ad unit ids in the constructor, and the global test-device
     * configuration in setInDebugAdmob.
     */
    public boolean isInDebug = false;

    /**
     * Master switch for ads. When false, checkStatusUser and changeSettingsPrivacity do nothing,
     * getSimpleSmartBanner returns null, and the interstitial methods load nothing and report
     * false.
     */
    public boolean isNeedToShowAds = true;


    private final String PRIVACITY_GOOGLE_STATUS = "PRIVACITY_GOOGLE_STATUS";

    private final String urlTermsConditions = "https://apps.example/legal/terms.html";

    private final String packagePrivacitySaveHelper = "com.taldeno.slabbuilder.PRIVACITY_HELPER_GOOGLE";

    private final String publisherId = "pub-XXXXXXXXXXXXXXXX";

    private String admobAppId = "";
    private String interstitialAdId = "";
    private String bannerAdId  = "";
    private String rewardedAdId = "";

    private SharedPreferences sharedPref = null;

    /**
     * Set by checkStatusUser; until then it is null, and every ad request is built as
     * non-personalized.
     */
    private ConsentInformation consentInformation = null;
    /**
     * Latest form fetched by loadForm, kept so changeSettingsPrivacity can reopen it; null until a
     * load succeeds.
     */
    private ConsentForm consentForm = null;
    /**
     * Hashed test device id passed to the debug consent settings, and to setInDebugAdmob when it
     * is not empty.
     */
    private String deviceTestId = "";

    /**
     * Opens the helper's private preferences file and fixes the ad unit ids once. Field
     * initializers run before this body, so the isInDebug test sees the declared value. Assigning
     * the field after construction changes the other debug behaviour but not these ids.
     */
    public PrivacityHelper(Context context) {

        sharedPref = context.getSharedPreferences(packagePrivacitySaveHelper ,Context.MODE_PRIVATE );
        this.admobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

        if(isInDebug){
            this.interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
            this.bannerAdId = "ca-app-pub-3940256099942544/6300978111";
        }else{
            this.interstitialAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
            this.bannerAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
        }
    }

    /**
     * Starts the SDK and asks the consent service for fresh status. The update is asynchronous:
     * consentInformation is assigned right away, but the form decision happens later in the
     * success listener. The activity is needed both for the request and for hosting any form.
     */
    public void checkStatusUser(final Context context, final Activity activity){
        if(isNeedToShowAds) {
            initializeAdmob(context);

            ConsentRequestParameters params = null;
            // In debug the request treats the device as located in the EEA, so the consent form is
            // required and can be tested.
            if(isInDebug){
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(context)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(deviceTestId)
                        .build();

                params = new ConsentRequestParameters
                        .Builder()
                        .setConsentDebugSettings(debugSettings)
                        .build();
            }else{
                // Release requests declare that the user is not under the age of consent.
                params = new ConsentRequestParameters
                        .Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
            }



            consentInformation = UserMessagingPlatform.getConsentInformation(context);
            consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // A form is loaded only when the service reports one as available;
                            // loadForm decides whether to show it.
                            if (consentInformation.isConsentFormAvailable()) {
                                loadForm(context, activity);
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        // Update failures are ignored, so no form is loaded in that case.
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                        }
                    });
        }

    }

    /**
     * Reopens the last loaded form so the user can change an earlier choice, and does nothing if
     * loadForm has never succeeded. After the form is dismissed, loadForm fetches a fresh one into
     * consentForm for the next call.
     */
    public void changeSettingsPrivacity(final Context context, final Activity activity){
        if(isNeedToShowAds) {
            if(consentForm != null){
                consentForm.show(activity,
                        new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                loadForm(context, activity);
                            }
                });
            }
        }
    }

    /**
     * Fetches a form, stores it in consentForm and shows it only while the status is REQUIRED.
     * Dismissing the form calls loadForm again, so the cycle repeats until the status leaves
     * REQUIRED; the newest form is then stored but not shown. This method relies on
     * consentInformation having been set by checkStatusUser. Load failures are ignored.
     */
    public void loadForm(final Context context, final Activity activity) {
        UserMessagingPlatform.loadConsentForm(
                context,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm localConsentForm) {
                        consentForm = localConsentForm;
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            loadForm(context, activity);
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    /**
     * Starts the Mobile Ads SDK without waiting for completion, so ad loads may be issued before
     * initialization ends.
     */
    public void initializeAdmob(Context context){
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Registers deviceTestId as a test device in the process-wide Mobile Ads request
     * configuration. This runs only in debug with an id set, and it affects every later request,
     * not only the one being built.
     */
    public void setInDebugAdmob(){
        if(isInDebug && !deviceTestId.equals("")){
            List<String> testDeviceIds = Arrays.asList(deviceTestId);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    /**
     * Builds a fixed-size banner view and starts loading it; the caller still has to add the
     * returned view to a layout. Returns null when ads are off, so callers must check for null.
     * Exceptions during request setup are swallowed and the view is still returned, possibly
     * without an ad loading.
     */
    public AdView getSimpleSmartBanner(final Context context) {
        if(isNeedToShowAds){
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerAdId);

            try{
                AdRequest adRequest = null;
                // Personalized ads are requested only when consent was obtained or is not
                // required. A null consentInformation, or any other status such as REQUIRED, takes
                // the non-personalized branch.
                if ( (consentInformation != null) && (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) ) {
                    adRequest = new AdRequest.Builder().build();
                    if(isInDebug){
                        setInDebugAdmob();
                    }
                }else{
                    // The npa=1 network extra makes the AdMob adapter request non-personalized
                    // ads.
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    if(isInDebug){
                        setInDebugAdmob();
                    }
                }
                adView.loadAd(adRequest);

                // The listener only logs each banner lifecycle event.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        Log.i(TAG, "onAdFailedToLoad " + adError.getMessage());
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        Log.i(TAG, "onAdOpened");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(TAG, "onAdClosed");
                    }
                });
            }catch(Exception e){
            }

            return adView;
        }else{
            return null;
        }
    }

    /**
     * Holds at most one loaded interstitial. It is set when a load succeeds and cleared when a
     * load fails or once the ad has been shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Requests one interstitial asynchronously, using the same consent rule as the banner; the
     * result becomes available later through mInterstitialAd. The activity passed here is captured
     * by the full-screen callbacks and is the one finished when the ad is shown, dismissed or
     * fails to show.
     */
    public void loadInterstitialAd(final Context context, final Activity activity) {
        if(isNeedToShowAds){
            try{
                AdRequest.Builder adRequest = null;
                if ( (consentInformation != null) && (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) ) {
                    adRequest = new AdRequest.Builder();
                    if(isInDebug){
                        setInDebugAdmob();
                    }
                }else{
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    if(isInDebug){
                        setInDebugAdmob();
                    }
                }

                // In both branches adRequest is only a builder; build() here produces the final
                // request.
                InterstitialAd.load(context, this.interstitialAdId, adRequest.build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        if (mInterstitialAd != null) {
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d(TAG, "The ad was dismissed.");
                                    // Each of the three full-screen outcomes finishes the captured
                                    // activity.
                                    activity.finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d(TAG, "The ad failed to show.");
                                    activity.finish();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d(TAG, "The ad was shown.");
                                    // The activity is finished as soon as the ad appears, not only
                                    // after the ad is dismissed.
                                    activity.finish();
                                }
                            });
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field makes showInterstitialAd and getIsLoadedIntertitial
                        // report false until a later load succeeds.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
            }catch(Exception e){
            }

        }
    }

    /**
     * Shows the loaded interstitial on the given activity and returns true when one was ready.
     * False means nothing was shown, and no reload is started here, so a new ad needs another
     * loadInterstitialAd call. A thrown exception is logged and also reported as false.
     */
    public boolean showInterstitialAd(final Context context, final Activity activity) {
        if(isNeedToShowAds){
            try{
                if (mInterstitialAd != null) {

                    Log.d(TAG, "Tried to show ad");
                    mInterstitialAd.show(activity);
                    return true;
                } else {
                    Log.d(TAG, "The interstitial ad wasn't ready yet.");
                    return false;
                }
            }catch(Exception e){
                Log.d(TAG, "Error showing ad: " + e);
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Reports whether an interstitial is loaded and not yet shown; always false when ads are off.
     */
    public boolean getIsLoadedIntertitial(final Context context){
        if(isNeedToShowAds){
            try {
                if (mInterstitialAd != null) {
                    Log.d(TAG, "getIsLoadedIntertitial true");
                    return true;
                }
            } catch (Exception e) {

            }
        }
        Log.d(TAG, "getIsLoadedIntertitial false");
        return false;
    }
}
