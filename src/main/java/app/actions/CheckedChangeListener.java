/*
 * Handles toggle changes for two settings screens chosen by an action number. Action 0 saves the
 * icon-shape switch to preferences, marks the shape as changed and refreshes the icons. Any other
 * value stores the state on a FreeStyleSettingActivity, passes it to its settings, and refreshes
 * and redraws the preview. The activity is cast per action, so it must match the number.
 */
package app.actions;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;

import prefs.PrefsHelper;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final AppCompatActivity activity;
    public final int action;

    public CheckedChangeListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(action) {
            case 0: {
                IconShapeSettingActivity iconShapeSettingActivity = (IconShapeSettingActivity) activity;
                // The preference file name comes from PrefsHelper rather than a fixed string, and
                // the value is written before the icons are refreshed.
                PrefsHelper.getInstance(iconShapeSettingActivity).putBoolean(PrefsHelper.getPrefsName(iconShapeSettingActivity), "use_icon_shape", isChecked);
                iconShapeSettingActivity.shapeChanged = true;
                iconShapeSettingActivity.refreshIcons();
                break;
            }
            default: {
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) activity;
                freeStyleSettingActivity.checked = isChecked;
                freeStyleSettingActivity.settings.setSwitchState(isChecked);
                freeStyleSettingActivity.previewView.refresh();
                freeStyleSettingActivity.previewView.invalidate();
                break;
            }
        }
    }
}
