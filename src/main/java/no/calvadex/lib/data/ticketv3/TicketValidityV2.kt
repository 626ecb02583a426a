package no.calvadex.lib.data.ticketv3

enum class TicketValidityV2 {
    EXPIRED, PENDING, REFUNDED, VALID, UNKNOWN;

    companion object {
        // Case-insensitive lookup by constant name, UNKNOWN when nothing matches.
        fun parse(validity: String): TicketValidityV2 = TicketValidityV2.entries.firstOrNull {
            // lowercase() uses the root locale, so matching does not depend on the device
            // language.
            it.name.lowercase() == validity.lowercase()
        } ?: UNKNOWN
    }
}
