package app.screens

import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * Checking an option on a page unchecks the one checked before (on any page), makes the option at
 * pageOffset + position the checked one, the icon shape of the settings, and refreshes the panel.
 */
class CheckedChangeListener(
    val adapter: RadioListAdapter,
    val fragment: ThemeFragment,
    val pageOffset: Int,
    val position: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked || fragment.checkedIndex == pageOffset + position) return
        val previous = fragment.checkedButton
        fragment.checkedButton = button as AppCompatRadioButton
        fragment.checkedIndex = pageOffset + position
        fragment.settingsView?.iconShape = fragment.checkedIndex
        if (previous != null && previous !== button) previous.isChecked = false
        fragment.refresh()
    }
}
