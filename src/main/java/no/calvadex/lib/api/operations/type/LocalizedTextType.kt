/*
 * Builds a LocalizedTextMap by storing the nb, nn and en strings in one field map under those
 * keys, next to the preset type name.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for LocalizedText objects.
 *
 */
@DataBuilderDsl
class LocalizedTextBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<LocalizedTextMap>(customScalarAdapters) {
    init {
        __typename = "LocalizedText"
    }

    override fun build() = LocalizedTextMap(__fields)

    /**
     * Every backing map is __fields, and reading a text before it is assigned throws
     * NoSuchElementException.
     */
    private val nbValues: MutableMap<String, Any?> = __fields
    var nb: String by nbValues
    private val nnValues: MutableMap<String, Any?> = __fields
    var nn: String by nnValues
    private val enValues: MutableMap<String, Any?> = __fields
    var en: String by enValues
}
