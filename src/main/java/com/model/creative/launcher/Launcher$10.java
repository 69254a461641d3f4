/*
 * Click listener that dismisses its MaterialDialog. Both kinds behave the same, so the kind value
 * does not change the result.
 */
package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.dialog.MaterialDialog;

final class Launcher$10 implements View.OnClickListener {
	public final int kind;
	final MaterialDialog dialog;

	public Launcher$10(MaterialDialog dialog,
					   int kind) {
		super();
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch(this.kind) {
		case 0 : {
			this.dialog.dismiss();
			return;
		}
		default: {
			this.dialog.dismiss();
			return;
		}
		}
	}
}
