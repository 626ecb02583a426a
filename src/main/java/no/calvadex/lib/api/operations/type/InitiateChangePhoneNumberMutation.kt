package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2

@N_2
class InitiateChangePhoneNumberMutation(
    customScalarAdapters: CustomScalarAdapters,
) : C0_2<InitiateChangePhoneNumberData>(customScalarAdapters) {
    /**
     * Must be declared above status: properties initialise in declaration order, and status
     * delegates to this.
     */
    private val variables = c()

    var status: String? by variables

    init {
        g("InitiateChangePhoneNumber")
    }

    override fun b(): InitiateChangePhoneNumberData {
        return InitiateChangePhoneNumberData(c())
    }
}
