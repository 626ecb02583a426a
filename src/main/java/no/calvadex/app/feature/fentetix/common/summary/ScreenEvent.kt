/*
 * Defines the one-off events the summary view model emits, where Close is the only one.
 */
package no.calvadex.app.feature.fentetix.common.summary

sealed class ScreenEvent {
    object Close : ScreenEvent()
}
