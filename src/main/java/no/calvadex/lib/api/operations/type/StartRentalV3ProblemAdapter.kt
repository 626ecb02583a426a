package no.calvadex.lib.api.operations.type

import adapter.StartRentalV3ProblemTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class StartRentalV3ProblemAdapter(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketControlV2Input>(customScalarAdapters) {

    /**
     * Reads and writes of type go through BuilderProperty with StartRentalV3ProblemTypeAdapter.
     */
    public var type: StartRentalV3ProblemType by
            BuilderProperty(StartRentalV3ProblemTypeAdapter)

    /**
     * Runs in the constructor, so g gets the name before any caller reaches b().
     */
    init {
        __typename = "StartRentalV3Problem"}

    public override fun build(): TicketControlV2Input = TicketControlV2Input(__fields)
}
