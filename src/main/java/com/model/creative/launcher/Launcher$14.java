/*
 * Runnable with two constructors, each of which fixes its kind. Kind 0 adds an app widget host
 * view to the workspace at the launcher's pending container and screen, then leaves spring-loaded
 * mode. Kind 1 adds to a folder preview background, passing the CellLayout and the two stored
 * ints.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;
import android.view.ViewGroup;

final class Launcher$14 implements Runnable {
	public final int kind;
	final Object target;
	final int appWidgetId;
	final ViewGroup layout;
	final int resultCode;

	public Launcher$14(FolderIcon.PreviewBackground previewBackground,
					   CellLayout layout, int appWidgetId, int resultCode) {
		super();
		this.kind = 1;
		this.target = previewBackground;
		this.layout = layout;
		this.appWidgetId = appWidgetId;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0 :{
				Launcher launcher = ((Launcher)this.target);
				Launcher.addAppWidgetToWorkspace(launcher, this.appWidgetId,
						Launcher.getPendingInfo(launcher).container,
						Launcher.getPendingInfo(launcher).screenId,
						AppWidgetHostView.class.cast(this.layout),
						Launcher.getWidgetProviderInfo(launcher));

				// A nonzero resultCode becomes true for the first argument.
				launcher.exitSpringLoadedDragModeDelayed(this.resultCode != 0, false);
				return;
			}
			case 1 :{
				// The cast to CellLayout holds because the kind-1 constructor stores one in
				// layout.
				FolderIcon.PreviewBackground.addToPreview((FolderIcon.PreviewBackground)this.target, ((CellLayout)this.layout),
																		 this.appWidgetId, this.resultCode);
				return;
			}
		}

		return;
	}

	public Launcher$14(int appWidgetId, int resultCode, AppWidgetHostView view, Launcher launcher) {
		super();
		this.kind = 0;
		this.target = launcher;
		this.appWidgetId = appWidgetId;
		this.layout = view;
		this.resultCode = resultCode;
	}
}
