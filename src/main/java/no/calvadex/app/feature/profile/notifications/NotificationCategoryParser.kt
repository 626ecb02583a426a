package no.calvadex.app.feature.profile.notifications

fun parseCategory(
    categoryString: String?,
    defaultValue: NotificationFilter = NotificationFilter.All,
): NotificationFilter {
    // Unknown or miscased names fall back to defaultValue instead of throwing.
    val category = categoryString?.let {
        try {
            NotificationFilter.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    return category ?: defaultValue
}
