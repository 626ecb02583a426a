/*
 * Exposes the FilterItem schema object type, built once in the companion, and serves as the
 * factory that creates a FilterItemQuery bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class FilterItemType {
	companion object : BuilderFactory<FilterItemQuery> {
		private val typeInfo = ObjectType.Builder("FilterItem").build()
		fun getType(): ObjectType = typeInfo

		override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FilterItemQuery = FilterItemQuery(customScalarAdapters)
	}
}
