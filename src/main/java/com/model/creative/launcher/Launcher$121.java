/*
 * ServiceConnection whose kind picks the client. Kind 0 starts the control-center service once
 * bound, then unbinds itself. Other kinds hand a MemoryTracker from the binder to a WeightWatcher
 * and rebuild its views, and clear the tracker again on disconnect.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.KeyEvent;

import controlcenter.ControlCenterBinder;
import services.ControlCenterService;

final class Launcher$121 implements ServiceConnection {
	public final int kind;
	final KeyEvent.Callback target;

	private void onDisconnected(ComponentName name) {
	}

	public Launcher$121(KeyEvent.Callback target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		switch(this.kind) {
		case 0 : {
			Launcher launcher = (Launcher) this.target;
			// Both branches start the service the same way. Only a ControlCenterBinder gets its service
			// started.
			if (binder instanceof ControlCenterBinder) {
				launcher.startService(Launcher.getControlCenterIntent(launcher));
				ControlCenterBinder controlCenterBinder = (ControlCenterBinder) binder;
				controlCenterBinder.getClass();

				// Exceptions from starting through the binder are ignored, so the unbind below
				// still runs.
				try {
					ControlCenterService service = controlCenterBinder.service;
					int state = ControlCenterService.sState;
					service.start();
				} catch (Exception e) {
				}
			} else {
				launcher.startService(Launcher.getControlCenterIntent(launcher));
			}

			// Unbinding right away makes this a one-shot connection; on Android a service started
			// with startService keeps running after the binding ends.
			launcher.unbindService(this);
			break;
		}
		default:{
			// For this kind the binder must be a MemoryTracker.MemoryTrackerInterface, or the cast
			// throws.
			MemoryTracker tracker = ((MemoryTracker.MemoryTrackerInterface) binder).tracker;
			WeightWatcher watcher = (WeightWatcher) this.target;
			// The tracker is set before initViews, so the views are built with it in place.
			WeightWatcher.setMemoryTracker(watcher, tracker);
			watcher.initViews();
			break;
		}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		switch(this.kind) {
			// Kind 0 has nothing to clear, because it already unbinds on connect.
			case 0:
				break;
			default:
				WeightWatcher.setMemoryTracker((WeightWatcher) target, null);
				break;
		}
	}
}
