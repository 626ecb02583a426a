/*
 * Holds a ticket count as display text and an error-shown flag.
 */
package no.calvadex.app.feature.tickettab.main

data class BrivoLixState(
    val numberOfTickets: String,
    val showError: Boolean,
)
