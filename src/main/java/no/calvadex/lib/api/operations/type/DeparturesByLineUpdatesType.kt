/*
 * Provides the DeparturesByLineUpdates schema object type and a factory whose newBuilder returns a
 * DeparturesByLineUpdatesSubscription for the given scalar adapters. The ObjectType is built once
 * in the companion, and getType returns that same instance.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class DeparturesByLineUpdatesType {
	companion object : BuilderFactory<DeparturesByLineUpdatesSubscription> {
		private val typeInfo = ObjectType.Builder("DeparturesByLineUpdates").build()
		fun getType(): ObjectType = typeInfo

		override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeparturesByLineUpdatesSubscription = DeparturesByLineUpdatesSubscription(customScalarAdapters)
	}
}
