/*
 * Builds a Zone2 from one field map. id is converted through a ZoneIdType scalar adapter, name is
 * stored as is, and build() wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.reflect.KProperty

@DataBuilderDsl
class ZoneFields(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Zone2>(
    customScalarAdapters) {

    /**
     * Order matters here: id reads f[0] and name reads f[1], and each property's name serves as
     * its map key.
     */
    private val f: Array<KProperty<*>> = arrayOf(::id, ::name)

    private val idField: BuilderProperty<String> = BuilderProperty(customScalarAdapters.responseAdapterFor(ZoneIdType.type))

    // Backing map for the plain (non-scalar-adapted) fields
    private val values = __fields

    init {
        __typename = """Zone"""
    }

    override fun build(): Zone2 = Zone2(__fields)

    var id: String
        get() = idField.getValue(this, f[0])
        set(value) = idField.setValue(this, f[0], value)

    /**
     * Reading name before it is set throws NoSuchElementException, because Map.getValue has no
     * default.
     */
    var name: String
        get() = values.getValue(key = f[1].name) as String
        set(value) { values[f[1].name] = value }
}
