/*
 * Click listener whose kind picks the action. Kind 0 removes the hide-app notice from the root
 * layer and, if the checkbox is checked, turns the notice off in preferences. Kind 1 forwards a
 * click on a stored view to the launcher, kind 2 removes a CenterSettingGuide from its parent, and
 * other kinds open the rate flow and dismiss a dialog.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.model.creative.launcher.dialog.MaterialDialog;

import prefs.PrefsHelper;

final class Launcher$112 implements View.OnClickListener {
	public final int kind;
	final Object target;
	final Object extra;

	public Launcher$112(KeyEvent.Callback callback,
						Object target, int kind) {
		super();
		this.kind = kind;
		this.extra = callback;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch(this.kind) {
			case 0:{
				Launcher launcher = (Launcher)this.target;
				// If the root layer is null, hideAppNotice is not cleared.
				if(Launcher.getRootLayer(launcher) != null) {
					Launcher.getRootLayer(launcher).removeView(launcher.hideAppNotice);
					launcher.hideAppNotice = null;
				}

				if(CheckBox.class.cast(this.extra).isChecked()) {
					Uri uri = LauncherSettings$WorkspaceScreens.CONTENT_URI_NO_NOTIFICATION;
					PrefsHelper.getInstance(launcher).putBoolean(PrefsHelper.getPrefsName(launcher),
													"is_show_hide_app_notice", false);
				}
				break;
			}
			case 1 : {
				((WorkspaceTipsRunnable)this.target).launcher.onClick((View)this.extra);
				break;
			}
			case 2 : {
				((ViewGroup)extra).removeView((CenterSettingGuide)target);
				break;
			}
			default:{
				LauncherSetting.rate(((Context)extra));
				((MaterialDialog)target).dismiss();
			}
		}
	}

	/**
	 * Both constructors fill the same fields; only the parameter types and order differ.
	 */
	public Launcher$112(Object target, View view, int kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.extra = view;
	}
}
