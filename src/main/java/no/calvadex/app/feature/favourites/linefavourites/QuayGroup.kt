/*
 * Groups a quay's line list items under its code, name and description.
 */
package no.calvadex.app.feature.favourites.linefavourites

import no.renbeto.ds.view.list.ListItem

data class QuayGroup(
	val code: String,
	val description: String,
	val lineItems: List<ListItem.NormalItem>,
	val name: String,
)
