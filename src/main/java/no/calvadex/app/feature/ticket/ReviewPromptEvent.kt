/*
 * Defines a fixed set of named review prompt events, each a singleton carrying a string name.
 */
package no.calvadex.app.feature.ticket

/**
 * Sealed, so a `when` over these events can be exhaustive; each name is the event's string form.
 */
sealed class ReviewPromptEvent(val name: String) {
    data object TicketType : ReviewPromptEvent("ticketType")
    data object Travellers : ReviewPromptEvent("travellers")
    data object Zones : ReviewPromptEvent("zones")
    data object Category : ReviewPromptEvent("category")
    data object SelectTicket : ReviewPromptEvent("selectTicket")
    data object Summary : ReviewPromptEvent("summary")
    data object CopyTicketNumber : ReviewPromptEvent("copyTicketNumber")
    data object SomethingWentWrong : ReviewPromptEvent("somethingWentWrong")
}
