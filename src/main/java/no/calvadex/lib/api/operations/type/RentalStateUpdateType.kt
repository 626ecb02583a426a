/*
 * Names the object type RentalStateUpdate; its companion acts as a BuilderFactory, returning a
 * fresh RentalStateUpdateBuilder tied to the given adapters on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class RentalStateUpdateType {
    companion object : BuilderFactory<RentalStateUpdateBuilder> {
        val type: ObjectType = ObjectType.Builder("RentalStateUpdate").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalStateUpdateBuilder {
            return RentalStateUpdateBuilder(customScalarAdapters)
        }
    }
}
