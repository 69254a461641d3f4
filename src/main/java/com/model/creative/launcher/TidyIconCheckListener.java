package com.model.creative.launcher;

import android.widget.CheckBox;
import android.widget.CompoundButton;


import prefs.PrefsHelper;

/**
 * Saves the checked state under tidy_icon_with_rarely and copies it onto the given checkbox,
 * keeping a second box in step with the one that changed.
 */
final class TidyIconCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Launcher launcher;
    final CheckBox tidyIconWithRarely;

    public TidyIconCheckListener(Launcher launcher, CheckBox tidyIconWithRarely) {
        this.launcher = launcher;
        this.tidyIconWithRarely = tidyIconWithRarely;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsHelper.getInstance(this.launcher).putBoolean(PrefsHelper.getPrefsName(this.launcher), "tidy_icon_with_rarely", isChecked);
        // If the given box is the one that fired, setChecked with the same value changes nothing
        // and fires no second event.
        this.tidyIconWithRarely.setChecked(isChecked);
    }
}
