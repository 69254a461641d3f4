package app.screens

/** The theme feed's single tab: the same as any one-page feed's tab. */
class ThemeFeedTabListener : TabSelectListener()
