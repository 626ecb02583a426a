/*
 * Joins extra-info fields into one comma-separated text, using "title: value" when a title exists,
 * and gives null for an empty list.
 */
package no.calvadex.app.common.extensions

import no.calvadex.app.feature.tickettab.common.TicketExtraInfoField

fun List<TicketExtraInfoField>.joinTicketInfo(): String? =
    if (isEmpty()) {
        null
    } else {
        map {
            if (it.title != null) {
                "${it.title}: ${it.value}"
            } else {
                "${it.value}"
            }
        }.joinToString(",")
    }
