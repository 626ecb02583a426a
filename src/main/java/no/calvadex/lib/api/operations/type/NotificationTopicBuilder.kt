package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class NotificationTopicBuilder(
    customScalarAdapters: K_2,
) : C0_2<NotificationTopic>(customScalarAdapters) {
    init {
        g("NotificationTopic")
    }

    /**
     * Each property has its own map keyed by its field name; getValue throws
     * NoSuchElementException if a getter runs before its setter.
     */
    private val idMap: MutableMap<String, Any?> = c()

    private val keyMap: MutableMap<String, Any?> = c()

    private val nameMap: MutableMap<String, Any?> = c()

    private val descriptionMap: MutableMap<String, Any?> = c()

    private val subscribedMap: MutableMap<String, Any?> = c()

    override fun b(): NotificationTopic = NotificationTopic(c())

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

    /**
     * Kept as a boxed Boolean, so reading it before it is set throws instead of defaulting to
     * false.
     */
    var subscribed: Boolean
        get() = subscribedMap.getValue("subscribed") as Boolean
        set(`value`) {
            subscribedMap["subscribed"] = value
        }
}
