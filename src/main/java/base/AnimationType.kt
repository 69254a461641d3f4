package base

/** How a theme preview moves to new settings: DEFAULT shows them at once. */
enum class AnimationType {
    DEFAULT
}
