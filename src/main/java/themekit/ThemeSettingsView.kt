package themekit

/**
 * The settings a theme is previewed and applied with: the icon scale (0.8 to 1.2), the stroke
 * colour chosen in the panel (sortOrder) and whether it is the auto-fit choice (dirty).
 */
class ThemeSettingsView {
    var scale = 1.0f
    var sortOrder = 0
    var dirty = false
}
