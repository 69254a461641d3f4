package app.screens

/** The colour chosen in the theme panel's colour dialog becomes the icons' stroke colour. */
class ColorSelectedListener(val fragment: ThemeFragment) : (Int) -> Unit {
    override fun invoke(color: Int) {
        fragment.settingsView?.strokeColor = color
        fragment.settingsView?.autoFitStroke = false
        fragment.refresh()
    }
}
