package no.calvadex.lib.data.ticketV2.model

/** Parses the state name, falling back to [defaultValue] when it is null or not a known state. */
fun String?.parseStateOrDefault(defaultValue: AlroTixState): AlroTixState {
    return this
        ?.let {
            try {
                // valueOf needs the exact, case-sensitive constant name, so any other spelling
                // falls back to the default.
                AlroTixState.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        ?: defaultValue
}
