/*
 * Builds a NotificationCategoryData inside a BuilderScope by applying the block to a new
 * NotificationCategoryType and then calling build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildNotificationCategory(block: NotificationCategoryType.() -> Unit): NotificationCategoryData =
    NotificationCategoryType(customScalarAdapters).apply(block).build()
