// Stand-in for Google's User Messaging Platform (consent), which no registry here serves.
// Consent is REQUIRED until a form has been dismissed once, then OBTAINED, kept in the app's
// SharedPreferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reports REQUIRED or OBTAINED from a stored flag, never UNKNOWN; unlike the real library, the
 * info update succeeds at once and ignores its parameters.
 */
public class ConsentInformation {
    static final String PREFERENCES = "com.google.android.ump.CONSENT";
    static final String OBTAINED_KEY = "OBTAINED";

    private final SharedPreferences sharedPref;

    ConsentInformation(Context context) {
        sharedPref = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        return sharedPref.getBoolean(OBTAINED_KEY, false) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }

    public static class ConsentStatus {
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
