/*
 * Pairs a title string with a no-argument callback as one value.
 */
package app.nav.animation

data class DeveloperSetting(
    val title: String,
    val onClick: () -> Unit
)
