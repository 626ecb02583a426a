package no.calvadex.lib.data.ticketV2.model

/** Parses the state name, falling back to [defaultValue] when it is null or not a known state. */
fun String?.parseStateOrDefault(defaultValue: TicketStatus): TicketStatus {
    return this
        ?.let {
            try {
                // valueOf needs the exact, case-sensitive constant name, so any other spelling
                // falls back to the default.
                TicketStatus.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        ?: defaultValue
}

