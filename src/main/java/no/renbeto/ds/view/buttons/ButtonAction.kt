package no.renbeto.ds.view.buttons

/**
 * Navigation or action variant of a button.
 */
sealed class ButtonAction {
    /**
     * Navigation carries only an icon size, Action only an end icon.
     */
    data class Navigation(val size: IconSize) : ButtonAction()
    data class Action(val endIcon: Int) : ButtonAction()
}
