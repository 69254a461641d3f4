package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import controlcenter.ControlCenterBinder;
import services.ControlCenterService;

/**
 * Bound to get the control-center service started. On connection it starts the service through the
 * launcher's control-center intent. If the binder is a ControlCenterBinder, it also asks that
 * binder's service to update. Either way it then unbinds itself.
 */
final class ControlCenterConnection implements ServiceConnection {
    final Launcher launcher;

    public ControlCenterConnection(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if((binder instanceof ControlCenterBinder)) {
            this.launcher.startService(Launcher.getControlCenterIntent(this.launcher));
            ControlCenterBinder controlCenterBinder = (ControlCenterBinder)binder;
            try {
                // Any exception from reading the service or from update() is swallowed, so a
                // failed update still reaches the unbind below.
                ControlCenterService service = controlCenterBinder.service;
                service.update();
            }
            catch(Exception e) {
            }
        }
        else {
            this.launcher.startService(Launcher.getControlCenterIntent(this.launcher));
        }

        // The connection is only needed once, so it is released right away.
        this.launcher.unbindService(this);
    }

    /**
     * Left empty: nothing is kept from the connection, so a disconnect needs no cleanup.
     */
    public final void onServiceDisconnected(ComponentName name) {
    }
}
