package app.screens

import android.widget.RadioGroup

class FilterCheckedListener(val owner: ThemeFragment) : RadioGroup.OnCheckedChangeListener {
    /**
     * Each known option sets strokeColor and refreshes. Only the free option leaves autoFitStroke true, and
     * the others reset it to false. Any other id changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.filter_latest_option) {
            owner.settingsView!!.strokeColor = 0
        }
        else if (checkedId == R.id.filter_popular_option) {
            owner.settingsView!!.strokeColor = -1996488705
        }
        else if (checkedId == R.id.filter_discount_option) {
            owner.settingsView!!.strokeColor = -1
        }
        else if (checkedId == R.id.filter_free_option) {
            owner.settingsView!!.autoFitStroke = true
            owner.settingsView!!.strokeColor = 267461462
            owner.refresh()
            return
        }
        else {
            return
        }
        owner.settingsView!!.autoFitStroke = false
        owner.refresh()
    }
}
