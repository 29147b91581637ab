/*
 * Receives messages from a paired wearable and rebroadcasts each non-null payload inside the app
 * as a local broadcast. The payload is decoded as UTF-8 text and sent with action ID_SCORE_INTENT
 * and extra SCORE_MESSAGE.
 */
package com.taldeno.slabbuilder;

import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Listener service between mobile and wear application
 */
public class ListenerService extends WearableListenerService {

    public static final String ID_SCORE_INTENT = "ListenerScoreService";
    public static final String SCORE_MESSAGE = "SCORE_MESSAGE";

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        //Intent to share info
        byte[] data = messageEvent.getData();
        if(data!=null){
            String message = "";
            // Both branches decode as UTF-8. StandardCharsets needs API 19, so older releases look
            // the charset up by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                message = new String(data, StandardCharsets.UTF_8);
            } else {
                message = new String(data, Charset.forName("UTF-8"));
            }
            Intent intent = new Intent(ID_SCORE_INTENT);
            intent.putExtra(SCORE_MESSAGE, message);
            // Local broadcasts reach only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
