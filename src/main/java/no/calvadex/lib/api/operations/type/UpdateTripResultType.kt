/*
 * Exposes the UpdateTripResult schema object type, built once when the companion initializes, and
 * serves as the factory that returns a new UpdateTripResultBuilder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class UpdateTripResultType {
	companion object : BuilderFactory<UpdateTripResultBuilder> {
		private val typeInfo = ObjectType.Builder("UpdateTripResult").build()
		fun getType(): ObjectType = typeInfo

		override fun newBuilder(customScalarAdapters: CustomScalarAdapters): UpdateTripResultBuilder = UpdateTripResultBuilder(customScalarAdapters)
	}
}
