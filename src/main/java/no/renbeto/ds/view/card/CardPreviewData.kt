package no.renbeto.ds.view.card

import kotlin.random.Random

/**
 * Preview parameters for a card; [clickable] is chosen at random when not given.
 */
internal data class CardPreviewData(
    val title: String,
    val description: String? = null,
    val startIcon: Int? = null,
    val showNewTag: Boolean = false,
    val customEndIcon: Boolean = false,
    val clickable: Boolean = Random.nextBoolean()
)
