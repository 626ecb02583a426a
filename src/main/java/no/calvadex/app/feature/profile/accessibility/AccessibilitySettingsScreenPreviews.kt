/*
 * Compose previews that render the accessibility toggle on its own and a two-row list with
 * trailing switches. Every callback is an empty top-level function, so tapping a switch or row in
 * a preview leaves its hard-coded state unchanged.
 */
package no.calvadex.app.feature.profile.accessibility

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import preview.ThemePreviews

@ThemePreviews
@Composable
private fun AccessibilityInfoTogglePreview() {
    AccessibilityInfoToggle(isChecked = true, onToggle = ::onPreviewToggle)
}

/**
 * Matches the toggle's Boolean callback through a function reference, and ignoring the value keeps
 * the preview's checked state fixed.
 */
private fun onPreviewToggle(
    isChecked: Boolean,
) {}

@ThemePreviews
@Composable
private fun AccessibilityInfoTogglesPreview() {
    // The first row's switch is on and the second's is off, so one preview shows both switch
    // states.
    TetList(
        items = listOf(
            ListItem.NormalItem(
                text = "Underlag",
                secondaryText = "Er det hull eller sprekker som påvirker fremkommeligheten på stoppestedet?",
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = true,
                    onCheckedChange = ::onUnderlagToggle,
                ),
                onClick = ::onUnderlagClick,
            ),
            ListItem.NormalItem(
                text = "Ledelinje",
                secondaryText = "Er det taktile elementer på bakken som viser vei fra ett punkt til et annet?",
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = false,
                    onCheckedChange = ::onLedelinjeToggle,
                ),
                onClick = ::onLedelinjeClick,
            ),
        ),
    )
}

private fun onUnderlagToggle(
    isChecked: Boolean,
) {}

private fun onUnderlagClick() {}

private fun onLedelinjeToggle(
    isChecked: Boolean,
) {}

private fun onLedelinjeClick() {}
