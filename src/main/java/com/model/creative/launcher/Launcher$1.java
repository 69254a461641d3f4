/*
 * Runnable whose kind picks the task: kind 0 asks the workspace, when present, to build its page
 * hardware layers. Any other kind binds LauncherProvider's common favorites and then runs the app
 * verifier.
 */
package com.model.creative.launcher;

import android.content.ComponentName;

import java.util.ArrayList;

final class Launcher$1 implements Runnable {
	public final int kind;
	final Launcher launcher;

	public Launcher$1(Launcher launcher, int kind) {
		super();
		this.kind = kind;
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0 : {
				Workspace workspace = this.launcher.mWorkspace;
				if(workspace != null) {
					workspace.buildPageHardwareLayers();
				}
				return;
			}
			default: {
				// mCommonFavorite is read at run time, so the list bound is whatever the provider
				// holds then.
				ArrayList<ComponentName> commonFavorite = LauncherProvider.mCommonFavorite;
				this.launcher.bindCommonItems(commonFavorite);
				Launcher.getAppVerifier(this.launcher).verityApplication();
				return;
			}
		}
	}
}
