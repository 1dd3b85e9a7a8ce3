package com.zenroto.tajicommunity.utils.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK hands received messages to (PushManager.registerPushIntentService).
 * Nothing in the app reads push messages, so it binds nothing.
 */
public class GetuiIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
