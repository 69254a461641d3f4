package app.screens

import android.widget.RadioGroup

class FilterCheckedListener(val owner: ThemeFragment) : RadioGroup.OnCheckedChangeListener {
    /**
     * Each known option sets sortOrder and refreshes. Only the free option leaves dirty true, and
     * the others reset it to false. Any other id changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.filter_latest_option) {
            owner.settingsView!!.sortOrder = 0
        }
        else if (checkedId == R.id.filter_popular_option) {
            owner.settingsView!!.sortOrder = -1996488705
        }
        else if (checkedId == R.id.filter_discount_option) {
            owner.settingsView!!.sortOrder = -1
        }
        else if (checkedId == R.id.filter_free_option) {
            owner.settingsView!!.dirty = true
            owner.settingsView!!.sortOrder = 267461462
            owner.refresh()
            return
        }
        else {
            return
        }
        owner.settingsView!!.dirty = false
        owner.refresh()
    }
}
