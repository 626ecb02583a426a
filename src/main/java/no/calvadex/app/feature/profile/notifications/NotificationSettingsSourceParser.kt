package no.calvadex.app.feature.profile.notifications

/**
 * Parses [source] into a [NotificationOrigin], falling back to [defaultValue] when it is null or unknown.
 */
fun parseSource(source: String?, defaultValue: NotificationOrigin): NotificationOrigin =
    source?.let {
        // valueOf matches names exactly; unknown names throw, and that is mapped to defaultValue.
        try {
            NotificationOrigin.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    } ?: defaultValue
