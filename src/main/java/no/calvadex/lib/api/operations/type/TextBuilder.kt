/*
 * Collects a text's key, text and optional plural text in a field map, then wraps that map as a
 * TextMap on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for [TextMap].
 */
@DataBuilderDsl
class TextBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TextMap>(customScalarAdapters) {
    /**
     * Key of the text
     */
    var key: String by __fields

    /**
     * Text
     */
    var text: String by __fields

    /**
     * Plural text
     */
    var pluralText: String? by __fields

    init {
        // Presetting the typename here means callers never have to set it themselves.
        __typename = "Text"
    }

    override fun build(): TextMap = TextMap(__fields)
}
