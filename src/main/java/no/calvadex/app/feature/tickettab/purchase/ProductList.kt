/*
 * Pairs an optional label with the list items shown beneath it.
 */
package no.calvadex.app.feature.tickettab.purchase

import no.renbeto.ds.view.list.ListItem

data class ProductList(
    val label: String?,
    val listItems: List<ListItem>,
)
