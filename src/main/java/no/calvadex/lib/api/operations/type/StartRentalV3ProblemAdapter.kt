/*
 * A DSL builder whose build() wraps the collected __fields, including the __typename
 * StartRentalV3Problem and any assigned type value, into a TicketControlV2Input.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StartRentalV3ProblemType2Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
public class StartRentalV3ProblemAdapter(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TicketControlV2Input>(customScalarAdapters) {

    /**
     * Reads and writes of type go through BuilderProperty with StartRentalV3ProblemType2Adapter.
     */
    public var type: StartRentalV3ProblemType2 by
            BuilderProperty(StartRentalV3ProblemType2Adapter)

    /**
     * Setting __typename at construction puts it in __fields before any DSL block assigns other
     * fields, so a block may still overwrite it.
     */
    init {
        __typename = "StartRentalV3Problem"}

    public override fun build(): TicketControlV2Input = TicketControlV2Input(__fields)
}
