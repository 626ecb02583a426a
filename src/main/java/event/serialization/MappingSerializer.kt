/*
 * Maps each model, then serializes the result with the wrapped serializer; a null mapping yields
 * null and nothing is serialized.
 */
package event.serialization

import com.datadog.android.core.persistence.Serializer

internal class MappingSerializer<T>(
    private val eventMapper: EventMapper<T>,
    private val serializer: Serializer<T>
) : Serializer<T> {

    override fun serialize(model: T): String? {
        return eventMapper.map(model)?.let { mapped ->
            serializer.serialize(mapped)
        }
    }
}
