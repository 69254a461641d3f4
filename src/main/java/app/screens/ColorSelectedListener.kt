package app.screens

/** The colour chosen in the theme panel's colour dialog becomes the icons' stroke colour. */
class ColorSelectedListener(val fragment: ThemeFragment) : (Int) -> Unit {
    override fun invoke(color: Int) {
        fragment.settingsView?.sortOrder = color
        fragment.settingsView?.dirty = false
        fragment.refresh()
    }
}
