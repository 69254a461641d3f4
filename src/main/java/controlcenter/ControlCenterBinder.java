package controlcenter;

import android.os.Binder;

import services.ControlCenterService;

/** Hands a bound client the running control centre service. */
public class ControlCenterBinder extends Binder {
    public final ControlCenterService service;

    public ControlCenterBinder(ControlCenterService service) {
        this.service = service;
    }
}
