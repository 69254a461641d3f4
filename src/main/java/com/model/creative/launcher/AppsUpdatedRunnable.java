/*
 * Runs one of two launcher updates, chosen by kind. Kind 0 passes the app list to bindAppsUpdated.
 * Any other kind removes entries from the workspace folder with id
 * LauncherProvider.S_SYSTEM_FOLDER_ID when their intent string matches an app in the list, then
 * posts a kind-4 SystemFolderSaveRunnable to the workspace.
 */
package com.model.creative.launcher;

import android.content.Intent;

import java.util.ArrayList;

final class AppsUpdatedRunnable implements Runnable {
	public final int kind;
	final Launcher launcher;
	final ArrayList apps;

	public AppsUpdatedRunnable(Launcher launcher, ArrayList apps,
						int kind) {
		super();
		this.kind = kind;
		this.launcher = launcher;
		this.apps = apps;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0 : {
				this.launcher.bindAppsUpdated(this.apps);
				return;
			}
			default:{
				Launcher launcher = this.launcher;
				FolderIcon folderIcon = launcher.mWorkspace.getFolderIconForId((int) LauncherProvider.S_SYSTEM_FOLDER_ID);
				if(folderIcon != null) {
					FolderInfo folderInfo = folderIcon.mInfo;
					if(folderInfo != null) {
						// Apps with a null intent are skipped, and matching compares whole
						// Intent.toString() forms.
						for(int i = 0; i < this.apps.size(); ++i) {
							Intent appIntent = ((ShortcutInfo)this.apps.get(i)).intent;
							if(appIntent != null) {
								String appIntentString = appIntent.toString();

								int j;
								for(j = 0; j < folderInfo.contents.size(); ++j) {
									Intent contentIntent = folderInfo.contents.get(j).intent;
									if(contentIntent != null) {
										if(contentIntent.toString().equals(appIntentString)) {
											break;
										}
									}
								}

								// j equals the size only when no entry matched, so at most the
								// first match per app is removed.
								if(j != folderInfo.contents.size()) {
									folderIcon.mInfo.remove(folderInfo.contents.get(j), false);
								}
							}
						}
					}
				}

				// The save is posted even when no folder icon or folder info was found.
				Launcher.postToWorkspace(launcher, new SystemFolderSaveRunnable(this, 4));
				return;
			}
		}
	}
}
