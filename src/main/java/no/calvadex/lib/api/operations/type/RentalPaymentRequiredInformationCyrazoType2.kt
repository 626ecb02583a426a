package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class RentalPaymentRequiredInformationCyrazoType2(customScalarAdapters: K_2) : C0_2<SituationInput>(customScalarAdapters) {

    init {
        // Runs at construction, so the name is in place before b() is called.
        g("RentalPaymentRequiredInformationCyrazo")
    }

    override fun b() = SituationInput(c())
}
