// Stand-in for Google's User Messaging Platform (consent), which no registry here serves.
// show opens a plain dialog; its one button records the consent and calls the dismissed listener.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConsentForm {

    public void show(final Activity activity, final OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("This app shows ads. They may use data from this device.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSharedPreferences(ConsentInformation.PREFERENCES, Context.MODE_PRIVATE)
                                .edit().putBoolean(ConsentInformation.OBTAINED_KEY, true).commit();
                        listener.onConsentFormDismissed(null);
                    }
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
