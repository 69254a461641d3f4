package com.model.creative.launcher;

/** Handlers of the set-default-launcher dialog's go button. */
public interface SetDefaultLauncherDialog$OnGoButtonOnclickListener {
}
