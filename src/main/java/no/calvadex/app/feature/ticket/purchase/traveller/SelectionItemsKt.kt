/*
 * Counts travellers across rows: a selected single row counts one, and a multi row counts its
 * passenger number.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

fun List<SelectItem>.countPassengers(): Int =
    sumOf { selectItem ->
        when (selectItem) {
            is SelectItem.SingleSelectItem -> if (selectItem.isSelected) 1 else 0
            is SelectItem.MultiSelectItem -> selectItem.input.numberOfPassengers
        }
    }
