/*
 * Fills a NotificationTopic field by field through typed properties and hands the collected map to
 * NotificationTopic on build(). Each property reads and writes its own key in one shared map, so
 * the values set before build() are the ones the built object holds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NotificationTopicBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<NotificationTopic>(customScalarAdapters) {
    init {
        // Assigned once at construction, before any property setter can run.
        __typename = "NotificationTopic"
    }

    /**
     * All five per-field maps refer to the same __fields object, so a write through any of them
     * lands in the map that build() passes on.
     */
    private val idMap: MutableMap<String, Any?> = __fields

    private val keyMap: MutableMap<String, Any?> = __fields

    private val nameMap: MutableMap<String, Any?> = __fields

    private val descriptionMap: MutableMap<String, Any?> = __fields

    private val subscribedMap: MutableMap<String, Any?> = __fields

    override fun build(): NotificationTopic = NotificationTopic(__fields)

    /**
     * Reading a property that was never set throws NoSuchElementException from getValue rather
     * than returning null.
     */
    var id: String
        get() = idMap.getValue("id") as String
        set(`value`) {
            idMap["id"] = value
        }

    var key: String
        get() = keyMap.getValue("key") as String
        set(`value`) {
            keyMap["key"] = value
        }

    var name: TextMap
        get() = nameMap.getValue("name") as TextMap
        set(`value`) {
            nameMap["name"] = value
        }

    var description: TextMap
        get() = descriptionMap.getValue("description") as TextMap
        set(`value`) {
            descriptionMap["description"] = value
        }

    var subscribed: Boolean
        get() = subscribedMap.getValue("subscribed") as Boolean
        set(`value`) {
            subscribedMap["subscribed"] = value
        }
}
