/*
 * Builds an UpdateTripResult object map. The typename is set at construction, and id, status and
 * trip are stored as entries of the inherited __fields map. build() wraps that map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StoredTripStatusAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class UpdateTripResultBuilder : ObjectBuilder<BuiltObject> {
    constructor(customScalarAdapters: CustomScalarAdapters) : super(customScalarAdapters)

    init {
        // Set in init so every built map carries the typename, even if no field is assigned.
        __typename = "UpdateTripResult"
    }
    /**
     * scalarValues and objectValues both refer to the same __fields map. They differ only in name,
     * so id and trip share one map.
     */
    private val scalarValues = __fields
    /**
     * status goes through StoredTripStatusAdapter and is keyed by the property reference, not by a
     * literal string like id and trip.
     */
    private val statusValue = BuilderProperty(StoredTripStatusAdapter)
    private val objectValues = __fields


    var id: String
        get() {
            return scalarValues.getValue("id") as String
        }
        set(value) {
            scalarValues["id"] = value
        }




    var status: StoredTripStatus
        get() {
            return statusValue.getValue(this, UpdateTripResultBuilder::status)
        }
        set(value) {
            statusValue.setValue(this, UpdateTripResultBuilder::status, value)
        }




    var trip: Trip_v2Map?
        get() {
            return objectValues.getValue("trip") as Trip_v2Map?
        }
        set(value) {
            objectValues["trip"] = value
        }


    override fun build(): BuiltObject {
        // The result wraps the same __fields map, including __typename and every field assigned so
        // far.
        return BuiltObject(__fields)
    }
}
