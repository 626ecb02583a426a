package no.calvadex.lib.data.vehicle

enum class ProgressState {
    UNKNOWN,
    UNASSIGNED,
    NOT_STARTED,
    AT_ORIGIN,
    IN_PROGRESS,
    OFF_ROUTE,
    COMPLETED;


    companion object {
        // Case-insensitive match on the entry name, UNKNOWN when nothing matches
        fun fromValue(status: String): ProgressState {
            // An empty or unrecognised status gives UNKNOWN rather than throwing.
            return ProgressState.entries.firstOrNull { it.name.lowercase() == status.lowercase() } ?: UNKNOWN
        }
    }
}
