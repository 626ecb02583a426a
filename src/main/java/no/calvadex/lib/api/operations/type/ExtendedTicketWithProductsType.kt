/*
 * Exposes a single ObjectType named ExtendedTicketWithProducts through the companion, which also
 * works as the factory for its builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ExtendedTicketWithProductsType {
  public companion object : BuilderFactory<ExtendedTicketWithProductsBuilder> {
    private val type: ObjectType = ObjectType.Builder("ExtendedTicketWithProducts").build()

    public fun getType(): ObjectType = type

    /**
     * Each call returns a new builder bound to the given scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ExtendedTicketWithProductsBuilder =
        ExtendedTicketWithProductsBuilder(customScalarAdapters)
  }
}
