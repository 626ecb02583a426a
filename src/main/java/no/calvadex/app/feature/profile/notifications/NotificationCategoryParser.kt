/*
 * Maps a name to its NotificationCategory constant by exact, case-sensitive match, returning
 * defaultValue (All unless given) for null or unmatched names.
 */
package no.calvadex.app.feature.profile.notifications

fun parseCategory(
    categoryString: String?,
    defaultValue: NotificationCategory = NotificationCategory.All,
): NotificationCategory {
    val category = categoryString?.let {
        try {
            NotificationCategory.valueOf(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    return category ?: defaultValue
}
