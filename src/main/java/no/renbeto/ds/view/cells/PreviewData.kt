/*
 * Groups a cell's display values: required text, plus optional secondary text, label, icon,
 * trailing style, new-tag flag and message.
 */
package no.renbeto.ds.view.cells

internal data class PreviewData(
    val text: String,
    val secondaryText: String? = null,
    val label: String? = null,
    val icon: Int? = null,
    val trailing: ItemStyle.Trailing = ItemStyle.Trailing.Default,
    val showNewTag: Boolean = false,
    val messageText: String? = null
)
