/*
 * Builder that sets __typename to "NotificationCategory" on creation, stores id, key, two TextMap
 * values and a topic list in the inherited __fields map, and wraps that map in
 * NotificationCategoryData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class NotificationCategoryBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<NotificationCategoryData>(customScalarAdapters) {
    init {
        __typename = "NotificationCategory"
    }

    /**
     * Delegated to the map like the rest: reading a field never assigned throws
     * NoSuchElementException.
     */
    var id: String by __fields

    var key: String by __fields

    var name: TextMap by __fields

    var description: TextMap by __fields

    var topics: List<NotificationTopic> by __fields

    override fun build(): NotificationCategoryData = NotificationCategoryData(__fields)
}
