package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class TicketControlV2Query(customScalarAdapters: K_2) : C0_2<TicketControlV2Data>(customScalarAdapters) {
    override fun b(): TicketControlV2Data = TicketControlV2Data(c())

    var id: String by c()

    var qrCode: String by c()

    var animation: String by c()

    var controlCode: String by c()

    init {
        // Sets the name TicketControl_v2 on each new instance, before any caller block can assign
        // fields.
        g("TicketControl_v2")
    }
}
