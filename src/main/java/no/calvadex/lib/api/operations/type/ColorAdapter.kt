/*
 * Builds Color2 data for the schema object "Color" with Apollo's builder DSL: the init block fixes
 * the typename, dark and default store their values in the builder's fields through
 * BuilderProperty delegates that use the HexColorCodeType scalar adapter, and build wraps those
 * fields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ColorAdapter(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Color2>(customScalarAdapters) {
    init {
        __typename = "Color"
    }

    override fun build(): Color2 = Color2(__fields)

    var dark: String
        get() = darkColor.getValue(this, this::dark)
        set(value) {
            darkColor.setValue(this, this::dark, value)
        }

    var default: String
        get() = defaultColor.getValue(this, this::default)
        set(value) {
            defaultColor.setValue(this, this::default, value)
        }

    /**
     * Both delegates are initialized after the init block, so dark and default must not be read or
     * set during construction, only afterwards.
     */
    private val defaultColor = BuilderProperty<String>(customScalarAdapters.responseAdapterFor(HexColorCodeType.hexColorCodeType))
    private val darkColor = BuilderProperty<String>(customScalarAdapters.responseAdapterFor(HexColorCodeType.hexColorCodeType))
}
