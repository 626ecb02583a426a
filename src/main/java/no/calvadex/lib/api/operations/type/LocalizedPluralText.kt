/*
 * Builds LocalizedPluralTextData by collecting the singular and plural text maps in the builder's
 * field map and handing that map to the data class.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class LocalizedPluralText(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<LocalizedPluralTextData>(customScalarAdapters) {
    init {
        // Set at construction, so every built object carries its GraphQL type name.
        __typename = "LocalizedPluralText"
    }

    override fun build(): LocalizedPluralTextData = LocalizedPluralTextData(__fields)

    /**
     * Both private maps refer to the same __fields map, so singular and plural are stored together
     * under their own keys.
     */
    private val localizedSingular: MutableMap<String, Any?> = __fields

    private val localizedPlural: MutableMap<String, Any?> = __fields

    // Reading a field that was never set throws NoSuchElementException.
    var singular: LocalizedTextMap
        set(value) {
            localizedSingular["singular"] = value
        }
        get() = localizedSingular.getValue("singular") as LocalizedTextMap

    var plural: LocalizedTextMap
        set(value) {
            localizedPlural["plural"] = value
        }
        get() = localizedPlural.getValue("plural") as LocalizedTextMap
}
