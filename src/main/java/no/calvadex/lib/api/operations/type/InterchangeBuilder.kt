/*
 * Stores staySeated, title and description in the inherited __fields map, keyed by property name,
 * and build hands that map to InterchangeData. Each getter assumes its setter already ran.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

@DataBuilderDsl
class InterchangeBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<InterchangeData>(customScalarAdapters) {
    /**
     * The three *Values fields alias one __fields map, so keys alone separate the entries.
     */
    private val staySeatedValues = __fields

    private val titleValues = __fields

    private val descriptionValues = __fields

    init {
        // Assigned at construction, before any setter can run.
        __typename = "Interchange"
    }

    override fun build(): InterchangeData = InterchangeData(__fields)

    /**
     * The key is missing until setDescription is called, so getValue throws before then; the cast
     * to TextMap assumes that setter stored the value.
     */
    public fun getDescription(): TextMap = descriptionValues.getValue(properties[2].name) as TextMap

    public fun getStaySeated(): Boolean = staySeatedValues.getValue(properties[0].name) as Boolean

    public fun getTitle(): TextMap = titleValues.getValue(properties[1].name) as TextMap

    public fun setDescription(description: TextMap) {
        descriptionValues.put(properties[2].name, description)
    }

    public fun setStaySeated(staySeated: Boolean) {
        // Boolean is stored as an entry; reading it back unboxes through a non-null cast.
        staySeatedValues.put(properties[0].name, staySeated)
    }

    public fun setTitle(title: TextMap) {
        titleValues.put(properties[1].name, title)
    }

    /**
     * Positions staySeated 0, title 1, description 2 are the keys each accessor uses, so
     * reordering moves values under the wrong names.
     */
    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(Reflection.property1(PropertyReference1Impl(InterchangeBuilder::class.java, "staySeated", "getStaySeated()Z", 0)), Reflection.property1(PropertyReference1Impl(InterchangeBuilder::class.java, "title", "getTitle()Lno/calvadex/lib/api/operations/type/TextMap;", 0)), Reflection.property1(PropertyReference1Impl(InterchangeBuilder::class.java, "description", "getDescription()Lno/calvadex/lib/api/operations/type/TextMap;", 0)))
    }
}
