/*
 * Collects RentalStatusUpdate fields into the builder's inherited __fields map and turns that map
 * into RentalStatusUpdateData on build; id is written directly, while status goes through a
 * BuilderProperty delegate with its adapter.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.LocationTypeEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class RentalStatusUpdateBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<RentalStatusUpdateData>(customScalarAdapters) {
    private val values: MutableMap<String, Any?> = __fields
    private val statusValue: BuilderProperty<RentalStatus> = BuilderProperty(LocationTypeEnumAdapter)

    /**
     * Reading id before it is assigned fails, because getValue throws when the key is missing.
     */
    public var id: String
        get() = values.getValue("id") as String
        set(internalValue) {
            values["id"] = internalValue
        }

    public var status: RentalStatus by statusValue

    init {
        __typename = "RentalStatusUpdate"
    }

    override fun build(): RentalStatusUpdateData = RentalStatusUpdateData(__fields)
}
