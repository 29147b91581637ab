// Stand-in for the Wearable Data Layer of Google Play services, which no registry here serves.
// A message from the watch; the platform hands it to WearableListenerService.onMessageReceived.
package com.google.android.gms.wearable;

public class MessageEvent {
    private final byte[] data;

    public MessageEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
