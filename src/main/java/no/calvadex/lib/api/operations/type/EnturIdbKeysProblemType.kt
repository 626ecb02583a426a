package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Builder for EnturIDBKeysProblem objects.
 *
 */
@N_2
class EnturIdbKeysProblemType(customScalarAdapters: CustomScalarAdapters) : C0_2<ReadOnlyMap2>(customScalarAdapters) {
    /**
     * This runs before the map fields below are initialized, because Kotlin follows declaration
     * order.
     */
    init {
        g("EnturIDBKeysProblem")
    }

    override fun b() = ReadOnlyMap2(c())

    /**
     * Map delegation uses the property name as the key, so renaming detail, title or type renames
     * its key. Reading one before it is set throws NoSuchElementException.
     */
    private val detailValues: MutableMap<String, Any?> = c()
    var detail: String by detailValues
    private val titleValues: MutableMap<String, Any?> = c()
    var title: String by titleValues
    private val typeValues: MutableMap<String, Any?> = c()
    var type: String by typeValues
}
