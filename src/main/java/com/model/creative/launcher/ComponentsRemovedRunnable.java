/*
 * Holds the arguments of a components-removed event and, when run, passes the package names, app
 * infos and packageRemoved flag unchanged to Launcher.bindComponentsRemoved, so the call can be
 * posted and executed later.
 */
package com.model.creative.launcher;

import java.util.ArrayList;

final class ComponentsRemovedRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList packageNames;
	final ArrayList appInfos;
	final boolean packageRemoved;

	public ComponentsRemovedRunnable(Launcher launcher, ArrayList packageNames, ArrayList appInfos, boolean packageRemoved) {
		super();
		this.launcher = launcher;
		this.packageNames = packageNames;
		this.appInfos = appInfos;
		this.packageRemoved = packageRemoved;
	}

	@Override
	public final void run() {
		this.launcher.bindComponentsRemoved(this.packageNames, this.appInfos, this.packageRemoved);
	}
}
