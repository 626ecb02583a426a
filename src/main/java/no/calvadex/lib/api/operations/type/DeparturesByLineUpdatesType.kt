package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class DeparturesByLineUpdatesType {
	companion object : q_2<DeparturesByLineUpdatesSubscription> {
		/**
		 * Built once with the companion; getType hands back this same object every time.
		 */
		private val typeInfo = F0_2.a_2("DeparturesByLineUpdates").a()
		fun getType(): F0_2 = typeInfo

		override fun a(customScalarAdapters: K_2): DeparturesByLineUpdatesSubscription = DeparturesByLineUpdatesSubscription(customScalarAdapters)
	}
}
