/*
 * Supplies a fixed sequence of twelve PreviewData entries to a parameterised preview, which
 * renders one cell for each entry. The entries mix a title, subtitle, label, icon, trailing style,
 * the new tag and a message text in different combinations.
 */
package no.renbeto.ds.view.cells

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import resources.R

/**
 * Fixed preview entries for the cell, covering each trailing style with and without subtitle,
 * label, icon and message.
 */
internal class CellPreviewList : PreviewParameterProvider<PreviewData> {
    /**
     * Entries are taken in this order. The two Check entries differ only in the checked flag, so
     * both states show with identical content. The first entry combines the longest title with the
     * tag, the trailing button and a message.
     */
    override val values = sequenceOf(
        PreviewData("Example for long text with new tag", "Undertext", icon = R.drawable.ORANGE_700, trailing = ItemStyle.Trailing.TrailingNavButton, showNewTag = true, messageText = "This is a magic message text"),
        PreviewData("Eksempeltext", trailing = ItemStyle.Trailing.Link),
        PreviewData("Eksempeltext", showNewTag = true),
        PreviewData("Eksempeltext", label = "Label text", messageText = "This is a magic cell message text"),
        PreviewData("Eksempeltext", "Undertext", "Label text", R.drawable.ORANGE_700, ItemStyle.Trailing.Check(true)),
        PreviewData("Eksempeltext", "Undertext", "Label text", R.drawable.ORANGE_700, ItemStyle.Trailing.Check(false)),
        PreviewData("Eksempeltext", "Undertext"),
        PreviewData("Eksempeltext", "Undertext", icon = R.drawable.ORANGE_700, showNewTag = true),
        PreviewData("Eksempeltext", "Undertext", icon = R.drawable.ORANGE_700, trailing = ItemStyle.Trailing.TrailingNavButton),
        PreviewData("Eksempeltext", "Undertext", "Label text", R.drawable.ORANGE_700, ItemStyle.Trailing.TrailingNavButton, true),
        PreviewData("Eksempelte", "Undertext", "Label text", R.drawable.ORANGE_700, ItemStyle.Trailing.TrailingNavButton),
        PreviewData("Eksempeltext", label = "Label text", icon = R.drawable.GREEN_1000, trailing = ItemStyle.Trailing.LinkExternal),
    )
}
