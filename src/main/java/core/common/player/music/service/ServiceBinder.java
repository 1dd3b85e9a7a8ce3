/*
 * Connects a screen to the PlaybackService. bind() first hands this object to the callback as its
 * handle for unbinding later, then asks Android to bind, creating the service if needed. On
 * connection the service instance reaches the callback through the binder's getService().
 * onServiceUnbound is reported on an explicit unbind and when the connection is lost.
 */
package core.common.player.music.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenvirix.modules.player.player.PlaybackService;

/** Binds a screen to the PlaybackService and reports the service to its callback. */
public class ServiceBinder implements PlaybackHandle, ServiceConnection {
    private final Context context;
    private final ServiceCallback callback;
    /**
     * True only while a bindService call has succeeded and unbind() has not run since. It keeps a
     * second unbind() from calling unbindService again.
     */
    private boolean bound;

    public ServiceBinder(Context context, ServiceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void bind() {
        // The handle is set before binding, so the callback can unbind even if the connection
        // never arrives.
        callback.setPlaybackHandle(this);
        bound = context.bindService(new Intent(context, PlaybackService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbind() {
        if (bound) {
            bound = false;
            context.unbindService(this);
            callback.onServiceUnbound();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the binder to be the service's LocalBinder.
        callback.onServiceBound(((PlaybackService.LocalBinder) service).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Called when the connection is lost. bound stays true, so unbind() is still needed to
        // release the binding.
        callback.onServiceUnbound();
    }
}
