package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Each call sets up its own new NotificationCategoryType, then returns what b() produces from it.
 */
inline fun s_2.buildNotificationCategory(block: NotificationCategoryType.() -> Unit): NotificationCategoryData =
    NotificationCategoryType(a()).apply(block).b()
