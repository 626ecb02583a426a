/*
 * Holds a single required data string under its property name in __fields and wraps that map in
 * IconSvgData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

@DataBuilderDsl
class IconSvgBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<IconSvgData>(customScalarAdapters) {
    /**
     * Aliases __fields itself, so writes through it land in the map that build passes on.
     */
    private val dataValues = __fields

    init {
        // Set at construction so the type name is present in the map before build.
        __typename = "IconSVG"
    }

    override fun build(): IconSvgData = IconSvgData(__fields)

    /**
     * The non-null cast fails, and getValue throws, if setData was never called.
     */
    public fun getData(): String = dataValues.getValue(properties[0].name) as String

    public fun setData(`data`: String) {
        dataValues.put(properties[0].name, data)
    }

    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(Reflection.property1(PropertyReference1Impl(IconSvgBuilder::class.java, "data", "getData()Ljava/lang/String;", 0)))
    }
}
