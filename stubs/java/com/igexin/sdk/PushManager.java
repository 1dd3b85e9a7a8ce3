// Stand-in for the Getui push SDK (com.igexin.sdk; a push service reached through Getui's servers): keeps the
// app's push service classes it is given; no push connection is made here.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    public Class<?> pushServiceClass, intentServiceClass;

    public static PushManager getInstance() { return INSTANCE; }

    public <T extends Service> void initialize(Context context, Class<T> serviceClass) { pushServiceClass = serviceClass; }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) { this.intentServiceClass = intentServiceClass; }
}
