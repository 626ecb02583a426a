package no.calvadex.lib.api.operations.type

import adapter.StartRentalV3ProblemTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class StartRentalV3ProblemAdapter(
    customScalarAdapters: K_2,
) : C0_2<TicketControlV2Input>(customScalarAdapters) {

    /**
     * Reads and writes of type go through r_2 with StartRentalV3ProblemTypeAdapter.
     */
    public var type: StartRentalV3ProblemType by
            r_2(StartRentalV3ProblemTypeAdapter)

    /**
     * Runs in the constructor, so g gets the name before any caller reaches b().
     */
    init {
        g("StartRentalV3Problem")}

    public override fun b(): TicketControlV2Input = TicketControlV2Input(c())
}
