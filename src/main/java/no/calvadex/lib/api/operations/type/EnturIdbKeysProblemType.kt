/*
 * Builds an EnturIDBKeysProblemMap by writing detail, title and type into one field map, keyed by
 * property name, beside the preset type name.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for EnturIDBKeysProblem objects.
 *
 */
@DataBuilderDsl
class EnturIdbKeysProblemType(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<EnturIDBKeysProblemMap>(customScalarAdapters) {
    init {
        __typename = "EnturIDBKeysProblem"
    }

    override fun build() = EnturIDBKeysProblemMap(__fields)

    /**
     * Each backing map is __fields itself, and reading a property before it is set throws
     * NoSuchElementException.
     */
    private val detailValues: MutableMap<String, Any?> = __fields
    var detail: String by detailValues
    private val titleValues: MutableMap<String, Any?> = __fields
    var title: String by titleValues
    private val typeValues: MutableMap<String, Any?> = __fields
    var type: String by typeValues
}
