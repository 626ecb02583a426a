/*
 * Holds one early-access entry: its texts, status, new-tag flag, trailing cell style and click
 * callback.
 */
package no.calvadex.app.feature.recruitment.activity

import no.renbeto.ds.view.cells.ItemStyle

data class EarlyAccessItemData(
  val name: String,
  val description: String,
  val showNewTag: Boolean,
  val earlyAccessItemStatus: EarlyAccessItemStatus,
  val trailingItemStyle: ItemStyle.Trailing = ItemStyle.Trailing.TrailingNavButton,
  val onClicked: () -> Unit
)
