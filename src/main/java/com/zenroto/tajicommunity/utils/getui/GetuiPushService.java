package com.zenroto.tajicommunity.utils.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in (PushManager.initialize). It binds nothing.
 */
public class GetuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
