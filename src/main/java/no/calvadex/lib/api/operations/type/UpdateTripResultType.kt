package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class UpdateTripResultType {
	companion object : q_2<UpdateTripResultBuilder> {
		/**
		 * Built once with the companion; getType returns this same instance every time.
		 */
		private val typeInfo = F0_2.a_2("UpdateTripResult").a()
		fun getType(): F0_2 = typeInfo

		override fun a(customScalarAdapters: K_2): UpdateTripResultBuilder = UpdateTripResultBuilder(customScalarAdapters)
	}
}
