package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class FilterItemType {
	companion object : q_2<FilterItemQuery> {
		private val typeInfo = F0_2.a_2("FilterItem").a()
		fun getType(): F0_2 = typeInfo

		/**
		 * Each call returns a new FilterItemQuery, while typeInfo stays shared.
		 */
		override fun a(customScalarAdapters: K_2): FilterItemQuery = FilterItemQuery(customScalarAdapters)
	}
}
